/*
 * Builds a part-of-speech dictionary from a corpus path with HanLP's NatureDictionaryMaker and
 * saves it as text to the requested output path. With a thread count, one maker is shared by that
 * many handler threads passed to CorpusLoader.walk. Without one, each document is fed to the maker
 * on the calling thread. Both paths set code "0" with a success message once saving returns.
 */
package com.zenronix.se.nlp.service.impl;

import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.zenronix.nlp.corpus.document.HandlerThreadExecute;
import com.hankcs.hanlp.corpus.dictionary.NatureDictionaryMaker;
import com.hankcs.hanlp.corpus.util.CorpusUtil;
import com.zenronix.se.nlp.intfs.MakeDictionaryService;
import com.zenronix.se.nlp.req.MakeDictionaryReqBo;
import com.zenronix.se.nlp.rsp.MakeDictionaryRspBo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class MakeDictionaryServiceImpl implements MakeDictionaryService {
	private static final Logger log = LoggerFactory.getLogger(MakeDictionaryServiceImpl.class);
	private int threadNum = 5;
	
	@Override
	public MakeDictionaryRspBo makeDictionary(MakeDictionaryReqBo reqBo) {
		log.info("开始制作词典,指定线程数量："+reqBo.getThreadNum());
		// without a thread count the corpus is processed on the calling thread
		if(StringUtils.isEmpty(reqBo.getThreadNum()))
			return this.makeBySingletonCustomer(reqBo);
			
		int threadNum = reqBo.getThreadNum();
		MakeDictionaryRspBo rspBo = new MakeDictionaryRspBo();
	    // A single maker is given to every thread, so counts from all threads build one dictionary
	    // rather than one per thread.
	    NatureDictionaryMaker dictionaryMaker = new NatureDictionaryMaker();
	    CorpusLoader.HandlerThread[] threadArray  = new CorpusLoader.HandlerThread[threadNum];
	    for (int i = 0; i < threadNum; ++i) {
	        // Thread names only vary by index, for example "Thread0" to "Thread4" when five
	        // threads are requested.
	        HandlerThreadExecute execute = new HandlerThreadExecute("Thread" + i );
	        execute.setDictionaryMaker(dictionaryMaker);
	        threadArray[i] = execute;
	    }
	         
	    CorpusLoader.walk(reqBo.getCorpusPath(), threadArray);
	    // Saving comes after walk returns, so the output holds whatever the handlers fed the
	    // shared maker.
	    dictionaryMaker.saveTxtTo(reqBo.getDicOutPath());
	    log.info("制作词典完成,词典路径："+reqBo.getDicOutPath());
	    rspBo.setCode("0");	    	
    	rspBo.setMessage("成功");    
    	
	    return rspBo;
	}
	
	private MakeDictionaryRspBo makeBySingletonCustomer(MakeDictionaryReqBo reqBo) {
		MakeDictionaryRspBo rspBo = new MakeDictionaryRspBo();
	    NatureDictionaryMaker dictionaryMaker = new NatureDictionaryMaker();
	    
		// Each document's sentences are converted to the list form compute accepts before being
		// counted.
		CorpusLoader.walk(reqBo.getCorpusPath(), (Document document) -> {
			dictionaryMaker.compute(CorpusUtil.convert2CompatibleList(document.getSimpleSentenceList(true)));
	    });
			
		dictionaryMaker.saveTxtTo(reqBo.getDicOutPath());
		
		rspBo.setCode("0");	    	
	    rspBo.setMessage("成功");
	    
	    return rspBo;
	}
}
