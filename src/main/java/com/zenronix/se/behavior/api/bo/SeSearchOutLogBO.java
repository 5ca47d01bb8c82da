/*
 * Serializable Lombok bean for one search's output: a trace ID and search log ID as Long, with
 * page number, page size, record count, page count and result set all held as Strings.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索日志出参
 */
@Data
public class SeSearchOutLogBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 链路ID
     */
    private Long traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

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
