/*
 * Serializable SKU label record: label and pool ids, full and short display names, a color string
 * and an Integer show flag.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class SeQuerySkuLabelBO implements Serializable {
    private static final long serialVersionUID = -2112522353567625733L;
    private Long labelId;

    private Long poolId;

    private String labelName;

    private String labelColor;

    private Integer isShow;

    private String labelShortName;
}
