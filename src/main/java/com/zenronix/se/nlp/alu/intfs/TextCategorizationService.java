/*
 * Contract for text categorization output; it uses the same request, response and method name as
 * QueryCorpusDataService.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;

/**
 * 文本分类，存入指定地址文件
 *
 */
public interface TextCategorizationService {

    QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo);
}
