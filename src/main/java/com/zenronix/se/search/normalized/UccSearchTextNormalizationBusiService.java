/*
 * Declares a single normalization call that takes a query request and a channel type and returns a
 * normalization response.
 */
package com.zenronix.se.search.normalized;

import com.zenronix.se.search.normalized.bo.TextNormalizationReqBo;
import com.zenronix.se.search.normalized.bo.TextNormalizationRspBo;

public interface UccSearchTextNormalizationBusiService {

    TextNormalizationRspBo normalization(TextNormalizationReqBo reqBo, Long seChannelType);
}
