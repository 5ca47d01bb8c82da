/*
 * Reads an on/off flag stored under a given field key in the cache hash "{SEARCH}_CONFIG", and
 * returns true only when the stored value is exactly "1".
 */
package com.zenronix.se.manage.util;

import com.ohaotian.plugin.cache.CacheClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalysisCacheUtils {
    private static final Logger logger = LoggerFactory.getLogger(AnalysisCacheUtils.class);

    public static Boolean getIsOpen(CacheClient cacheClient, String key) {
        Boolean isOpen = false;
        try {
            // Any other value, such as "true" or "01", leaves the flag false. Any exception,
            // including one from a null cacheClient, is caught, logged with its message only and
            // also yields false.
            String vaule = cacheClient.hget("{SEARCH}_CONFIG", key);
            if ("1".equals(vaule)) {
                isOpen = true;
            }
        } catch (Exception e) {
            logger.error("获取配置异常，key:{}，err:{}", key, e.getMessage());
            isOpen = false;
        }
        return isOpen;
    }
}
