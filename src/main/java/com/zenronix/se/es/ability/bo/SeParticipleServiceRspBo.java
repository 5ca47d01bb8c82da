/*
 * Adds no fields to RspBaseBO; the add-or-remove outcome travels in inherited fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 分词管理出参
 */
public class SeParticipleServiceRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
