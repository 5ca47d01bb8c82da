/*
 * Builds a color dictionary with the NCOR maker and dictionary, in the same steps as the brand and
 * catalog services. The core dictionary comes from Config, the corpus is trained and saved as text
 * to dicOutPath, and the file is then loaded into an NCORDictionary. Exceptions propagate, so code
 * "0" is returned only when every step finishes.
 */
package com.zenronix.se.nlp.service.impl;

import com.zenronix.nlp.config.Config;
import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.nlp.corpus.dictionary.NCORDictionaryMaker;
import com.zenronix.nlp.dictionary.ncor.NCORDictionary;
import com.zenronix.se.nlp.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.rsp.MakeDictionaryRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("makeColorDictionaryService")
public class MakeColorDictionaryServiceImpl implements MakeDictionaryService {

    private static final Logger log = LoggerFactory.getLogger(MakeColorDictionaryServiceImpl.class);

    @Override
    public MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo reqBo) {
        MakeDictionaryRspBo rspBo = new MakeDictionaryRspBo();

        EasyDictionary dictionary = EasyDictionary.create(Config.coreDictionaryPath);
        // The maker wraps the core dictionary loaded just above; calling saveTxtTo before train
        // would leave the corpus out of the file.
        NCORDictionaryMaker maker = new NCORDictionaryMaker(dictionary);
        maker.train(reqBo.getCorpusPath());
        maker.saveTxtTo(reqBo.getDicOutPath());


        NCORDictionary dictionary1 = new NCORDictionary();
        // The load reads the same dicOutPath that saveTxtTo just wrote.
        dictionary1.load(reqBo.getDicOutPath());
        log.info("制作词典完成,词典路径：" + reqBo.getDicOutPath());

        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

}
