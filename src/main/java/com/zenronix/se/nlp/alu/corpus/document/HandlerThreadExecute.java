/*
 * Corpus-loader worker thread: each document it receives becomes a list of simple sentences that
 * is fed into one shared dictionary maker. That maker must be set through setDictionaryMaker
 * before any document is handled.
 */
package com.zenronix.se.nlp.alu.corpus.document;

import com.hankcs.hanlp.corpus.dictionary.NatureDictionaryMaker;
import com.hankcs.hanlp.corpus.document.CorpusLoader;
import com.hankcs.hanlp.corpus.document.Document;
import com.hankcs.hanlp.corpus.util.CorpusUtil;

/**
 * 多线程制作用户自定义词典的工作线程：各线程处理分到的语料文件，统计进同一个词典制作器
 */
public class HandlerThreadExecute extends CorpusLoader.HandlerThread {

    private NatureDictionaryMaker dictionaryMaker;

    public HandlerThreadExecute(String name) {
        super(name);
    }

    /**
     * Call this before documents are dispatched, because handle locks on this object and
     * synchronizing on null throws NullPointerException.
     */
    public void setDictionaryMaker(NatureDictionaryMaker dictionaryMaker) {
        this.dictionaryMaker = dictionaryMaker;
    }

    @Override
    public void handle(Document document) {
        // 制作器不是线程安全的，各线程依次写入
        synchronized (dictionaryMaker) {
            dictionaryMaker.compute(CorpusUtil.convert2CompatibleList(document.getSimpleSentenceList(true)));
        }
    }
}
