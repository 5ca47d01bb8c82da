/*
 * Paged vendor query carrying id, code and name. Its equals and hashCode also include the paging
 * fields inherited from ReqPage.
 */
package com.zenronix.se.search.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 厂商请求（分页）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UccVendorReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    /**
     * 厂商ID
     */
    private Long vendorId;

    /**
     * 厂商编码
     */
    private String vendorCode;

    /**
     * 厂商名称
     */
    private String vendorName;
}
