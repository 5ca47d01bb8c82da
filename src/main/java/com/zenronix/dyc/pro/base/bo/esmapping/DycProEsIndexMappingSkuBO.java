/*
 * A serializable data holder for one SKU's fields: names, category and catalog data, supplier,
 * prices as BigDecimal, counts and picture URLs. Lombok @Data generates its accessors, equals,
 * hashCode and toString. It has no behaviour of its own.
 */
package com.zenronix.dyc.pro.base.bo.esmapping;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

@Data
public class DycProEsIndexMappingSkuBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    private String catalogAllName;

    /**
     * channelName, l3CategoryId and l3CategoryName are lists, so one SKU can carry several of
     * each.
     */
    private List<String> channelName;

    private Long commodityId;

    private String commentNumber;

    private BigDecimal discounts;

    private String extSkuId;

    private List<Long> l3CategoryId;

    private List<String> l3CategoryName;

    private String model;

    private Long onShelveTime;

    private String pictureUrl;

    private String priPicUrl;

    private String properties;

    private BigDecimal salePrice;

    private Long skuId;

    private String skuName;

    private Integer skuSource;

    private Long soldNumber;

    private String supplierId;

    private String supplierName;

    private String vCommodityName;

    /**
     * 标准商品（norm）的其余字段：标准商品查询按它们检索与排序
     */
    private Long vCommodityId;

    private Long categoryId;

    private String categoryName;

    private String propArry;
}
