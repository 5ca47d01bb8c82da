/*
 * Returns the ids produced by logging an add-to-cart event. The record id is named addId here
 * rather than id, so copying by name will not fill it.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 加购日志入参结果
 */
@Data
public class SeAddPurchaseInLogRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 加购ID
     */
    private Long addId;

    /**
     * 链路ID
     */
    private Long traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;
}
