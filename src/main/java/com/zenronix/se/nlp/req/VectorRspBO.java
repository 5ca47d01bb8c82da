/*
 * Lombok data holder for a vectorization response. Its code is a String, while NerResultBO's code
 * is an Integer.
 */
package com.zenronix.se.nlp.req;

import java.io.Serializable;
import lombok.Data;

/**
 * 向量化接口的返回：code 为 "0" 表示成功，data 中为各文本的向量
 */
@Data
public class VectorRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private VectorDataBO data;
}
