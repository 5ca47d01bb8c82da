/*
 * Serializable log record with trace id, creation time, member id, SKU, shop and supplier fields;
 * Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class SeCollectionInLogPO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String traceId;
    private Date createTime;
    private String memIdIn;
    private String skuId;
    private String skuName;
    private String shopCode;

    private String skuImgUrl;
    private String skuSource;
    private String supplierName;
    private String supplierShopId;
    private String supplierShopName;
}
