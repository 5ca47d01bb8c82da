/*
 * Keeps one SyncAble for each sync method code, so callers can pick an implementation by that
 * code. registerSyncAble rejects a null implementation, a null code and a second registration
 * under a code already present. getSyncAbleByMethod throws instead of returning null when the code
 * has no entry. The map is a ConcurrentHashMap, so lookups and registrations can come from
 * different threads.
 */
package com.zenronix.se.es.beanpost;

import com.zenronix.se.es.exception.BusinessException;
import com.zenronix.se.es.syncable.SyncAble;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * description: 按同步方式注册和获取SyncAble实现类
 */
@Component
public class SyncAbleManager {
    /**
     * 打印器
     */
    private static final Logger log = LoggerFactory.getLogger(SyncAbleManager.class);

    /**
     * Keyed by getMethod() of each implementation, with at most one entry per code.
     */
    private final Map<Long, SyncAble> syncAbleMap = new ConcurrentHashMap<>();

    public SyncAble getSyncAbleByMethod(Long method) {
        SyncAble syncAble = syncAbleMap.get(method);
        // Throwing BusinessException "1001" here means callers never receive a null
        // implementation.
        if (null == syncAble) {
            log.error("获取SyncAble实现类失败，同步方式[{}]，没有实现类", method);
            throw new BusinessException("1001", "获取SyncAble实现类失败，同步方式[" + method + "]，没有实现类");
        }
        return syncAble;
    }

    public void registerSyncAble(SyncAble syncAble) {
        // Assert.notNull throws IllegalArgumentException with the given message.
        Assert.notNull(syncAble, "syncAble can not be null");
        Assert.notNull(syncAble.getMethod(), "syncAble.getMethod(), can not be null");
        Long method = syncAble.getMethod();
        SyncAble registeredAble = syncAbleMap.get(method);
        // The first registration stays in place, and the second one fails with BusinessException
        // "1001".
        if (null != registeredAble) {
            log.error("同步方式：[{}]注册重复", method);
            throw new BusinessException("1001", "同步方式：[" + method + "]注册重复");
        }
        log.info("SyncAbleManager.registerSyncAble()注册了同步方式：" + method);
        syncAbleMap.put(method, syncAble);
    }
}
