/*
 * Holds one commodity type: id, name, owning catalog, numeric status and remark. These are the
 * same fields that UccCommodityTypeReqBO takes.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品类型
 */
@Data
public class UccCommodityTypeBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long commodityTypeId;

    private String commodityTypeName;

    /**
     * 所属类目ID
     */
    private Long catalogId;

    private Integer commodityTypeStatus;

    private String remark;
}
