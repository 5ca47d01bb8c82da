/*
 * Extends RspBaseBO with a single SeWordBO; it is the one-word counterpart of SeWordListRspBO.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

import lombok.Data;

/**
 * 分词单条结果
 */
@Data
public class SeWordRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 分词信息
     */
    private SeWordBO data;
}
