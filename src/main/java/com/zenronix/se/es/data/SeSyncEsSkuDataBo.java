/*
 * Carries one SKU's data for syncing into Elasticsearch. It covers ids and codes, commodity and
 * type, brand and original brand, material, supplier and shop, status and source, and the
 * operators and times of creation and update.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeSyncEsSkuDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long agreementId;

    /**
     * All prices, including the five member prices, are whole Long values rather than decimals, so
     * any unit scaling is left to whoever fills or reads this object.
     */
    private Long agreementPrice;

    private Integer approvalStatus;

    private Long brandId;

    private String brandName;

    private Long commodityId;

    private Long commodityTypeId;

    private String commodityTypeName;

    private String createOperId;

    private String createOperName;

    /**
     * Creation and shelving times are kept as strings as given, not parsed into dates.
     */
    private String createTime;

    private String extSkuId;

    private Long marketPrice;

    private String materialCode;

    private Long materialId;

    private String materialName;

    private String measure;

    private Long memberPrice1;

    private Long memberPrice2;

    private Long memberPrice3;

    private Long memberPrice4;

    private Long memberPrice5;

    private String mfgsku;

    private Long mgCatalogId;

    private String mgCatalogName;

    private String model;

    private String onShelveTime;

    private Long originBrandId;

    private String originBrandName;

    private Long salePrice;

    private String shopName;

    private String skuCode;

    private Long skuId;

    private String skuName;

    private Integer skuSource;

    private Integer skuStatus;

    private String spec;

    private Long supplierId;

    private String supplierName;

    private String supplierOrgId;

    private String supplierOrgName;

    private Long supplierShopId;

    private String upcCode;

    private String updateOperId;

    private String updateOperName;
}
