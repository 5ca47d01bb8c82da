/*
 * Serializable request carrying a single query-conditions string, with Lombok-generated accessors
 * and equality.
 */
package com.zenronix.se.base.ability.search.qa.bo.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String queryConditions;
}
