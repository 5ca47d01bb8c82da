/*
 * Serializable search request pairing a query string with an Integer page size that may be null.
 */
package com.zenronix.se.base.ability.bo.qa.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisSearchGoodsReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageSize;

    private String queryStr;
}
