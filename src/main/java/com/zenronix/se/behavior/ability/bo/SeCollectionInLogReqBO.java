/*
 * Carries the same thirteen fields as SeCollectionInLogBO, with identical names and types, on top
 * of ReqPage. No constraint is declared, so every field, including the identifiers, may be null.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 收藏日志请求
 */
@Data
public class SeCollectionInLogReqBO extends ReqPage implements Serializable {

    /**
     * Lombok's generated equals and hashCode cover only these thirteen fields, so inherited
     * ReqPage values play no part in equality.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 收藏ID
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
     * 会员ID
     */
    private String memIdIn;

    /**
     * skuId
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
