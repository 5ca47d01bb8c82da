/*
 * Sync response that inherits every field from RspBaseBO and adds none of its own.
 */
package com.zenronix.se.es.syncable.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 出参：code "0" 成功，其余失败，message 说明
 */
public class SyncAbleRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
