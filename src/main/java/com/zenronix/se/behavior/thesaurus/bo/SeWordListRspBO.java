/*
 * Extends RspBaseBO with a list of SeWordBO entries, so one response can return several
 * segmentation words.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分词列表结果
 */
@Data
public class SeWordListRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 分词信息列表
     */
    private List<SeWordBO> data;
}
