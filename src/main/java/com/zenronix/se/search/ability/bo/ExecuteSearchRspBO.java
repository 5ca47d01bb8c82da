/*
 * Search execution result: status code and message, the query body, an ES result object, the
 * filter and property lists, a result string and the search type.
 */
package com.zenronix.se.search.ability.bo;

import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class ExecuteSearchRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private SeEsResultBO esResultBO;

    private String message;

    private String queryBody;

    private List<SeQueryFilterBO> queryFilterList;

    private List<SeQueryPropertyBO> queryPropertyList;

    private String result;

    private String searchType;
}
