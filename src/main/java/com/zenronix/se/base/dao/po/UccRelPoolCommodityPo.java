/*
 * Serializable pool link with no type field, so what source refers to must come from the
 * surrounding query.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品池关联（ucc_rel_pool_commodity）：source 为按 type 关联的单品/商品类型/供应商/协议ID
 */
@Data
public class UccRelPoolCommodityPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long poolId;

    private Long source;
}
