/*
 * Contract for initial segmentation, driven by an output path and a data-generation flag that
 * defaults to true.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.ParticipleReqBo;
import com.zenronix.se.nlp.alu.rsp.ParticipleRspBo;

/**
 * 初始化分词接口
 *
 */
public interface InitialParticipleService {
    ParticipleRspBo participle(ParticipleReqBo participleReqBo);
}
