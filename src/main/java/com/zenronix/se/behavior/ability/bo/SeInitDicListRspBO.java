/*
 * Combines a list of SeInitDicBO with an array of type abbreviations on top of RspUccBo. The two
 * are separate fields and are not kept aligned by this class.
 */
package com.zenronix.se.behavior.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 初始化词典列表结果
 */
@Data
public class SeInitDicListRspBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 词典信息列表
     */
    private List<SeInitDicBO> data;

    /**
     * 词典类型缩写
     */
    private String[] type;
}
