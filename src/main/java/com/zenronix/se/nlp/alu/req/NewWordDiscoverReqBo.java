/*
 * Serializable new-word discovery request; unless set, it asks for 100 words and newWordsOnly is
 * false, so old words found inside new words are kept too.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

@Data
public class NewWordDiscoverReqBo implements Serializable {
    private static final long serialVersionUID = -6251631607212410015L;
    //语料地址
    private String corpusPath;
    //词典输出地址
    private String wordOutPath;
    //新词数量
    private Integer size = 100;
    //是否只判断新词,false代表会新词和在新词中的旧词。
    private Boolean newWordsOnly = false;
}
