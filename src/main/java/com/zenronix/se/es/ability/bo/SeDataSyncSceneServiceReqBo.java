package com.zenronix.se.es.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按场景同步数据入参
 */
@Data
public class SeDataSyncSceneServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 操作类型 0:新增 1:删除 2:更新
     */
    private Long operateType;

    /**
     * 同步类型 0:商品ID 1:类目ID 2:活动内容 3:前台导购类目ID 4:单品ID
     */
    private Integer syncType;

    /**
     * es索引名称
     */
    private String indexName;

    /**
     * 场景ID
     */
    private Long sceneId;

    private List<Long> commodityIds;

    private List<Long> categoryIds;

    private List<Long> guiCategoryIds;

    private List<Long> skuIds;

    /**
     * 入驻商家（按类目同步时）
     */
    private Long rootOrgIdIn;
}
