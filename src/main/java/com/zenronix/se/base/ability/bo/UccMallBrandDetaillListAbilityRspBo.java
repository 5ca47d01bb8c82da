/*
 * Serializable response with a list of mall brands, each an id and a name, plus a response code
 * and description.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallBrandDetaillListAbilityRspBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UccMallBrandDetaillListBo> brandInfoList;

    private String respCode;

    private String respDesc;
}
