/*
 * Serializable dictionary build request: corpus path, dictionary output path and thread count,
 * which has no default and stays null unless set.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

/**
 * 生成词典request bo
 *
 */
@Data
public class MakeDictionaryReqBo implements Serializable {
    private static final long serialVersionUID = -3548588480216126679L;
    //语料地址
    private String corpusPath;
    //词典输出地址
    private String dicOutPath;
    //线程数
    private Integer threadNum;
}
