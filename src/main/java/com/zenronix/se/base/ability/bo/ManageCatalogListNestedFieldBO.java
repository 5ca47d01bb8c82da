package com.zenronix.se.base.ability.bo;

import lombok.Data;

/**
 * 目录管理列表嵌套字段信息
 *
 */
@Data
public class ManageCatalogListNestedFieldBO{

    /**
     * 嵌套字段等级
     */
    private Integer level;

    /**
     * 字段名
     */
    private String fieldName;

    /**
     * 加权值
     */
    private Double boost;

}
