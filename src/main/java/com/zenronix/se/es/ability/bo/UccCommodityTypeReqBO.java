/*
 * Mirrors the five UccCommodityTypeBO fields and adds ReqPage paging. This lets one object serve
 * as filter, payload or page request for every UccCommodityTypeService call.
 */
package com.zenronix.se.es.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品类型入参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccCommodityTypeReqBO extends ReqPage {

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
