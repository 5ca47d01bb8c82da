/*
 * Segments text with HanLP tokenizers and builds a segmented corpus from a directory of files.
 * standTokenizer and nlpTokenizer each segment the request text and copy the terms into the
 * response, differing only in whether StandardTokenizer or NLPTokenizer is used. tokenizerCorpus
 * loads each file under inPath as a corpus document, segments each sentence's text again with
 * NLPTokenizer, and writes one space-separated line per sentence to a file of the same name under
 * outPath. Corpus failures are thrown as IllegalStateException rather than reported through the
 * response code.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.hankcs.hanlp.corpus.io.IOUtil;
import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.hankcs.hanlp.corpus.document.sentence.Sentence;
import com.hankcs.hanlp.seg.common.Term;
import com.hankcs.hanlp.tokenizer.NLPTokenizer;
import com.hankcs.hanlp.tokenizer.StandardTokenizer;
import com.zenronix.se.nlp.alu.intfs.TokenizerService;
import com.zenronix.se.nlp.alu.req.TokenizerReqBo;
import com.zenronix.se.nlp.alu.rsp.TokenizerRspBo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class TokenizerServiceImpl implements TokenizerService {
    private static final Logger log = LoggerFactory.getLogger(TokenizerServiceImpl.class);

    @Override
    public TokenizerRspBo standTokenizer(TokenizerReqBo tokenizerReqBo) {
        TokenizerRspBo tokenizerRspBo = new TokenizerRspBo();
        List<Term> lists = new ArrayList<>();
        List<Term> terms = StandardTokenizer.segment(tokenizerReqBo.getText());
        // The terms are copied into a new ArrayList, so the response holds its own list.
        lists.addAll(terms);
        tokenizerRspBo.setTerms(lists);
        tokenizerRspBo.setCode("0");
        tokenizerRspBo.setMessage("成功");
        return tokenizerRspBo;
    }

    @Override
    public TokenizerRspBo nlpTokenizer(TokenizerReqBo tokenizerReqBo) {
        TokenizerRspBo tokenizerRspBo = new TokenizerRspBo();
        List<Term> lists = new ArrayList<>();
        List<Term> terms = NLPTokenizer.segment(tokenizerReqBo.getText());
        lists.addAll(terms);
        tokenizerRspBo.setTerms(lists);
        tokenizerRspBo.setCode("0");
        tokenizerRspBo.setMessage("成功");
        return tokenizerRspBo;
    }

    @Override
    public TokenizerRspBo tokenizerCorpus(TokenizerReqBo tokenizerReqBo) {
        TokenizerRspBo tokenizerRspBo = new TokenizerRspBo();
        try {
            List<File> fileList = IOUtil.fileList(tokenizerReqBo.getInPath());
            for (File file : fileList) {
                // outPath is joined to the file name with no separator, so it must end with one:
                // "out/" plus "a.txt" gives "out/a.txt", while "out" gives "outa.txt".
                String outFile = tokenizerReqBo.getOutPath() + file.getName();
                log.info("开始制作语料文件：" + outFile);
                // FileOutputStream replaces any existing output file, and try-with-resources
                // closes the UTF-8 writer after each input file, even when a write fails.
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8)) {
                    Document document = CorpusLoader.convert2Document(file);
                    // Only each sentence's text is reused below; it is segmented afresh rather
                    // than keeping the loaded tokens.
                    List<Sentence> sentences = document.sentenceList;
                    for (Sentence sentence : sentences) {
                        List<Term> termList = NLPTokenizer.segment(sentence.text());
                        // Each term's string form loses every "[", "]", literal "null" and run of
                        // spaces, and the cleaned terms are joined with single spaces into one
                        // output line.
                        String lineWord = termList.stream().map(term -> term.toString().replaceAll("(?:\\[|null|\\]| +)", ""))
                                .collect(Collectors.joining(" "));
                        try {
                            // A sentence whose cleaned line is empty or all spaces is skipped, so
                            // no blank lines are written.
                            if (StringUtils.isEmpty(lineWord.trim())) {
                                continue;
                            }
                            writer.write(lineWord);
                            // Lines end with CRLF whatever the platform.
                            writer.append("\r\n");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Rethrowing after the trace ends the whole run, so files later in the
                            // list are not processed.
                            throw ex;
                        }
                    }
                }
            }
            log.info("制作语料文件完成!");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing or unwritable output path lands here; files already written stay on disk.
            throw new IllegalStateException("制作语料文件失败", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("制作语料文件失败", e);
        }
        // Success is reported only once every input file has been written without error.
        tokenizerRspBo.setCode("0");
        tokenizerRspBo.setMessage("成功");
        return tokenizerRspBo;
    }
}
