/*
 * Serializable holder that pairs one sku id with one supplier shop id.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeSyncEsSkuSupplierDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;

    private Long supplierShopId;
}
