/*
 * Carries the single text that getQueryAnalysisParticiple sends to the tokenizer.
 */
package com.zenronix.se.search.sort.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String queryConditions;
}
