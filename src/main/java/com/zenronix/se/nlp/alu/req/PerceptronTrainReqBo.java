/*
 * Serializable perceptron training request naming the corpus to read and where the model or
 * dictionary is written.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

@Data
public class PerceptronTrainReqBo implements Serializable {

    private static final long serialVersionUID = 4229593424748697222L;
    /** 语料地址*/
    private String corpusPath;
    /** 模型或词典生成地址*/
    private String modelOutPath;

}
