/*
 * Serializable row of query-analysis data in which every value is a String except the Integer
 * reCallType. Numeric-looking columns such as match rates, weight and row number therefore arrive
 * as text and must be parsed before any arithmetic.
 */
package com.zenronix.se.base.ability.search.qa.bo.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisExcelDataBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String analyzerCatalogIndexData;

    private String catalogAllName;

    private String commodityName;

    /**
     * A single String here, unlike the List<String> of participles in SimplifiedProductInfoBO.
     */
    private String commodityNameParticiples;

    private String fullTextMatchRate;

    private String keyFieldsMatchRate;

    private String num;

    private String participle;

    private String queryConditions;

    private String queryResultType;

    private Integer reCallType;

    private String remark;

    private String weigh;
}
