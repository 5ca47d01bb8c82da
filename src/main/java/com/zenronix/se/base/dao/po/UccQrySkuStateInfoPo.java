/*
 * Serializable condition pairing a SKU ID with a supplier shop ID, either of which may be null.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 单品审批状态查询条件：单品ID与店铺ID
 */
@Data
public class UccQrySkuStateInfoPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;

    private Long supplierShopId;
}
