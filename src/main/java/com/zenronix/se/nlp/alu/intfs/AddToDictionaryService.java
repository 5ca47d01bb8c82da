/*
 * Contract for adding a list of new words, all of one word type, to the dictionary.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.AddToDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.AddToDictionaryRspBo;

/**
 * 入库新词
 *
 */
public interface AddToDictionaryService {
    AddToDictionaryRspBo addDictionary(AddToDictionaryReqBo reqBo);
}
