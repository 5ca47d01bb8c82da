/*
 * Holds one user action on a search result item: the item, the action type, and its source, shop,
 * supplier and user details, along with the request info it inherits from ReqInfo. Bean validation
 * rejects it when skuId or actionType is null.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Lombok generates the accessors, equals and hashCode for these fields; every field except skuId
 * and actionType may be left null.
 */
@Data
public class SearchResultUseActionBO extends ReqInfo implements Serializable {
    /**
     * 入参skuId
     */
    @NotNull(message = "入参skuId不能为空")
    private String skuId;
    /**
     * 入参sId
     */
    private Long sId;
    /**
     * 入参actionType
     */
    @NotNull(message = "入参actionType不能为空")
    private String actionType;
    /**
     * 商品名称
     */
    private String skuName;
    /**
     * 来源
     */
    private String skuSource;
    /**
     * 供应商店铺ID
     */
    private Long supplierShopId;
    /**
     * 供应商店铺名称
     */
    private String shopName;
    /**
     * 供应商ID
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 用户ID
     */
    private Long userId;

}
