/*
 * Carries the input of an add-to-cart log as a serializable Lombok bean. Unlike the
 * ability-package class of the same name, traceId and userId are Long here, and there is no id or
 * createTime. Values moving between the two classes therefore need type conversion, and a direct
 * property copy leaves those fields unset.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 加购日志入参
 */
@Data
public class SeAddPurchaseInLogBO implements Serializable {

    /**
     * The pinned version id keeps this serialized form compatible as fields are added.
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
     * 用户ID
     */
    private Long userId;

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
