/*
 * Holds one rule row that maps a comma-separated word list to a target word, with type choosing
 * correction or synonym handling. Unlike SeSynonymPO, it has no creation time.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 纠错及同义词表
 */
@Data
public class SeCorrectionPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 同义词/错误词（逗号分隔）
     */
    private String synonymList;

    /**
     * 纠错目标词
     */
    private String correctionList;

    /**
     * 类型：1 纠错，其他 同义词
     */
    private String type;

    /**
     * 状态
     */
    private String status;
}
