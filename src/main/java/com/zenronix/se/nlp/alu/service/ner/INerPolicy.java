/*
 * Strategy for entity recognition; the sys.nlp.type property decides which implementation is
 * registered.
 */
package com.zenronix.se.nlp.alu.service.ner;

import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;

public interface INerPolicy {
    EntityRecognitionRspBo doNer(EntityRecognitionReqBo entityRecognitionReqBo);
}
