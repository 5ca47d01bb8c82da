/*
 * Serializable node of a category tree: each node carries its own code, name, parent id and name,
 * level, order and up/down move flags, and nests its child nodes in children, so one node can hold
 * a whole subtree.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString, and these walk into children, so they
 * cover the whole subtree.
 */
@Data
public class CatalogTreeBO implements Serializable {
    private static final long serialVersionUID = 7346276388381237447L;
    /**
     * 类目Key
     */
    private String key;

    /**
     * 类目编码
     */
    private String categoryCode;

    /**
     * 类目名称
     */
    private String categoryName;

    /**
     * 类目描述
     */
    private String cDesc;

    /**
     * 上级类目名称
     */
    private String prentName;

    /**
     * 上级类目Id
     */
    private String prentId;

    /**
     * 类目顺序
     */
    private Integer order;

    /**
     * 类目级别
     */
    private Integer cLevel;

    /**
     * 是否允许向上移动
     */
    private Boolean isUp;

    /**
     * 是否允许向下移动
     */
    private Boolean isDown;
    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 类目状态
     */
    private Integer cStatus;

    /**
     * 是否四级类目标识
     */
    private String fourCatalog;

    /**
     * 下一级节点
     */
    private List<CatalogTreeBO> children;

}
