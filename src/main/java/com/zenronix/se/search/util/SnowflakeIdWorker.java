package com.zenronix.se.search.util;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

/**
 * 雪花算法 id 生成（由 hutool 的 Snowflake 生成，同一 workerId、datacenterId 共用一个生成器）
 */
public class SnowflakeIdWorker {

    private final Snowflake snowflake;

    /**
     * @param workerId     工作机器 id（0~31）
     * @param datacenterId 数据中心 id（0~31）
     */
    public SnowflakeIdWorker(long workerId, long datacenterId) {
        this.snowflake = IdUtil.getSnowflake(workerId, datacenterId);
    }

    /**
     * 下一个 id
     */
    public long nextId() {
        return snowflake.nextId();
    }
}
