package com.zenronix.se.base.bo;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString. Mappings and settings are kept as raw
 * strings.
 */
@Data
public class EsIndexDetailBO {
    /**
     * 索引的 mapping 信息
     */
    private String mappings;

    /**
     * 索引的 settings 信息
     */
    private String settings;

    /**
     * 文档总数
     */
    private Long docCount;

    /**
     * 索引状态
     */
    private String state;

    /**
     * 向量字段数量
     */
    private Integer vectorFieldCount;

    /**
     * 向量字段列表
     */
    private String vectorFields;

    /**
     * 分片总数
     */
    private Integer shardsTotal;
}
