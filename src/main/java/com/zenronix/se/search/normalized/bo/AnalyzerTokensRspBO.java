/*
 * Analyzer reply with code, description and token rows; null rows make normalization skip all
 * matching.
 */
package com.zenronix.se.search.normalized.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class AnalyzerTokensRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String respCode;

    private String respDesc;

    private List<AnalyzerTokensBo> rows;
}
