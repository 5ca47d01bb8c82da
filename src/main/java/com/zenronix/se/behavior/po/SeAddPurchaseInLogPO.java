/*
 * Holds one row of the add-to-cart request log: the trace and search ids that tie it to a search,
 * the SKU and the user who added it, their permission and organization scope, the goods payload,
 * and a four-level address. Lombok's @Data generates the accessors, equals, hashCode and toString.
 * Every field is a nullable reference, and the goods list is stored as one string.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 加购日志（入参）表
 */
@Data
public class SeAddPurchaseInLogPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 加购ID
     */
    private Long id;

    /**
     * 链路ID
     */
    private String traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 单品ID
     */
    private String skuId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 权限标识
     */
    private String userPermission;

    /**
     * 机构树
     */
    private String orgPath;

    /**
     * 机构ID
     */
    private String orgIdIn;

    /**
     * 会员ID
     */
    private String userIdIn;

    /**
     * 商品集合
     */
    private String addGoods;

    /**
     * 一级地址
     */
    private String province;

    /**
     * 二级地址
     */
    private String city;

    /**
     * 三级地址
     */
    private String county;

    /**
     * 四级地址
     */
    private String town;
}
