/*
 * Serializable mapping that pairs one brand's ID and name with one mall brand's ID and name.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallBrandRelPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long brandId;

    private String brandName;

    private Long mallBrandId;

    private String mallBrandName;
}
