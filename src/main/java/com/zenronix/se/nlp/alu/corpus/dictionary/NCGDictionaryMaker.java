/*
 * Configures the shared entity dictionary maker to collect corpus words tagged ncg into the given
 * dictionary.
 */
package com.zenronix.se.nlp.alu.corpus.dictionary;

import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.se.nlp.alu.corpus.tag.Nature;

/**
 * 品类角色词典制作：语料中词性为 ncg 的词是品类
 */
public class NCGDictionaryMaker extends EntityDictionaryMaker {

    public NCGDictionaryMaker(EasyDictionary dictionary) {
        super(dictionary, Nature.ncg.toString());
    }
}
