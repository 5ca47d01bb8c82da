/*
 * Carries the input of a product-detail log as a serializable Lombok bean. traceId and userId are
 * Long here, whereas the ability-package class of the same name holds them as strings, and there
 * is no id or createTime. The stock and total fields remain strings, so they compare lexically.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品详情日志入参
 */
@Data
public class SeCommDetailInLogBO implements Serializable {

    /**
     * The explicit version id keeps serialized inputs compatible as fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 链路ID
     */
    private Long traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 权限标识
     */
    private String userPermission;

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
     * 总记录数
     */
    private String recordsTotal;

    /**
     * 总页数
     */
    private String total;

    /**
     * 店铺ID
     */
    private String supplierShopId;

    /**
     * 单品ID
     */
    private String skuId;

    /**
     * 库存
     */
    private String num;

    /**
     * 公司ID
     */
    private String companyId;
}
