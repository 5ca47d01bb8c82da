/*
 * Paged request carrying two configuration strings and a configuration type.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class SearchSortConfigReq extends SwapReqPageBO {
    private String sortConfList;
    private String confList;
    private Integer configType;
}
