/*
 * Holds one synonym group as a single comma-separated string with a status and creation time.
 * Unlike SeCorrectionBO, it has no type field.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 同义词
 */
@Data
public class SeSynonymBO implements Serializable {

    /**
     * The explicit version id keeps stored groups readable after fields are added.
     */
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
