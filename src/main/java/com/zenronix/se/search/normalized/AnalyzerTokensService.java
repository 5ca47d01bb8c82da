/*
 * Declares one operation that analyzes a request into tokens, scoped by a channel type argument.
 */
package com.zenronix.se.search.normalized;

import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;

public interface AnalyzerTokensService {
    AnalyzerTokensRspBO analyzer(AnalyzerTokensReqBO param, Long seChannelType);
}
