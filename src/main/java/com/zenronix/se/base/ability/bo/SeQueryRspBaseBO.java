/*
 * Response header carrying a business result code and message, with Lombok accessors.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

@Data
public class SeQueryRspBaseBO {
    /**
     * 应答头 - 业务应答码
     */
    private String busiCode;

    /**
     * 应答头 - 业务应答信息
     */
    private String busiMsg;
}
