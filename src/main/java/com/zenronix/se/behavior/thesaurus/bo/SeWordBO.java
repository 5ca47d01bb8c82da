/*
 * Carries one segmentation word between layers with the same fields as the SeWordPO row. It is the
 * payload of SeWordRspBO and SeWordListRspBO.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 分词
 */
@Data
public class SeWordBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 分词
     */
    private String word;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Date createTime;
}
