/*
 * Loads custom words into HanLP's CustomDictionary, either from corpus files under a path or from
 * a list of terms. The path overload reads each file as a Document and treats each sentence's
 * trimmed text as one word. It registers each word under the type enum's toString as its nature.
 * When the nature parsed from the type's code is nbd, each word is first split at its brackets,
 * and every part is inserted separately. The list overload sets each term's attribute through
 * LexiconUtility instead.
 */
package com.zenronix.se.nlp.service.component;

import com.hankcs.hanlp.corpus.io.IOUtil;
import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.hankcs.hanlp.corpus.document.sentence.Sentence;
import com.zenronix.nlp.corpus.tag.Nature;
import com.hankcs.hanlp.dictionary.CustomDictionary;
import com.hankcs.hanlp.utility.LexiconUtility;
import com.zenronix.se.nlp.common.WordTypeEnum;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/***
 * 初始化个性词典子任务
 */
@Component
public class AddToDictionaryComponent {
    public void addToDic(String path, WordTypeEnum wordTypeEnum) {
        List<File> fileList = IOUtil.fileList(path);
        Nature nature = Nature.fromString(wordTypeEnum.getCode());
        for (File file : fileList) {
            Document document = CorpusLoader.convert2Document(file);
            List<Sentence> sentenceList = document.sentenceList;
            for (Sentence sentence : sentenceList) {
                String word = sentence.toString().trim();
                if (StringUtils.isEmpty(word)) {
                    // Blank sentences are skipped, so empty lines in the corpus add nothing.
                    continue;
                }
                //添加规则剪枝尝试
                if (Nature.nbd.equals(nature)) {
                    // For example, "Abc（中文）" becomes "Abc/中文", which splits into "Abc" and "中文",
                    // and each part is inserted.
                    List<String> terms = extractWordByRegular(word);
                    for (String term : terms) {
                        // The parts are trimmed because a space before the bracket stays at the
                        // end of the first part.
                        CustomDictionary.insert(term.trim(), wordTypeEnum.toString());
                    }
                } else {
                    CustomDictionary.insert(word, wordTypeEnum.toString());
                }
            }
        }
    }

    public void addToDic(List<String> terms, WordTypeEnum wordTypeEnum) {
        // A null or empty list returns without touching the dictionary.
        if (CollectionUtils.isEmpty(terms)) {
            return;
        }
        for (String term : terms) {
            LexiconUtility.setAttribute(term.trim(), wordTypeEnum.toString());
        }
    }



    private static List<String> extractWordByRegular(String msg) {
        // Opening parentheses, full-width or ASCII, become the "/" separator and closing ones are
        // deleted, so text without brackets comes back as a single element.
        String[] words = msg.replaceAll("（", "/")
                .replaceAll("）", "")
                .replaceAll("\\(", "/")
                .replaceAll("\\)", "").split("/");

        return Arrays.asList(words);
    }

}
