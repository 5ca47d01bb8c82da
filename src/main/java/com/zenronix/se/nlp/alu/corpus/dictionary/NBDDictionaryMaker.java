/*
 * Configures the shared entity dictionary maker to collect corpus words tagged nbd into the given
 * dictionary.
 */
package com.zenronix.se.nlp.alu.corpus.dictionary;

import com.hankcs.hanlp.corpus.dictionary.EasyDictionary;
import com.zenronix.se.nlp.alu.corpus.tag.Nature;

/**
 * 品牌角色词典制作：语料中词性为 nbd 的词是品牌
 */
public class NBDDictionaryMaker extends EntityDictionaryMaker {

    public NBDDictionaryMaker(EasyDictionary dictionary) {
        super(dictionary, Nature.nbd.toString());
    }
}
