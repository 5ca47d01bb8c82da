/*
 * Adds no fields to RspBaseBO; the outcome of the full sync travels only in inherited fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 全量数据同步出参
 */
public class SeDataSyncServiceRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
