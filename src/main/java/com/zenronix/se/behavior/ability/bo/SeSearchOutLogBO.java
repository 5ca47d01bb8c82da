/*
 * Records the response side of a product search as a serializable Lombok bean. The page numbers,
 * totals and whole result set are all strings, so the results are stored as one opaque text value,
 * and the counts must be parsed before any arithmetic.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 搜索日志（出参）
 */
@Data
public class SeSearchOutLogBO implements Serializable {

    /**
     * The fixed version id keeps this serialized form stable as fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录ID
     */
    private Long id;

    /**
     * 链路ID
     */
    private String traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 页码
     */
    private String pageNo;

    /**
     * 每页数
     */
    private String pageSize;

    /**
     * 总记录数
     */
    private String recordsTotal;

    /**
     * 总页数
     */
    private String total;

    /**
     * 结果集
     */
    private String result;
}
