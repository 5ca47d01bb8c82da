/*
 * Wraps one SeAddPurchaseInLogBO next to RspBaseBO's inherited fields; data is null until a record
 * is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

import lombok.Data;

/**
 * 加购日志（入参）单条结果
 */
@Data
public class SeAddPurchaseInLogRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日志信息
     */
    private SeAddPurchaseInLogBO data;
}
