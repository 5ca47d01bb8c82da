/*
 * Adds no fields to RspBaseBO, so all four index operations report only through inherited fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

/**
 * 索引新增、删除、修改、重置出参
 */
public class SeIndexServiceRspBo extends RspBaseBO {

    private static final long serialVersionUID = 1L;
}
