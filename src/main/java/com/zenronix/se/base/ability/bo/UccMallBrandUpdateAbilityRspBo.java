/*
 * Serializable response holding a list of BrandESBO entries together with a response code and
 * description.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallBrandUpdateAbilityRspBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BrandESBO> brandList;

    private String respCode;

    private String respDesc;
}
