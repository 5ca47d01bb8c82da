/*
 * Wraps one SeCommDetailInLogBO beside RspBaseBO's fields; data is null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品详情日志（入参）单条结果
 */
@Data
public class SeCommDetailInLogRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日志信息
     */
    private SeCommDetailInLogBO data;
}
