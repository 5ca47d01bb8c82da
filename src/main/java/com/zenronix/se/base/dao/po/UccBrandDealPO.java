/*
 * Serializable brand ID and name pair; the same shape as UccBrandPO, but a separate type.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccBrandDealPO implements Serializable {

    private static final long serialVersionUID = 1L;

    //品牌ID
    private Long brandId;

    //品牌名称
    private String brandName;
}
