/*
 * Runs SearchOuterCatalogService.updateOuterCatalogData when the default channel's recall settings
 * allow syncing and a cache-backed lock keyed by the current date is held. The lock is released in
 * finally only when this run took it, so an exception from the update is logged without leaving
 * the lock set.
 */
package com.zenronix.se.manage.job;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.SearchOuterCatalogService;
import com.zenronix.se.manage.api.SearchThreeCatalogService;
import com.zenronix.se.manage.constants.JedisHelper;
import com.zenronix.se.manage.util.DateUtil;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class updateCatalogDataTask {

    private static final Logger log = LoggerFactory.getLogger(updateCatalogDataTask.class);

    @Autowired
    private SearchThreeCatalogService searchThreeCatalogService;

    @Autowired
    private SearchOuterCatalogService searchOuterCatalogService;

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchProcessConfig searchProcessConfig;


    /**
     * 更新类目和频用词数据到数据库表
     */
    protected void updateCatalogData() {
        // The default channel type is read from the cache and keys the recall settings map, so it
        // must be cached as a Long for the cast to succeed.
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        String isOpenSync= searchProcessConfig.getReCall().get(seChannelType).isOpenSync;

        // Only the exact string "0" turns syncing off; any other value, including null, goes on to
        // take the lock.
        if(Objects.equals(isOpenSync,"0")){
            log.info("未开启定时同步数据到配置库");
            return;
        }


        String lockKey = "update_catalog_data" + DateUtil.getCurrentDateNew();
        boolean locked = false;

        try {

            //加入分布式锁
            Boolean flag = JedisHelper.tryGetDistributedLock(cacheClient, lockKey, false, null);
            // locked is set before the check so that finally knows whether this run owns the lock;
            // a false result returns without releasing another process's lock.
            locked = Boolean.TRUE.equals(flag);
            if (!flag) {
                log.info("-----------updateCatalogData定时任务有其他进程正在执行中,直接返回----");
                return;
            }

            //更新频用词和类目
            log.info("频用词及类目更新定时任务=============start");
            searchOuterCatalogService.updateOuterCatalogData();
            log.info("频用词及类目更新定时任务=============end");
        } catch (Exception e) {
            e.printStackTrace();
            log.error("定时任务失败，失败原因为:", e);
        } finally {
            // This release runs only when this run acquired the lock.
            if (locked) {
                JedisHelper.releaseDistributedLock(cacheClient, lockKey, null);
            }
        }
    }

}
