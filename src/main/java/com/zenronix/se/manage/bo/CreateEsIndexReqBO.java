/*
 * Plain request holder for creating an index, with its names, type flags, template ID,
 * configuration and key; it carries no logic.
 */
package com.zenronix.se.manage.bo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order, so reordering them changes its
 * parameter order for callers.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CreateEsIndexReqBO {
    /**
     * 索引类型
     */
    private String tType;
    /**
     * 索引英文名称
     */
    private String indexSName;
    /**
     * 索引中文名称
     */
    private String indexCName;
    /**
     * 输入类型
     */
    private Byte iType;
    /**
     * 是否与业务数据关联
     */
    private Byte flag;
    /**
     * 第一次同步状态
     */
    private Byte syncStatus;
    /**
     * 索引描述
     */
    private String remark;
    /**
     * 模板ID
     */
    private Long mId;
    /**
     * 索引配置
     */
    private String indexConfig;
    /**
     * 索引主键
     */
    private Long tId;
}
