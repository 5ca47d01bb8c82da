/*
 * Hooks into Spring bean creation and hands every SyncAble bean to SyncAbleManager once its
 * initialization callbacks have run. This way the manager collects implementations without each
 * one registering itself.
 */
package com.zenronix.se.es.beanpost;

import com.zenronix.se.es.syncable.SyncAble;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

/**
 * description: 每个 SyncAble 实现类初始化后，按其同步方式登记到 SyncAbleManager
 */
@Component
public class SyncAbleBeanPostProcessor implements BeanPostProcessor {

    private final SyncAbleManager syncAbleManager;

    public SyncAbleBeanPostProcessor(SyncAbleManager syncAbleManager) {
        this.syncAbleManager = syncAbleManager;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof SyncAble) {
            syncAbleManager.registerSyncAble((SyncAble) bean);
        }
        // Returns the bean unchanged, so registration has no effect on the instance the container
        // injects.
        return bean;
    }
}
