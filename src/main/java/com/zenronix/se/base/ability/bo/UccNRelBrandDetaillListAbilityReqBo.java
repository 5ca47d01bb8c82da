/*
 * Serializable request carrying an optional brand-name filter plus page number and page size, all
 * nullable.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccNRelBrandDetaillListAbilityReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    private Integer pageNo;

    private Integer pageSize;
}
