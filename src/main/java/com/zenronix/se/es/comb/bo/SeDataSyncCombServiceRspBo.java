/*
 * Declares nothing of its own and relies entirely on RspBaseBO for its result fields.
 */
package com.zenronix.se.es.comb.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 出参：code "0" 成功，其余失败，message 说明
 */
public class SeDataSyncCombServiceRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
