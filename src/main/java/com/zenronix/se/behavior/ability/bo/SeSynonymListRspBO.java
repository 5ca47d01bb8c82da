/*
 * Lists synonym groups by adding a list of SeSynonymBO to RspBaseBO, whereas the correction
 * results extend RspUccBo.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 同义词列表结果
 */
@Data
public class SeSynonymListRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 同义词信息列表
     */
    private List<SeSynonymBO> data;
}
