/*
 * Serializable CRF training request naming the corpus to read and where the model or dictionary is
 * written.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

/**
 * CRF模型训练
 *
 */
@Data
public class CRFTrainReqBo implements Serializable {
    private static final long serialVersionUID = 6691007033131456130L;
    /** 语料地址*/
    private String corpusPath;
    /** 模型或词典生成地址*/
    private String modelOutPath;
}
