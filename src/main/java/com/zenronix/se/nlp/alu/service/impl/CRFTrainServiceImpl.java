/*
 * Trains three HanLP CRF models from a corpus file: segmentation, part-of-speech tagging and named
 * entity recognition. Each method builds a new trainer without a model path, trains from the
 * request's corpus path into its model output path, and reports code "0" on success or "1" with
 * the exception message on any failure. The methods share no state, so they can be called in any
 * order and for different outputs.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.zenronix.se.nlp.alu.intfs.CRFTrainService;
import com.hankcs.hanlp.model.crf.CRFNERecognizer;
import com.hankcs.hanlp.model.crf.CRFPOSTagger;
import com.hankcs.hanlp.model.crf.CRFSegmenter;
import com.zenronix.se.nlp.alu.req.CRFTrainReqBo;
import com.zenronix.se.nlp.alu.rsp.CRFTrainRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CRFTrainServiceImpl implements CRFTrainService {

    private static final Logger log = LoggerFactory.getLogger(CRFTrainServiceImpl.class);

    @Override
    public CRFTrainRspBo trainCws(CRFTrainReqBo crfTrainReqBo) {
        log.info("开始crf训练cws模型...");
        CRFTrainRspBo crfTrainRspBo = new CRFTrainRspBo();
        try {
            // No model path is passed, so the segmenter starts empty and is only trained here, not
            // loaded from disk.
            CRFSegmenter crfSegmenter = new CRFSegmenter(null);
            crfSegmenter.train(crfTrainReqBo.getCorpusPath(),crfTrainReqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            crfTrainRspBo.setCode("1");
            crfTrainRspBo.setMessage(e.getMessage());
            return crfTrainRspBo;
        }
        // Reached only when training returned normally, so the output path named in the log was
        // written by this call.
        log.info("crf训练cws模型完成，输出文件："+crfTrainReqBo.getModelOutPath());
        crfTrainRspBo.setCode("0");
        crfTrainRspBo.setMessage("成功");
        return crfTrainRspBo;
    }

    @Override
    public CRFTrainRspBo trainPos(CRFTrainReqBo crfTrainReqBo) {
        log.info("crf开始训练pos模型...");
        CRFTrainRspBo crfTrainRspBo = new CRFTrainRspBo();
        try {
            // Same pattern as segmentation, using the part-of-speech tagger as the trainer.
            CRFPOSTagger crfposTagger = new CRFPOSTagger(null);
            crfposTagger.train(crfTrainReqBo.getCorpusPath(),crfTrainReqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            crfTrainRspBo.setCode("1");
            crfTrainRspBo.setMessage(e.getMessage());
            return crfTrainRspBo;
        }
        log.info("crf训练pos模型完成，输出文件："+crfTrainReqBo.getModelOutPath());
        crfTrainRspBo.setCode("0");
        crfTrainRspBo.setMessage("成功");
        return crfTrainRspBo;
    }

    @Override
    public CRFTrainRspBo trainNer(CRFTrainReqBo crfTrainReqBo) {
        log.info("crf开始训练ner模型...");
        CRFTrainRspBo crfTrainRspBo = new CRFTrainRspBo();
        try {
            // Same pattern again, this time training the entity recognizer.
            CRFNERecognizer crfneRecognizer = new CRFNERecognizer(null);
            crfneRecognizer.train(crfTrainReqBo.getCorpusPath(),crfTrainReqBo.getModelOutPath());
        } catch (Exception e) {
            e.printStackTrace();
            crfTrainRspBo.setCode("1");
            crfTrainRspBo.setMessage(e.getMessage());
            return crfTrainRspBo;
        }
        log.info("crf训练ner模型完成，输出文件："+crfTrainReqBo.getModelOutPath());
        crfTrainRspBo.setCode("0");
        crfTrainRspBo.setMessage("成功");
        return crfTrainRspBo;
    }
}
