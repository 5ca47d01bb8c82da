/*
 * Contract for discovering new words in a corpus and writing them to an output path.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.NewWordDiscoverReqBo;
import com.zenronix.se.nlp.alu.rsp.NewWordDiscoverRspBo;

/**
 * 新词发现接口
 *
 */
public interface NewWordDiscoverService {
    NewWordDiscoverRspBo discoverWord(NewWordDiscoverReqBo wordDiscoverReqBo);
}
