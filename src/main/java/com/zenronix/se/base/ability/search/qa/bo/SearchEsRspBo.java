/*
 * Groups a search response: a total count, the commodity results, and the filter and property
 * parameters returned with them.
 */
package com.zenronix.se.base.ability.search.qa.bo;

import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import lombok.Data;

import java.util.List;

@Data
public class SearchEsRspBo {
    /**
     * Boxed Integer, so it is null rather than zero until set.
     */
    private Integer total;
    private List<SeSearchRspBO> commodityRspBos;
    private List<SeQueryFilterBO> queryParams;
    private List<SeQueryPropertyBO> propParams;
}
