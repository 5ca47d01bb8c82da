/*
 * Builds a user-defined nature dictionary from a corpus directory. With no thread count in the
 * request, one NatureDictionaryMaker computes over each document in turn. Otherwise, that many
 * HandlerThreadExecute handlers share a single maker while CorpusLoader.walk spreads the corpus
 * across them. In both paths the maker's result is saved as text to the output path after the
 * walk, and code "0" is returned.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.zenronix.se.nlp.alu.corpus.document.HandlerThreadExecute;
import com.hankcs.hanlp.corpus.dictionary.NatureDictionaryMaker;
import com.zenronix.se.nlp.alu.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.alu.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.MakeDictionaryRspBo;
import com.hankcs.hanlp.corpus.util.CorpusUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 制作用户自定义词典
 */
@Service("makeCustomerDictionaryService")
public class MakeCustomerDictionaryServiceImpl implements MakeDictionaryService {

    private static final Logger log = LoggerFactory.getLogger(MakeCustomerDictionaryServiceImpl.class);

    private int threadNum = 5;

    @Override
    public MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo makeDictionaryReqBo) {
        log.info("开始制作词典,指定线程数量："+makeDictionaryReqBo.getThreadNum());
        //未指定线程数量时单线程处理
        if(StringUtils.isEmpty(makeDictionaryReqBo.getThreadNum())){
            return makeBySingletonCustomer(makeDictionaryReqBo);
        }
        // Taken from the request, this local count sizes the handler array.
        int threadNum = makeDictionaryReqBo.getThreadNum();
        MakeDictionaryRspBo makeDictionaryRspBo = new MakeDictionaryRspBo();
        NatureDictionaryMaker dictionaryMaker = new NatureDictionaryMaker();
        // Each handler gets a distinct name ("Thread0", "Thread1", and so on) and the same maker,
        // so all threads add to one dictionary.
        CorpusLoader.HandlerThread[] handlerArray = new CorpusLoader.HandlerThread[threadNum];
        for (int i = 0; i < threadNum; i++)
        {
            HandlerThreadExecute execute = new HandlerThreadExecute("Thread" + i);
            execute.setDictionaryMaker(dictionaryMaker);
            handlerArray[i] = execute;
        }
        // saveTxtTo follows this call, which hands the corpus files to the handlers.
        CorpusLoader.walk(makeDictionaryReqBo.getCorpusPath(), handlerArray);

        dictionaryMaker.saveTxtTo(makeDictionaryReqBo.getDicOutPath());
        log.info("制作词典完成,词典路径："+makeDictionaryReqBo.getDicOutPath());
        makeDictionaryRspBo.setCode("0");
        makeDictionaryRspBo.setMessage("成功");
        return makeDictionaryRspBo;
    }

    /*单线程生成用户自定义词典*/
    private MakeDictionaryRspBo makeBySingletonCustomer(MakeDictionaryReqBo makeDictionaryReqBo){
        MakeDictionaryRspBo makeDictionaryRspBo = new MakeDictionaryRspBo();
        NatureDictionaryMaker dictionaryMaker = new NatureDictionaryMaker();
        CorpusLoader.walk(makeDictionaryReqBo.getCorpusPath(),
                (Document document) -> dictionaryMaker.compute(CorpusUtil.convert2CompatibleList(document.getSimpleSentenceList(true))));
        // Unlike the threaded path, this path writes no completion log.
        dictionaryMaker.saveTxtTo(makeDictionaryReqBo.getDicOutPath());
        makeDictionaryRspBo.setCode("0");
        makeDictionaryRspBo.setMessage("成功");
        return makeDictionaryRspBo;
    }



}
