/*
 * Contract for three CRF training calls that share one request, holding a corpus path and a model
 * output path.
 */
package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.CRFTrainReqBo;
import com.zenronix.se.nlp.alu.rsp.CRFTrainRspBo;

/**
 * CRF模型训练接口类
 *
 */
public interface CRFTrainService {

    CRFTrainRspBo trainCws(CRFTrainReqBo reqBo);

    CRFTrainRspBo trainPos(CRFTrainReqBo reqBo);

    CRFTrainRspBo trainNer(CRFTrainReqBo reqBo);

}
