/*
 * Forwards entity recognition requests to the INerPolicy bean held by the Spring context. The bean
 * is looked up by type on every call, using the context stored when Spring calls
 * setApplicationContext.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.zenronix.se.nlp.alu.intfs.EntityRecognitionService;
import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.alu.service.ner.INerPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class EntityRecognitionServiceImpl implements EntityRecognitionService , ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(EntityRecognitionServiceImpl.class);

    private ApplicationContext applicationContext;

    @Override
    public EntityRecognitionRspBo doNer(EntityRecognitionReqBo entityRecognitionReqBo) {

        // Lookup by type needs exactly one matching bean; with none or several, getBean throws and
        // the request fails before any recognition runs.
        INerPolicy iNerService = applicationContext.getBean(INerPolicy.class);

        return iNerService.doNer(entityRecognitionReqBo);

    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

        // Kept for the per-request lookup in doNer; Spring sets it during bean initialization,
        // before requests arrive.
        this.applicationContext = applicationContext;

    }
}
