/*
 * Returns several commodity types under data. Equality also compares the inherited RspBaseBO
 * fields.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品类型列表出参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccCommodityTypeListRspBO extends RspBaseBO {

    private static final long serialVersionUID = 1L;

    private List<UccCommodityTypeBO> data;
}
