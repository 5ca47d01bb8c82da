package com.zenronix.se.nlp.service.ner;

import com.zenronix.se.nlp.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.rsp.EntityRecognitionRspBo;

public interface INerPolicy {
    EntityRecognitionRspBo doNer(EntityRecognitionReqBo entityRecognitionReqBo);
}
