/*
 * Serializable search request with a query string, an Integer page size and a query token string;
 * every field may be null.
 */
package com.zenronix.se.base.ability.search.qa.bo.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisSearchGoodsReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageSize;

    private String qryToken;

    private String queryStr;
}
