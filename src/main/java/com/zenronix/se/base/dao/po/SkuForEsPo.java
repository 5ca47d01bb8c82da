/*
 * Flat serializable row combining SKU identity, brand, status, commodity type, agreement, several
 * price tiers, supplier and shop, catalog, material and operator fields into one object. Prices
 * are Long values rather than decimals, so their unit is fixed by whatever fills them.
 * onShelveTime and createTime are strings rather than Date, so their format comes from the query
 * that populates them and must be parsed before comparing as times.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 推送到商品索引的单品信息（ucc_sku 及其价格、商品类型）
 */
@Data
public class SkuForEsPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;
    private Long commodityId;
    private String skuCode;
    private String skuName;
    private String extSkuId;
    private Long brandId;
    private String brandName;
    private Integer skuStatus;
    private Integer skuSource;
    private String mfgsku;
    private String upcCode;
    private Long commodityTypeId;
    private String commodityTypeName;
    private String onShelveTime;
    private Long agreementId;
    private Long salePrice;
    private Long agreementPrice;
    private Long marketPrice;
    private Long memberPrice1;
    private Long memberPrice2;
    private Long memberPrice3;
    private Long memberPrice4;
    private Long memberPrice5;
    private Long supplierId;
    private Long supplierShopId;
    private String shopName;
    private String supplierName;
    private Long mgCatalogId;
    private String mgCatalogName;
    private Long materialId;
    private String materialName;
    private String materialCode;
    private String model;
    private String spec;
    private String measure;
    private Integer approvalStatus;
    private String supplierOrgId;
    private String supplierOrgName;
    private String createOperId;
    private String createOperName;
    private String updateOperId;
    private String updateOperName;
    private String createTime;
}
