/*
 * Adds no fields to RspBaseBO; the scene sync result travels only in inherited fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 按场景同步数据出参
 */
public class SeDataSyncSceneServiceRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
