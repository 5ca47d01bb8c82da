/*
 * Serializable Lombok bean that returns two Long identifiers: the search log ID and its trace (链路)
 * ID.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索日志入参结果
 */
@Data
public class SeSearchInLogRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 链路ID
     */
    private Long traceId;
}
