/*
 * Finds candidate new words in a corpus file with HanLP's NewWordDiscover and writes one word per
 * line, each ended by CRLF, to wordOutPath. The request supplies the new-words-only flag and how
 * many words to return. Errors while reading or writing return code "1". Failing to open the
 * output file is rethrown as UncheckedIOException.
 */
package com.zenronix.se.nlp.service.impl;

import com.hankcs.hanlp.corpus.io.IOUtil;
import com.hankcs.hanlp.mining.word.NewWordDiscover;
import com.hankcs.hanlp.mining.word.WordInfo;
import com.zenronix.se.nlp.intfs.NewWordDiscoverService;
import com.zenronix.se.nlp.req.NewWordDiscoverReqBo;
import com.zenronix.se.nlp.rsp.NewWordDiscoverRspBo;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class NewWordDiscoverServiceImpl implements NewWordDiscoverService {

    private static final Logger log = LoggerFactory.getLogger(NewWordDiscoverServiceImpl.class);

    @Override
    public NewWordDiscoverRspBo discoverWord(NewWordDiscoverReqBo reqBo) {
        log.info("开始发现新词,输入的语料文件：" + reqBo.getCorpusPath());
        NewWordDiscoverRspBo rspBo = new NewWordDiscoverRspBo();
        try {
            FileOutputStream fos = new FileOutputStream(reqBo.getWordOutPath());
            // 关闭writer时会一并关闭fos
            try (OutputStreamWriter writer = new OutputStreamWriter(fos)) {
                BufferedReader br = IOUtil.newBufferedReader(reqBo.getCorpusPath());
                NewWordDiscover discover = new NewWordDiscover(6, 0f, .5f,
                        100f, reqBo.getNewWordsOnly());
                // getSize() caps how many words discover returns from the reader.
                List<WordInfo> wordInfoList = discover.discover(br, reqBo.getSize());
                for (WordInfo wordInfo : wordInfoList) {
                    writer.write(wordInfo.text);
                    // CRLF follows every word, so the file ends with a line break after the last
                    // word.
                    writer.append("\r\n");
                }
                writer.flush();
                log.info("新词提取完成,输出路径:" + reqBo.getWordOutPath());
            } catch (IOException e) {
                e.printStackTrace();
                rspBo.setCode("1");
                rspBo.setMessage(e.getMessage());
                return rspBo;
            }
        } catch (IOException e) {
            log.error("新词提取失败", e);
            throw new UncheckedIOException(e);
        }
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

}
