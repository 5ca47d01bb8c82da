/*
 * Serializable holder of four string fields; Lombok's @Data supplies accessors, equals, hashCode
 * and toString.
 */
package com.zenronix.se.nlp.rsp;

import lombok.Data;

import java.io.Serializable;

/**
 * 实体识别结果
 */
@Data
public class NerDataRspBo implements Serializable {
    /**
     * A fixed UID stops compatible class edits from breaking deserialization of stored instances.
     */
    private static final long serialVersionUID = -771958111555988793L;
    //同义词
    private String synonym;
    //权重
    private String weight;
    //标签
    private String tag;
    //词语
    private String word;
}
