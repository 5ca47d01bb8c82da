/*
 * Builds a catalog dictionary. A maker seeded with the core dictionary trains on the request's
 * corpus and writes its text output to the requested path, and that output is then loaded into an
 * NCGDictionary. Success code "0" is set whenever nothing throws; exceptions are not caught here
 * and reach the caller.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.zenronix.se.nlp.alu.config.Config;
import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.se.nlp.alu.corpus.dictionary.NCGDictionaryMaker;
import com.zenronix.se.nlp.alu.dictionary.ncg.NCGDictionary;
import com.zenronix.se.nlp.alu.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.alu.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.MakeDictionaryRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("makeCatalogDictionaryService")
public class MakeCatalogDictionaryServiceImpl implements MakeDictionaryService {

    private static final Logger log = LoggerFactory.getLogger(MakeCatalogDictionaryServiceImpl.class);

    @Override
    public MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo makeDictionaryReqBo) {
        MakeDictionaryRspBo makeDictionaryRspBo = new MakeDictionaryRspBo();
        // The core dictionary is read afresh from Config.coreDictionaryPath on each request.
        EasyDictionary dictionary = EasyDictionary.create(Config.coreDictionaryPath);
        NCGDictionaryMaker maker = new NCGDictionaryMaker(dictionary);
        maker.train(makeDictionaryReqBo.getCorpusPath());
        maker.saveTxtTo(makeDictionaryReqBo.getDicOutPath());
        // The load reads the file saved just above, so the save must come first; the instance is
        // not kept after the method returns.
        NCGDictionary ncg = new NCGDictionary();
        ncg.load(makeDictionaryReqBo.getDicOutPath());
        log.info("制作词典完成,词典路径："+makeDictionaryReqBo.getDicOutPath());
        makeDictionaryRspBo.setCode("0");
        makeDictionaryRspBo.setMessage("成功");
        return makeDictionaryRspBo;
    }
}
