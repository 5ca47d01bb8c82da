/*
 * Serializable paged query by brand name and mall brand name, with page number and size as
 * nullable Integers.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallBrandDetailInfoListAbilityReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    private String mallBrandName;

    private Integer pageNo;

    private Integer pageSize;
}
