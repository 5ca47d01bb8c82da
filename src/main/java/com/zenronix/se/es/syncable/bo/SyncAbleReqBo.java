/*
 * Carries the parameters of one index synchronization request, passed to SyncAble.dealSync: the
 * supplier, the target index name, the sync and update types, the scene and the commodity,
 * category, GUI category or SKU ID lists that bound the data.
 */
package com.zenronix.se.es.syncable.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so a new
 * field joins equality automatically.
 */
@Data
public class SyncAbleReqBo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes them
     * fail to deserialize.
     */
    private static final long serialVersionUID = -121963294170862772L;

    /**
     * 数据供应商ID
     */
    private Long supplierId;

    /**
     * es索引名称
     */
    private String indexName;

    /**
     * 同步类型
     * */
    private Integer syncType;

    /**
     * 要构建或更新的服务场景
     * */
    private Long sceneId;

    // 要构建或更新的数据查询范围
    /**
     * 构建或更新的单品编码
     * */
    private List<Long> commodityIds;

    /**
     * 构建或更新的分类ID
     * */
    private List<Long> categoryIds;

    /**
     * 构建或更新的GUI分类ID
     * */
    private List<Long> guiCategoryIds;

    /**
     * sku编码集合
     * */
    private List<Long> skuIds;

    /**
     * 更新方式
     * */
    private Integer updateType;

    /**
     * 根据指定的入驻商家同步生成es索引
     * */
    private Long rootOrgIdIn;
}
