/*
 * Hands entity recognition to the INerPolicy bean held in the Spring context. It looks that bean
 * up on every call instead of injecting it. Spring calls setApplicationContext while creating this
 * bean, before doNer can run.
 */
package com.zenronix.se.nlp.service.impl;

import com.zenronix.se.nlp.intfs.EntityRecognitionService;
import com.zenronix.se.nlp.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.service.ner.INerPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class EntityRecognitionServiceImpl implements EntityRecognitionService, ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(EntityRecognitionServiceImpl.class);

    private ApplicationContext applicationContext;

    @Override
    public EntityRecognitionRspBo doNer(EntityRecognitionReqBo reqBo) {
        //从上下文中获取bean,其中bean的类型是接口类型
        INerPolicy instance = applicationContext.getBean(INerPolicy.class);
        // The lookup above is by interface type, so it throws a Spring exception when zero or
        // several INerPolicy beans are registered. Exactly one must be active, and that policy
        // builds the whole response.
        return instance.doNer(reqBo);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Kept for the per-call lookup in doNer; this field is the only state the class holds.
        this.applicationContext = applicationContext;
    }


}
