/*
 * Wraps one SeCorrectionBO beside RspUccBo's inherited fields; data is null until it is set.
 */
package com.zenronix.se.behavior.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;

import lombok.Data;

/**
 * 纠错及同义词单条结果
 */
@Data
public class SeCorrectionRspBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 纠错及同义词信息
     */
    private SeCorrectionBO data;
}
