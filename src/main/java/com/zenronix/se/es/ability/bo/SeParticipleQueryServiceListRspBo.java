/*
 * Returns the matching segmentation words as plain strings. Because of
 * @EqualsAndHashCode(callSuper = true), the inherited RspBaseBO fields count in equality.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分词列表查询出参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SeParticipleQueryServiceListRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;

    /**
     * 分词列表
     */
    private List<String> participleWords;
}
