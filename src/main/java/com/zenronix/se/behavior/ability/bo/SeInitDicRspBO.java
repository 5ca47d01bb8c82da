/*
 * Wraps one SeInitDicBO beside RspUccBo's fields; data is null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;

import lombok.Data;

/**
 * 初始化词典单条结果
 */
@Data
public class SeInitDicRspBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 词典信息
     */
    private SeInitDicBO data;
}
