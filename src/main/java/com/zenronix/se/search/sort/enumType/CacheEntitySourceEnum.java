/*
 * Names the two places cached entities can come from, database or Elasticsearch, each with a
 * source code string and a description, and getEumByEntitySource maps a code back to its constant.
 */
package com.zenronix.se.search.sort.enumType;

import java.util.Objects;

/**
 * 缓存数据的来源
 */
public enum CacheEntitySourceEnum {
    //数据库
    DATABASE("DataBase","数据库"),
    //ES
    ELASTICSEARCH("ElasticSearch","ES");

    private String entitySource;
    private String desc;
    /**
     * Uses an exact, case-sensitive match through Objects.equals: "DataBase" returns DATABASE, but
     * "database", a null input or any unknown code returns null.
     */
    public static CacheEntitySourceEnum getEumByEntitySource(String entitySource) {
        for (CacheEntitySourceEnum cacheEntitySourceEnum : CacheEntitySourceEnum.values()) {
            if (Objects.equals(cacheEntitySourceEnum.getEntitySource(),entitySource)) {
                return cacheEntitySourceEnum;
            }
        }
        return null;
    }

    public String getEntitySource() {
        return entitySource;
    }
    public String getDesc() {
        return desc;
    }
    CacheEntitySourceEnum(String entitySource, String desc) {
        this.entitySource = entitySource;
        this.desc = desc;
    }
}
