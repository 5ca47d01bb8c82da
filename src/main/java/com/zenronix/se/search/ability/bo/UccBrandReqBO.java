/*
 * Paged brand query. It inherits its paging fields from ReqPage, and callSuper makes equals and
 * hashCode include those fields.
 */
package com.zenronix.se.search.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 品牌请求（分页）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccBrandReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * 品牌ID
     */
    private Long brandId;

    /**
     * 品牌名称
     */
    private String brandName;
}
