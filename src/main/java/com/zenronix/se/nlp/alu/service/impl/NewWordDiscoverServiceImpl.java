/*
 * Extracts words from a corpus text file with HanLP's NewWordDiscover and writes one word per
 * line, each ending in CRLF, in UTF-8 to the output path. Code "0" is returned on success, and
 * code "1" with the exception message when an IOException occurs.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.hankcs.hanlp.corpus.io.IOUtil;
import com.zenronix.se.nlp.alu.intfs.NewWordDiscoverService;
import com.hankcs.hanlp.mining.word.NewWordDiscover;
import com.hankcs.hanlp.mining.word.WordInfo;
import com.zenronix.se.nlp.alu.req.NewWordDiscoverReqBo;
import com.zenronix.se.nlp.alu.rsp.NewWordDiscoverRspBo;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class NewWordDiscoverServiceImpl implements NewWordDiscoverService {

    private static final Logger log = LoggerFactory.getLogger(NewWordDiscoverServiceImpl.class);

    @Override
    public NewWordDiscoverRspBo discoverWord(NewWordDiscoverReqBo newWordDiscoverReqBo) {

        log.info("开始发现新词,输入的语料文件："+newWordDiscoverReqBo.getCorpusPath());

        NewWordDiscoverRspBo newWordDiscoverRspBo = new NewWordDiscoverRspBo();
        // The output file is opened before the corpus, so it is created or emptied even if reading
        // the corpus fails. Try-with-resources closes all three streams, which flushes the writer.
        try (FileOutputStream fos = new FileOutputStream(newWordDiscoverReqBo.getWordOutPath());
        OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
        BufferedReader br = IOUtil.newBufferedReader(newWordDiscoverReqBo.getCorpusPath())) {
            // The numeric settings are fixed here; only the new-words-only flag comes from the
            // request, and the request's size is passed straight to discover.
            NewWordDiscover discover = new NewWordDiscover(6, 0f, .5f, 100f, newWordDiscoverReqBo.getNewWordsOnly());
            List<WordInfo> wordInfoList = discover.discover(br,newWordDiscoverReqBo.getSize());
            for (WordInfo info : wordInfoList)
            {
                // Only each word's text is written; the other WordInfo fields are not written to
                // the file.
                writer.write(info.text);
                writer.append("\r\n");
            }
            log.info("新词提取完成,输出路径:"+newWordDiscoverReqBo.getWordOutPath());
        } catch (IOException e) {
            // Only IOException is caught here; any other exception propagates to the caller
            // without a response code.
            e.printStackTrace();
            newWordDiscoverRspBo.setCode("1");
            newWordDiscoverRspBo.setMessage(e.getMessage());
            return newWordDiscoverRspBo;
        }

        newWordDiscoverRspBo.setCode("0");
        newWordDiscoverRspBo.setMessage("成功");
        return newWordDiscoverRspBo;
    }
}
