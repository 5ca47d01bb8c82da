/*
 * Declares one operation that matches tokens against an index, scoped by a channel type argument.
 */
package com.zenronix.se.search.normalized;

import com.zenronix.se.search.normalized.bo.TokensMatchIndexReqBO;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexRspBO;

public interface TokensMatchIndexService {
    TokensMatchIndexRspBO match(TokensMatchIndexReqBO param, Long seChannelType);
}
