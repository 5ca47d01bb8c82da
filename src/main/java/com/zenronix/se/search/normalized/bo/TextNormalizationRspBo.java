/*
 * Carries the normalization result: the query string and a map from string keys to lists of
 * strings.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
public class TextNormalizationRspBo implements Serializable {

    private static final long serialVersionUID = 2861688587214947530L;

    private Map<String, List<String>> matchResultMap;
    private String queryStr;
    /**
     * Starts as false rather than null, so getIsNull returns false unless a caller sets it.
     */
    private Boolean isNull = false;
}
