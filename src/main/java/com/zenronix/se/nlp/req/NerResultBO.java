/*
 * Serializable wrapper for a NER call's integer status code and its list of entities, with getters
 * and setters generated by Lombok.
 */
package com.zenronix.se.nlp.req;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * NER 接口的返回：code 为 0 表示成功，data 为识别出的实体
 */
@Data
public class NerResultBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;

    private List<NerEntityBO> data;
}
