/*
 * Serializable record pairing a SKU with its supplier shop and its channel id and code, plus
 * numeric source and catalog-type codes.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class CnncQrySkuChannelForMroPo implements Serializable {
    private static final long serialVersionUID = -8355382297434458240L;

    private Long skuId;
    private Long supplierShopId;
    private Long channelId;
    private String channelCode;

    private Integer skuSource;
    private Integer shopCatalogType;

}
