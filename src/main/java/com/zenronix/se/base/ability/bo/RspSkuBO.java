/*
 * Serializable SKU row whose Lombok equals compares prices with BigDecimal.equals, so 10.0 and
 * 10.00 count as different.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

@Data
public class RspSkuBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commodityCode;

    private BigDecimal marketPrice;

    private BigDecimal salePrice;

    private String skuId;
}
