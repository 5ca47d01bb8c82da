/*
 * Plain data holder for one row of a search configuration table: Lombok @Data generates getters,
 * setters, equals, hashCode and toString for every field, and the class is Serializable. No field
 * is validated here, so any value, including null, is accepted.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 检索配置表
 *
 */
@Data
public class SearchConfigNew implements Serializable {

    /**
     * ID
     */
    private Integer id;

    /**
     * Lombok derives the accessors getPId and setPId from this name.
     */
    private Integer pId;

    /**
     * 配置KEY
     */
    private String confName;

    /**
     * 配置VAL
     */
    private String confValue;

    /**
     * 配置标题
     */
    private String confTitle;

    /**
     * 配置备注
     */
    private String confRemark;

    /**
     * Lombok names these accessors getSType and setSType.
     */
    private Integer sType;

    private Integer valueType;

    /**
     * 是否为叶子节点
     */
    private Integer isLeaf;

    /**
     * 是否开放给租户自定义
     */
    private Integer isOpen;

    /**
     * 是否是复杂类型
     */
    private Integer isComplex;

    /**
     * 排序字段
     */
    private Integer confSort;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 频道类型
     */
    private Long seChannelType;

    /**
     * Kept fixed so Java serialization accepts previously written instances after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

}
