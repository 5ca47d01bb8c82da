/*
 * Second NER component with the same doNer signature as the cloud one; it returns null for any
 * input.
 */
package com.zenronix.se.nlp.service.self;

import com.zenronix.se.nlp.rsp.EntityRecognitionRspBo;

import org.springframework.stereotype.Component;

@Component
public class SelfNerService {

    public EntityRecognitionRspBo doNer(String queryStr) {
        return null;
    }
}
