/*
 * Carries the input of a favorite log as a serializable Lombok bean. Unlike the ability-package
 * class of the same name, it adds a Long userId and userPermission, holds traceId as a Long, and
 * has no id or createTime. Copying by field name between the two therefore drops those fields or
 * needs type conversion.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 收藏日志入参
 */
@Data
public class SeCollectionInLogBO implements Serializable {

    /**
     * The fixed version id keeps older serialized inputs readable when fields are added.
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
     * 单品ID
     */
    private String skuId;

    /**
     * 商品名称
     */
    private String skuName;

    /**
     * 卖场code
     */
    private String shopCode;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 权限标识
     */
    private String userPermission;

    /**
     * 会员ID
     */
    private String memIdIn;

    /**
     * sku图片
     */
    private String skuImgUrl;

    /**
     * sku来源
     */
    private String skuSource;

    /**
     * sku供应商名称
     */
    private String supplierName;

    /**
     * sku供应商Id
     */
    private String supplierShopId;

    /**
     * sku供应商店铺名称
     */
    private String supplierShopName;
}
