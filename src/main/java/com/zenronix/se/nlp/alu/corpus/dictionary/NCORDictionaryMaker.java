/*
 * Configures the shared entity dictionary maker to collect corpus words tagged ncor into the given
 * dictionary.
 */
package com.zenronix.se.nlp.alu.corpus.dictionary;

import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.se.nlp.alu.corpus.tag.Nature;

/**
 * 颜色角色词典制作：语料中词性为 ncor 的词是颜色
 */
public class NCORDictionaryMaker extends EntityDictionaryMaker {

    public NCORDictionaryMaker(EasyDictionary dictionary) {
        super(dictionary, Nature.ncor.toString());
    }
}
