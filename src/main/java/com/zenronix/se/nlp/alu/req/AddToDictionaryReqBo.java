/*
 * Serializable request for adding words: a list of new words plus one word type applied to every
 * word in it; Lombok @Data generates the accessors.
 */
package com.zenronix.se.nlp.alu.req;

import com.zenronix.se.nlp.alu.common.WordTypeEnum;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 入库新词的request bo
 *
 */
@Data
public class AddToDictionaryReqBo implements Serializable {
    private static final long serialVersionUID = 9114001906874279142L;
    //新词列表
    private List<String> words;
    //词的词性
    private WordTypeEnum wordType;
}
