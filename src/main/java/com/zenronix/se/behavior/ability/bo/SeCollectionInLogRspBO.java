/*
 * Wraps one SeCollectionInLogBO beside RspBaseBO's fields; data is null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

import lombok.Data;

/**
 * 收藏日志单条结果
 */
@Data
public class SeCollectionInLogRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日志信息
     */
    private SeCollectionInLogBO data;
}
