/*
 * Serializable holder of a single nullable supplier shop ID.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccCommodityPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long supplierShopId;
}
