/*
 * Holds one SKU row of a paged product query result, with prices kept as BigDecimal to avoid
 * floating-point rounding; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.zenronix.se.behavior.api.bo;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class RspSkuBO implements Serializable {

    /**
     * A fixed value keeps the serialized form stable when fields are added.
     */
    private static final long serialVersionUID = 1L;
    //商品ID
    private String skuId;
    //商品市场价格
    private BigDecimal marketPrice;
    //商品销售价格
    private BigDecimal salePrice;
    //商品名称
    private String skuName;
    //供应商店铺ID
    private Long supplierShopId;
    //供应商ID
    private String supplierId;
    //商品图片地址
    private String skuPicUrl;
    //sku编码
    private String skuCode;
    //商品编码
    private String commodityCode;
    //物料编码
    private String materialId;

}
