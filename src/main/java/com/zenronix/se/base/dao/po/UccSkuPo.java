/*
 * Serializable SKU row with its commodity, commodity type, agreement and vendor IDs and an Integer
 * status code.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 单品（ucc_sku）
 */
@Data
public class UccSkuPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;

    private Long commodityId;

    private Long commodityTypeId;

    private Long agreementId;

    private Long vendorId;

    private Integer skuStatus;
}
