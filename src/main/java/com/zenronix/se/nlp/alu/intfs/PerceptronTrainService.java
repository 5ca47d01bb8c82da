package com.zenronix.se.nlp.alu.intfs;

import com.zenronix.se.nlp.alu.req.PerceptronTrainReqBo;
import com.zenronix.se.nlp.alu.rsp.PerceptronTrainRspBo;

/**
 * 感知机模型训练接口
 *
 */
public interface PerceptronTrainService {
    /**
     * 模型训练：分词训练
     * @param perceptronTrainReqBo
     * @return
     */
    PerceptronTrainRspBo trainCws(PerceptronTrainReqBo perceptronTrainReqBo);

    /**
     * 模型训练：词性识别
     * @param perceptronTrainReqBo
     * @return
     */
    PerceptronTrainRspBo trainPos(PerceptronTrainReqBo perceptronTrainReqBo);

    /**
     * 模型训练：实体识别
     * @param perceptronTrainReqBo
     * @return
     */
    PerceptronTrainRspBo trainNer(PerceptronTrainReqBo perceptronTrainReqBo);
}
