/*
 * Serializable sales counters for one SKU: sold number and e-commerce sales, both Long and
 * nullable.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 单品销量（ucc_sale_num），saleId 即单品ID
 */
@Data
public class UccSaleNumPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long saleId;

    private Long soldNumber;

    private Long ecommerceSale;
}
