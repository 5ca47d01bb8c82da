/*
 * Takes everything an index reset needs: the new index name and structure, the old index, the
 * alias to move, and how data reaches the new index. The four @NotBlank checks apply only where a
 * javax.validation validator runs on the object.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 索引重置入参
 */
@Data
public class SeIndexResetServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 新索引名称
     */
    @NotBlank
    private String indexName;

    /**
     * 新索引结构
     */
    @NotBlank
    private String indexJsonStr;

    /**
     * 原索引名称
     */
    @NotBlank
    private String oriIndexName;

    /**
     * 别名
     */
    @NotBlank
    private String alias;

    /**
     * 数据操作类型 0:从原索引重新索引 1:重新同步数据
     */
    private Integer operateDataType;

    /**
     * 重新同步时的供应商ID列表，为空时同步全部供应商
     */
    private List<String> supplierId;

    /**
     * Slices per supplier for a resync, defaulting to 1 as in SeDataSyncServiceReqBo.
     */
    private int sheet = 1;

    /**
     * Rows per page for a resync, defaulting to 1000.
     */
    private int pageSize = 1000;
}
