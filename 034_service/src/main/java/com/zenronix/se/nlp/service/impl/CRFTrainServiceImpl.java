/*
 * Trains HanLP CRF models from a corpus file and writes each model to the requested output path:
 * word segmentation, part-of-speech tagging and named-entity recognition. The three methods follow
 * one pattern. Each builds an untrained model object, calls train with the request's corpus and
 * output paths, and maps any exception to code "1" with its message. Otherwise it logs the output
 * file and returns "0". No state is kept between calls, so the methods can be called in any order.
 */
package com.zenronix.se.nlp.service.impl;

import com.hankcs.hanlp.model.crf.CRFNERecognizer;
import com.hankcs.hanlp.model.crf.CRFPOSTagger;
import com.hankcs.hanlp.model.crf.CRFSegmenter;
import com.zenronix.se.nlp.intfs.CRFTrainService;
import com.zenronix.se.nlp.req.CRFTrainReqBo;
import com.zenronix.se.nlp.rsp.CRFTrainRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CRFTrainServiceImpl implements CRFTrainService {

    private static final Logger log = LoggerFactory.getLogger(CRFTrainServiceImpl.class);

    @Override
    public CRFTrainRspBo trainCws(CRFTrainReqBo reqBo) {
        log.info("开始crf训练cws模型...");
        CRFTrainRspBo rspBo = new CRFTrainRspBo();


        try {
            // A null model path gives an empty segmenter that train fills from the corpus and
            // saves to the output path.
            new CRFSegmenter(null).train(reqBo.getCorpusPath(), reqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            rspBo.setCode("1");
            // getMessage() can be null for exceptions built without a message, so callers should
            // decide by the code, not the text.
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }

        log.info("crf训练cws模型完成，输出文件：" + reqBo.getModelOutPath());
        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

    @Override
    public CRFTrainRspBo trainPos(CRFTrainReqBo reqBo) {

        log.info("crf开始训练pos模型...");
        CRFTrainRspBo rspBo = new CRFTrainRspBo();

        try {
            // The same untrained-instance pattern as trainCws, here producing a part-of-speech
            // tagging model.
            new CRFPOSTagger(null).train(reqBo.getCorpusPath(), reqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }

        log.info("crf训练pos模型完成，输出文件："+reqBo.getModelOutPath());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    @Override
    public CRFTrainRspBo trainNer(CRFTrainReqBo reqBo) {

        log.info("crf开始训练ner模型...");
        CRFTrainRspBo rspBo = new CRFTrainRspBo();
        try {
            // The same pattern again for the named-entity model. A failure here leaves any earlier
            // segmentation or tagging models untouched.
            new CRFNERecognizer(null).train(reqBo.getCorpusPath(), reqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }

        log.info("crf训练ner模型完成，输出文件："+reqBo.getModelOutPath());
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }


}
