/*
 * Request for listing entity-word cache entries, carrying filter fields plus the paging fields
 * inherited from ReqPage. Lombok generates the accessors and toString; with callSuper = false,
 * equals and hashCode compare only the fields declared here, so two requests differing only in
 * page settings are equal.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * 实体词缓存列表查询请求 参数实体类
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class EntityCacheReqBO extends ReqPage implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private Integer entityCacheId;
    /**
     * 缓存key
     */
    private String entityCacheKey;
    /**
     * 处理后的缓存key
     */
    private String entityCacheKeyDeal;
    /**
     * 缓存值
     */
    private String entityCacheValue;
    /**
     * 搜索字段名称
     */
    private String searchFieldName;
    /**
     * 过滤条件id
     */
    private String searchFilterId;
    /**
     * 过滤条件名称
     */
    private String searchFilterName;
    /**
     * 过滤条件状态
     */
    private Integer searchFilterStatus;
    /**
     * 实体查询表名
     */
    private String entityQueryTableName;
    /**
     * 实体查询where条件
     */
    private String entityQueryWhereSql;
    /**
     * 是否透传
     */
    private Integer penetrate;
    /**
     * 状态
     */
    private Integer status;

    /**
     * 数据来源（DataBase、ElasticSearch）与频道：缓存按二者加载
     */
    private String entitySource;

    /**
     * Boxed Long, so it stays null when a request leaves it out rather than defaulting to zero.
     */
    private Long seChannelType;

}
