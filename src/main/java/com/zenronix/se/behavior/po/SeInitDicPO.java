/*
 * Holds one initial dictionary entry: a single word with its type abbreviation, source, status,
 * remark and creation time. Type, source and status are free strings, and this class does not
 * restrict their values.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 初始化词典表
 */
@Data
public class SeInitDicPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 词
     */
    private String dic;

    /**
     * 词典类型缩写
     */
    private String type;

    /**
     * 来源
     */
    private String source;

    /**
     * 状态
     */
    private String status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private Date createTime;
}
