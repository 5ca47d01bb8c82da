/*
 * Paged response listing guide-catalog relation catalog infos, with respCode and respDesc for the
 * outcome and pageNo, total and recordsTotal for paging.
 */
package com.zenronix.se.manage.bo;

import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    private Integer recordsTotal;

    private String respCode;

    private String respDesc;

    private List<UccSearchGuideCatalogRelCatalogInfoBO> rows;

    private Integer total;
}
