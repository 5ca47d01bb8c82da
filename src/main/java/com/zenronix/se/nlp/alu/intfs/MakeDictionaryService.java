/*
 * Contract for building a dictionary from a corpus path into an output path, with a requested
 * thread count.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.MakeDictionaryRspBo;

/**
 * 生成各个词典
 *
 */
public interface MakeDictionaryService {

    MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo makeDictionaryReqBo);
}
