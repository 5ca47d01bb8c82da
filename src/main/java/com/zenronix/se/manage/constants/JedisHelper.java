/*
 * Redis locks in two styles. The first pair of methods works through CacheClient, with one id
 * shared by the whole class. The second pair takes a caller's Jedis, uses a fresh id per lock and
 * keeps a record in a ThreadLocal. Acquisition is SET NX with an expiry. Release runs a Lua
 * compare-and-delete, so only a matching id removes the key. Waiting acquisitions and all releases
 * retry every 10 ms until a deadline.
 */
package com.zenronix.se.manage.constants;

import com.ohaotian.plugin.cache.CacheClient;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.params.SetParams;

/**
 * 基于redis的分布式锁
 */
public class JedisHelper {

    private static final Logger log = LoggerFactory.getLogger(JedisHelper.class);

    /**
     * This id is built once per class load, so every thread in this JVM writes and compares the
     * same value. A lock taken by one thread can therefore be released by any other thread in the
     * process.
     */
    private static final String requestId = buildRequestId();

    /**
     * Holds {jedis, lockKey, requestId} for the calling thread. There is one slot per thread, so a
     * second successful lock replaces the first record.
     */
    private static ThreadLocal<Object[]> threadLocal = new ThreadLocal<>();

    // ==============================分布式锁，非可重入==============================
    /**
     * 尝试获得分布式锁
     * @param lockKey 锁
     * @param wait    true一直等到锁释放，false仅获取一次锁
     * @param expireTime 单位毫秒
     * @return 是否成功获得锁
     */
    public static boolean tryGetDistributedLock(CacheClient cacheClient, String lockKey, Boolean wait,Integer expireTime) {
        String LOCK_SUCCESS = "OK";
        String SET_IF_NOT_EXIST = "NX";
        String SET_WITH_EXPIRE_TIME = "PX";
        // In this branch the caller's expireTime is ignored, and ex takes seconds, whereas the
        // waiting path below passes expireTime to px as milliseconds.
        if(!wait) { //设置一个过期时间12小时，防止意外，一般用于排他锁
            expireTime = 43200;
            SetParams setParams = new SetParams().nx().ex(expireTime);
            // SET NX with the raw requestId, the value the release script compares
            try (Jedis jedis = cacheClient.getJedisPool().getResource()) {
                return LOCK_SUCCESS.equals(jedis.set(lockKey, requestId, setParams));
            } catch (Exception e) {
                log.error("锁添加异常：{},ex：",lockKey,e);
                return false;
            }
        }
        // 等待锁释放或避免死锁等待时间需要留出处理时间
        long maxMillis = expireTime + 5000;
        long begin = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            if (now - begin > maxMillis) {
                return false;
            }
            // Each attempt borrows a pooled connection and returns it through try-with-resources.
            // A Redis error is logged and counts as a failed attempt, not an exit.
            try (Jedis jedis = cacheClient.getJedisPool().getResource()) {
                if (LOCK_SUCCESS.equals(jedis.set(lockKey, requestId, new SetParams().nx().px(expireTime)))) {
                    return true;
                }
            } catch (Exception e) {
                log.error("锁添加异常：{},ex：",lockKey,e);
            }
            sleep(10L);
        }

    }

    /**
     * 释放分布式锁
     * @param lockKey 锁
     * @param maxCloseMillis 最大关闭时间间隔，单位毫秒
     */
    public static void releaseDistributedLock(CacheClient cacheClient, String lockKey, Long maxCloseMillis) {
        Jedis jedis = null;
        JedisCluster jedisCluster = null;
        // A cluster client is used as-is. A standalone setup borrows one pooled connection, which
        // is returned in the finally block.
        if(cacheClient.isCluster()){
            jedisCluster = cacheClient.getJedisCluster();
        } else {
            jedis = cacheClient.getJedisPool().getResource();
        }
        try {
            long begin = System.currentTimeMillis();
            while (true) {
                long now = System.currentTimeMillis();
                // With null, the deadline is 5000 ms.
                if (now - begin > (maxCloseMillis == null ? 5000L : maxCloseMillis)) {
                    return;
                }
                String script = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";
                if (jedisCluster != null) {
                    Object result = jedisCluster.eval(script, Collections.singletonList(lockKey), Collections.singletonList(requestId));
                    Long RELEASE_SUCCESS = 1L;
                    // The script returns 1 only when it deleted the key. A 0 means the key is
                    // absent or holds another id, so releasing a lock that is not held keeps
                    // looping until the deadline.
                    if (RELEASE_SUCCESS.equals(result)) {
                        return;
                    }
                }
                if(jedis != null) {
                    Object result = jedis.eval(script, Collections.singletonList(lockKey), Collections.singletonList(requestId));
                    Long RELEASE_SUCCESS = 1L;
                    if (RELEASE_SUCCESS.equals(result)) {
                        return;
                    }
                }
                sleep(10L);
            }
        } finally {
            // 归还从连接池获取的连接
            if(jedis != null) {
                jedis.close();
            }
        }
    }

    // ==============================分布式锁，可重入（谁加谁解）==============================
    /**
     * 尝试获得分布式锁，可重入锁（jedis是非线程安全，所以采用threadLocal）
     * @param lockKey 锁
     * @param wait    true一直等到锁释放，false仅获取一次锁
     * @param expireTime 单位毫秒
     * @return 是否成功获得锁
     */
    public static boolean tryGetThreadLocalDistributedLock(Jedis jedis, String lockKey, Boolean wait, Integer expireTime) {
        // The id is new on every call. As a result, a second call by the same thread for the same
        // key finds the key taken and fails or waits like any other caller.
        String requestId = buildRequestId();
        Object[] local = {jedis, lockKey, requestId};
        String LOCK_SUCCESS = "OK";
        String SET_IF_NOT_EXIST = "NX";
        String SET_WITH_EXPIRE_TIME = "PX";
        if(!wait) {
            String result = null;
            // With a null expireTime the key has no expiry and stays until it is released.
            if (expireTime == null) {
                result = jedis.set(lockKey, requestId, SetParams.setParams().nx());
            } else {
                result = jedis.set(lockKey, requestId, SetParams.setParams().nx().px(expireTime));
            }
            if (LOCK_SUCCESS.equalsIgnoreCase(result)) {
                threadLocal.set(local);
                return true;
            }
            return false;
        }

        // 等待锁释放或避免死锁等待时间需要留出处理时间
        long maxMillis = (expireTime == null ? 0 : expireTime) + 5000;
        long begin = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            if(now - begin > maxMillis) {
                break;
            }
            String result = null;
            if (expireTime == null) {
                result = jedis.set(lockKey, requestId, SetParams.setParams().nx());
            } else {
                result = jedis.set(lockKey, requestId, SetParams.setParams().nx().px(expireTime));
            }
            if (LOCK_SUCCESS.equalsIgnoreCase(result)) {
                threadLocal.set(local);
                return true;
            }
            sleep(10L);
        }
        return false;
    }

    /**
     * 释放当前线程的分布式锁，只能释放当前线程的
     * @param maxCloseMillis 最大关闭时间间隔，单位毫秒
     */
    public static void releaseDistributedLock(Long maxCloseMillis) {
        // Releases only the lock recorded by this thread. If no record exists, it returns at once.
        Object[] local = threadLocal.get();
        if (local == null) {
            return;
        }
        // The record is cleared before the attempts, so a release that hits the deadline is not
        // retried by a later call.
        threadLocal.remove();
        Jedis jedis = (Jedis) local[0];
        String lockKey = (String) local[1];
        String requestId = (String) local[2];
        try {
            long begin = System.currentTimeMillis();
            while (true) {
                long now = System.currentTimeMillis();
                if (now - begin > (maxCloseMillis == null ? 5000L : maxCloseMillis)) {
                    return;
                }
                String script = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";
                Object result = jedis.eval(script, Collections.singletonList(lockKey), Collections.singletonList(requestId));
                Long RELEASE_SUCCESS = 1L;
                if (RELEASE_SUCCESS.equals(result)) {
                    return;
                }
                sleep(10L);
            }
        } finally {
            if(jedis != null) {
                // This closes the Jedis the caller passed at acquisition, so the caller must not
                // keep using it after release.
                jedis.close();
            }
        }
    }

    /**
     * 构建唯一标记
     */
    private static String buildRequestId() {
        // The id is the current epoch milliseconds joined by a hyphen to a random UUID.
        return new Date().getTime() + "-" + UUID.randomUUID().toString();
    }

    /**
     * 线程睡眠
     */
    private static void sleep(long millis) {
        try {
            // An interrupt ends the sleep early, the exception is discarded, and the calling loop
            // simply retries.
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }
}
