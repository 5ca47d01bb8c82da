/*
 * Mutable record for one cached entity attribute used in search. Lombok generates accessors,
 * equals, hashCode, toString, a no-argument constructor and an all-argument constructor. The
 * all-argument constructor takes fields in declaration order, so reordering or adding fields
 * changes its signature for every caller. Flags are Integers with no validation, and the class is
 * not Serializable.
 */
package com.zenronix.se.base.dao.po;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 缓存实体属性表
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class StandSeEntityCachePo {

    /**
     * First parameter of the all-argument constructor.
     */
    private Integer entityCacheId;

    /**
     * 搜索组
     */
    private String entitySource;

    /**
     * 缓存属性key
     */
    private String entityCacheKey;

    /**
     * 加工后的缓存属性key
     */
    private String entityCacheKeyDeal;

    /**
     * 缓存属性value
     */
    private String entityCacheValue;

    /**
     * 缓存属性value所在表-字段来源
     */
    private String searchFieldName;

    /**
     * 搜索筛选器ids
     */
    private String searchFilterId;

    /**
     * 搜索筛选器名称
     */
    private String searchFilterName;

    /**
     * 筛选器属性状态
     */
    private Integer searchFilterStatus;

    /**
     * 查询属性的表名
     */
    private String entityQueryTableName;

    /**
     * 查询属性的表where的查询条件
     */
    private String entityQueryWhereSql;

    /**
     * 聚合查询过滤条件
     */
    private String elasticsearhAggsFilter;

    /**
     * 是否支持指标和标签穿透
     */
    private Integer penetrate;

    /**
     * 是否生效
     */
    private Integer status;

    /**
     * 模糊匹配
     */
    private Integer matchQuery;

    /**
     * Like the other flags, it may be null and has no enforced range.
     */
    private Integer exactMatch;

    /**
     * 渠道ID
     */
    private Long seChannelType;
}
