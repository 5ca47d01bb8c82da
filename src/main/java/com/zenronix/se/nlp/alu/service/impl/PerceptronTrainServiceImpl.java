/*
 * Trains HanLP perceptron models for word segmentation, part-of-speech tagging and named entity
 * recognition from a corpus file named in the request. All three methods follow the same path:
 * build the matching trainer, train from the corpus path into the model output path, log the
 * accuracy, then answer code "0" with "成功". Only an IOException from training is turned into code
 * "1" with the exception message; any other exception reaches the caller. Each call builds its own
 * trainer and response, so calls share no state beyond the logger.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.hankcs.hanlp.model.perceptron.CWSTrainer;
import com.hankcs.hanlp.model.perceptron.NERTrainer;
import com.hankcs.hanlp.model.perceptron.POSTrainer;
import com.hankcs.hanlp.model.perceptron.PerceptronTrainer;
import com.zenronix.se.nlp.alu.intfs.PerceptronTrainService;
import com.zenronix.se.nlp.alu.req.PerceptronTrainReqBo;
import com.zenronix.se.nlp.alu.rsp.PerceptronTrainRspBo;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PerceptronTrainServiceImpl implements PerceptronTrainService {
    private static final Logger log = LoggerFactory.getLogger(PerceptronTrainServiceImpl.class);

    @Override
    public PerceptronTrainRspBo trainCws(PerceptronTrainReqBo perceptronTrainReqBo) {
        log.info("perceptron开始训练cws模型...");
        PerceptronTrainRspBo perceptronTrainRspBo = new PerceptronTrainRspBo();
        PerceptronTrainer trainer = new CWSTrainer();
        try {
            // train reads the corpus at corpusPath and writes the finished model to modelOutPath;
            // the returned result is used here only to log its accuracy.
            PerceptronTrainer.Result result = trainer.train(perceptronTrainReqBo.getCorpusPath(), perceptronTrainReqBo.getModelOutPath());
            log.info("准确率F1:{}", result.getAccuracy());
        } catch (IOException e) {
            // The early return keeps the success code and message below from overwriting this
            // failure answer.
            perceptronTrainRspBo.setCode("1");
            perceptronTrainRspBo.setMessage(e.getMessage());
            return perceptronTrainRspBo;
        }
        log.info("perceptron训练cws模型完成，输出文件：" + perceptronTrainReqBo.getModelOutPath());
        perceptronTrainRspBo.setCode("0");
        perceptronTrainRspBo.setMessage("成功");
        return perceptronTrainRspBo;
    }

    @Override
    public PerceptronTrainRspBo trainPos(PerceptronTrainReqBo perceptronTrainReqBo) {
        log.info("perceptron开始训练pos模型...");
        PerceptronTrainRspBo perceptronTrainRspBo = new PerceptronTrainRspBo();
        // Only the trainer type differs from trainCws; the request paths and the response handling
        // are the same.
        PerceptronTrainer trainer = new POSTrainer();
        PerceptronTrainer.Result result = null;
        try {
            result = trainer.train(perceptronTrainReqBo.getCorpusPath(), perceptronTrainReqBo.getModelOutPath());
            log.info("准确率F1:{}", result.getAccuracy());
        } catch (IOException e) {
            e.printStackTrace();
            perceptronTrainRspBo.setCode("1");
            perceptronTrainRspBo.setMessage(e.getMessage());
            return perceptronTrainRspBo;
        }
        log.info("perceptron训练pos模型完成，输出文件：" + perceptronTrainReqBo.getModelOutPath());
        perceptronTrainRspBo.setCode("0");
        perceptronTrainRspBo.setMessage("成功");
        return perceptronTrainRspBo;
    }

    @Override
    public PerceptronTrainRspBo trainNer(PerceptronTrainReqBo perceptronTrainReqBo) {
        log.info("perceptron开始训练ner模型...");
        PerceptronTrainRspBo perceptronTrainRspBo = new PerceptronTrainRspBo();
        // NERTrainer is the only difference here, so the corpus at corpusPath must be annotated
        // for entity training.
        PerceptronTrainer trainer = new NERTrainer();
        PerceptronTrainer.Result result = null;
        try {
            result = trainer.train(perceptronTrainReqBo.getCorpusPath(), perceptronTrainReqBo.getModelOutPath());
            log.info("准确率F1:F1:{}", result.getAccuracy());
        } catch (IOException e) {
            e.printStackTrace();
            perceptronTrainRspBo.setCode("1");
            perceptronTrainRspBo.setMessage(e.getMessage());
            return perceptronTrainRspBo;
        }
        log.info("perceptron训练ner模型完成，输出文件：" + perceptronTrainReqBo.getModelOutPath());
        perceptronTrainRspBo.setCode("0");
        perceptronTrainRspBo.setMessage("成功");
        return perceptronTrainRspBo;
    }
}
