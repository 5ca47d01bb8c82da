/*
 * Paged guide catalog query carrying id, name and level. Its equals and hashCode also compare the
 * paging fields inherited from ReqPage.
 */
package com.zenronix.se.search.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 引导目录请求（分页）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccGuideCatalogReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * 目录ID
     */
    private Long guideCatalogId;

    /**
     * 目录名称
     */
    private String catalogName;

    /**
     * 目录层级
     */
    private Integer catalogLevel;
}
