/*
 * Request to each match service; normalization sets only rows to the analyzer's tokens, leaving
 * paramsMap and result null.
 */
package com.zenronix.se.search.normalized.bo;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class TokensMatchIndexReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paramsMap;

    private List<SeQuerySkuBO> result;

    private List<AnalyzerTokensBo> rows;
}
