/*
 * Lists correction and synonym entries by adding a list of SeCorrectionBO to the fields of
 * RspUccBo, not RspBaseBO as the log results use.
 */
package com.zenronix.se.behavior.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 纠错及同义词列表结果
 */
@Data
public class SeCorrectionListRspBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 纠错及同义词信息列表
     */
    private List<SeCorrectionBO> data;
}
