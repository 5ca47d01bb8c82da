/*
 * rows, pageNo, recordsTotal and total stay null unless searchWord had text and matched rows.
 * respCode and respDesc are always set.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccQrySearchGuideCatalogRelListAbilityRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer recordsTotal;

    private String respCode;

    private String respDesc;

    private List<UccSearchGuideCatalogRelBO> rows;

    private Integer total;
}
