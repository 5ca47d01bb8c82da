/*
 * Wraps one SeSynonymBO beside RspBaseBO's fields; data is null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

import lombok.Data;

/**
 * 同义词单条结果
 */
@Data
public class SeSynonymRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 同义词信息
     */
    private SeSynonymBO data;
}
