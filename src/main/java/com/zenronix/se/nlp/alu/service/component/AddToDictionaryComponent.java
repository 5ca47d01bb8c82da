/*
 * Loads dictionary entries into HanLP's in-memory custom dictionary, either from corpus files
 * under a path or from a given list of terms. The file overload turns each file into a corpus
 * document and inserts every non-blank sentence as one word, tagged with the word type's string
 * form. For the nbd type, a sentence is first split at its brackets so each part becomes its own
 * entry. The list overload sets attributes through LexiconUtility instead of inserting through
 * CustomDictionary.
 */
package com.zenronix.se.nlp.alu.service.component;

import com.hankcs.hanlp.corpus.io.IOUtil;
import com.zenronix.se.nlp.alu.common.WordTypeEnum;
import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.hankcs.hanlp.corpus.document.sentence.Sentence;
import com.zenronix.se.nlp.alu.corpus.tag.Nature;
import com.hankcs.hanlp.dictionary.CustomDictionary;
import com.hankcs.hanlp.utility.LexiconUtility;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class AddToDictionaryComponent {

    /**
     * 给词典添加指定位置文件
     *
     * @param path             需要添加的词典文件路径
     * @param wordTypeEnum     添加的词性
     */
    public void addToDic(String path, WordTypeEnum wordTypeEnum) {
        List<File> fileList = IOUtil.fileList(path);
        // This value only decides between bracket splitting and plain insertion; the tag actually
        // inserted is always wordTypeEnum.toString().
        com.hankcs.hanlp.corpus.tag.Nature nature = Nature.fromString(wordTypeEnum.getCode());
        for (File file : fileList) {
            Document document = CorpusLoader.convert2Document(file);
            List<Sentence> sentenceList = document.sentenceList;
            for (Sentence sentence : sentenceList) {
                String word = sentence.toString().trim();
                if(StringUtils.isEmpty(word)){
                    continue;
                }
                if (Nature.nbd.equals(nature)) {
                    List<String> terms = extractWordByRegular(word);
                    for (String term : terms) {
                        CustomDictionary.insert(term.trim(), wordTypeEnum.toString());
                    }
                } else {
                    CustomDictionary.insert(word, wordTypeEnum.toString());
                }
            }
        }
    }

    /**
     * 给词典添加指定的词
     *
     * @param terms         需要添加的词
     * @param wordTypeEnum  添加的词性
     */
    public void addToDic(List<String> terms, WordTypeEnum wordTypeEnum) {
        if (CollectionUtils.isEmpty(terms)) {
            return;
        }
        for (String term : terms) {
            LexiconUtility.setAttribute(term.trim(), wordTypeEnum.toString());
        }
    }

    /**
     * 按中英文括号拆分字符串中的词
     *
     * @param msg 待拆分的字符串
     * @return 拆分后的词
     */
    private static List<String> extractWordByRegular(String msg) {
        // Opening brackets become separators and closing ones vanish, so "Abc（甲乙）" becomes
        // "Abc/甲乙" and splits into "Abc" and "甲乙"; split drops any trailing empty strings.
        String[] words = msg.replaceAll("（", "/").replaceAll("）", "").replaceAll("\\(", "/").replaceAll("\\)", "").split("/");
        return Arrays.asList(words);
    }
}
