/*
 * Contract for running entity recognition on the single query string carried by the request.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;

/**
     * 实体识别
     *
     */
public interface EntityRecognitionService {
    EntityRecognitionRspBo doNer(EntityRecognitionReqBo recognitionReqBo);
}
