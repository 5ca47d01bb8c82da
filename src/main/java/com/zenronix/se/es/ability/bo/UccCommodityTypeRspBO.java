/*
 * Returns one commodity type under data; it is the single-item counterpart of
 * UccCommodityTypeListRspBO.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品类型（单个）出参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccCommodityTypeRspBO extends RspBaseBO {

    private static final long serialVersionUID = 1L;

    private UccCommodityTypeBO data;
}
