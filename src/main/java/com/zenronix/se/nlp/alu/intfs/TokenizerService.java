/*
 * Contract for three tokenizing calls, standTokenizer, nlpTokenizer and tokenizerCorpus, which all
 * share one request type and one response type.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.TokenizerReqBo;
import com.zenronix.se.nlp.alu.rsp.TokenizerRspBo;

/**
 * 分词
 *
 */
public interface TokenizerService {

    TokenizerRspBo standTokenizer(TokenizerReqBo reqBo);

    TokenizerRspBo nlpTokenizer(TokenizerReqBo reqBo);

    TokenizerRspBo tokenizerCorpus(TokenizerReqBo reqBo);
}
