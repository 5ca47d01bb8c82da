/*
 * Builds a color dictionary. A maker seeded with the core dictionary is trained on the request's
 * corpus, its text form is saved to the output path, and that file is read back into an
 * NCORDictionary. Code "0" is returned if no exception occurs; errors are left to propagate to the
 * caller.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.zenronix.se.nlp.alu.config.Config;
import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.se.nlp.alu.corpus.dictionary.NCORDictionaryMaker;
import com.zenronix.se.nlp.alu.dictionary.ncor.NCORDictionary;
import com.zenronix.se.nlp.alu.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.alu.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.alu.rsp.MakeDictionaryRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("makeColorDictionaryService")
public class MakeColorDictionaryServiceImpl implements MakeDictionaryService {
    private static final Logger log = LoggerFactory.getLogger(MakeColorDictionaryServiceImpl.class);

    @Override
    public MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo makeDictionaryReqBo) {
        MakeDictionaryRspBo makeDictionaryRspBo = new MakeDictionaryRspBo();
        // Each call loads the core dictionary again from Config.coreDictionaryPath.
        EasyDictionary dictionary = EasyDictionary.create(Config.coreDictionaryPath);
        NCORDictionaryMaker maker = new NCORDictionaryMaker(dictionary);
        maker.train(makeDictionaryReqBo.getCorpusPath());
        maker.saveTxtTo(makeDictionaryReqBo.getDicOutPath());
        // This reads back the file written by saveTxtTo, which must therefore run first; the
        // instance is discarded when the method ends.
        NCORDictionary ncor = new NCORDictionary();
        ncor.load(makeDictionaryReqBo.getDicOutPath());
        log.info("制作词典完成,词典路径："+makeDictionaryReqBo.getDicOutPath());
        makeDictionaryRspBo.setCode("0");
        makeDictionaryRspBo.setMessage("成功");
        return makeDictionaryRspBo;
    }
}
