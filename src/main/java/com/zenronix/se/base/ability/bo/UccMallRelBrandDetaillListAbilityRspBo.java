/*
 * Serializable paged response whose rows are plain Strings, with a code, a description, a page
 * number and two totals, all nullable.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallRelBrandDetaillListAbilityRspBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer recordsTotal;

    private String respCode;

    private String respDesc;

    private List<String> rows;

    private Integer total;
}
