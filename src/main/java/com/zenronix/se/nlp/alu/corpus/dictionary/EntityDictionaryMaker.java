/*
 * Abstract HanLP CommonDictionaryMaker that builds role data for one entity label. roleTag
 * rewrites each sentence in place, adding boundary words and replacing part-of-speech labels with
 * roles. addToDictionary expects those role labels: it feeds role words into one maker and
 * adjacent pairs into the other. saveTxtTo writes the output of both makers.
 */
package com.zenronix.se.nlp.alu.corpus.dictionary;

import com.hankcs.hanlp.corpus.dictionary.CommonDictionaryMaker;
import com.hankcs.hanlp.corpus.dictionary.DictionaryMaker;
import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.hankcs.hanlp.corpus.dictionary.NGramDictionaryMaker;
import com.hankcs.hanlp.corpus.document.sentence.word.IWord;
import com.hankcs.hanlp.corpus.document.sentence.word.Word;
import com.hankcs.hanlp.corpus.util.CorpusUtil;
import com.zenronix.se.nlp.alu.corpus.tag.EntityRole;

import java.util.List;

/**
 * 从标注语料（词/词性）制作某类实体的角色词典：词性为 label 的词标为 K，
 * 它的前一个词标为 A，后一个词标为 B（前后都是实体时标 X），其余标 Z。
 * saveTxtTo(path) 把角色词典写到 path，二元接续和转移矩阵写到 path.ngram.txt、path.tr.txt。
 */
public abstract class EntityDictionaryMaker extends CommonDictionaryMaker {

    private final String label;

    private final DictionaryMaker roleDictionaryMaker = new DictionaryMaker();

    private final NGramDictionaryMaker roleNGramDictionaryMaker = new NGramDictionaryMaker();

    protected EntityDictionaryMaker(EasyDictionary dictionary, String label) {
        super(dictionary);
        this.label = label;
    }

    @Override
    protected void roleTag(List<List<IWord>> sentenceList) {
        for (List<IWord> wordList : sentenceList) {
            // The boundary words give every real word a neighbour on both sides, so the i - 1 and
            // i + 1 lookups below stay inside the list.
            wordList.add(0, new Word(CorpusUtil.TAG_BIGIN, EntityRole.S.toString()));
            wordList.add(new Word(CorpusUtil.TAG_END, EntityRole.Z.toString()));
            // Entity flags are read before any relabelling, because writing K or A first would
            // hide the original tags from the words that follow.
            boolean[] entity = new boolean[wordList.size()];
            for (int i = 0; i < wordList.size(); i++) {
                entity[i] = label.equals(wordList.get(i).getLabel());
            }
            // 句首、句尾两个标记保持 S、Z
            for (int i = 1; i < wordList.size() - 1; i++) {
                IWord word = wordList.get(i);
                if (entity[i]) {
                    word.setLabel(EntityRole.K.toString());
                    continue;
                }
                // before means an entity follows this word; with label nbd, 在 联想/nbd 买 becomes 在
                // A, 联想 K, 买 B.
                boolean before = entity[i + 1];
                boolean after = entity[i - 1];
                if (before && after) {
                    word.setLabel(EntityRole.X.toString());
                } else if (before) {
                    word.setLabel(EntityRole.A.toString());
                } else if (after) {
                    word.setLabel(EntityRole.B.toString());
                } else {
                    word.setLabel(EntityRole.Z.toString());
                }
            }
        }
    }

    @Override
    protected void addToDictionary(List<List<IWord>> sentenceList) {
        for (List<IWord> wordList : sentenceList) {
            // pre is reset for each sentence, so no pair links one sentence's end marker to the
            // start of the next.
            IWord pre = null;
            for (IWord word : wordList) {
                // 其他词只计入转移矩阵，不进词典
                if (!EntityRole.Z.toString().equals(word.getLabel())) {
                    roleDictionaryMaker.add(word);
                }
                if (pre != null) {
                    // Pairs include the boundary markers, so transitions from S to the first word
                    // and from the last word to Z are counted.
                    roleNGramDictionaryMaker.addPair(pre, word);
                }
                pre = word;
            }
        }
    }

    @Override
    public boolean saveTxtTo(String path) {
        // && short-circuits: if the role dictionary fails to save, the n-gram files are not
        // written and false is returned.
        return roleDictionaryMaker.saveTxtTo(path) && roleNGramDictionaryMaker.saveTxtTo(path);
    }
}
