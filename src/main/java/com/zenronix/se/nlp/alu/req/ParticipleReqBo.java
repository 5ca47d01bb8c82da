/*
 * Serializable segmentation setup request with an output path and a genData flag that starts as
 * true.
 */
package com.zenronix.se.nlp.alu.req;

import lombok.Data;

import java.io.Serializable;

/**
 * 初始化分词request bo
 *
 */
@Data
public class ParticipleReqBo implements Serializable {
    private static final long serialVersionUID = -1370603806690307953L;
    private String outPath;
    private Boolean genData = true;
}
