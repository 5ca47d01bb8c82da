/*
 * Serializable brand update entry holding a mall brand id and name, a brand name and a nullable
 * Integer type.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallBrandUpdateAbilityBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    private Long mallBrandId;

    private String mallBrandName;

    private Integer type;
}
