/*
 * Only searchWord filters getListPage, and a blank one skips the query; paging defaults are 1 and
 * 10.
 */
package com.zenronix.se.app.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccQrySearchGuideCatalogRelListAbilityReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer pageSize;

    private String searchWord;
}
