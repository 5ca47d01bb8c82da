/*
 * Holds the same brand update items and mall brand id list as the request, plus respCode and
 * respDesc result fields.
 */
package com.zenronix.se.search.ability.bo;

import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityBo;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallBrandUpdateCheckBusiRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UccMallBrandUpdateAbilityBo> brandInfo;

    private List<Long> mallBrandIdList;

    private String respCode;

    private String respDesc;
}
