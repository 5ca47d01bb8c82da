/*
 * Holds one synonym group row: the comma-separated words of the group, a status string and a
 * creation time. It has no correction target, unlike SeCorrectionPO.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 同义词表
 */
@Data
public class SeSynonymPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 同义词（逗号分隔）
     */
    private String synonymList;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Date createTime;
}
