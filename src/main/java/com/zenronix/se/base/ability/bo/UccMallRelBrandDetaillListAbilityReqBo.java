/*
 * Serializable paged request that names one mall brand by its Long id, with page number and size.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallRelBrandDetaillListAbilityReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mallBrandId;

    private Integer pageNo;

    private Integer pageSize;
}
