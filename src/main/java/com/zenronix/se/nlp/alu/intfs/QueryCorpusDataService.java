/*
 * Contract for fetching generated corpus data and saving it as a text file at the requested
 * location.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;

/**
 * 获取生成语料，存入指定地址文件
 *
 */
public interface QueryCorpusDataService {

    QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo);
}
