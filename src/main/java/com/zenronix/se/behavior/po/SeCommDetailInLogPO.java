/*
 * Holds one row of the product-detail request log: trace and search ids, the user and permission
 * flag, the SKU and shop, a four-level address and the company. Stock, total record count and
 * total page count are stored as strings, so whoever reads the row must parse them as numbers.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 商品详情日志（入参）表
 */
@Data
public class SeCommDetailInLogPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 详情ID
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
     * 用户ID
     */
    private String userId;

    /**
     * 权限标识
     */
    private String userPermission;

    /**
     * 单品ID
     */
    private String skuId;

    /**
     * 店铺ID
     */
    private String supplierShopId;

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

    /**
     * 库存
     */
    private String num;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 总记录数
     */
    private String recordsTotal;

    /**
     * 总页数
     */
    private String total;
}
