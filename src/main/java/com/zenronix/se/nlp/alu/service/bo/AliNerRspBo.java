/*
 * Serializable holder for the data part of the NER response, deserialized into a list of entity
 * results.
 */
package com.zenronix.se.nlp.alu.service.bo;

import com.zenronix.se.nlp.alu.rsp.NerDataRspBo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 阿里云电商实体识别返回的 data（JSON）
 */
@Data
public class AliNerRspBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NerDataRspBo> result;
}
