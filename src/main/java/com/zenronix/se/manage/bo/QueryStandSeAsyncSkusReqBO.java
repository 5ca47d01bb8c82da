/*
 * Paged query request whose fields select SKU sync queue records by SKU, operation type, sync
 * state, error text and timestamps.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Equality ignores the fields inherited from ReqPage, so two requests that differ only in paging
 * values compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class QueryStandSeAsyncSkusReqBO extends ReqPage {
    private String asyncSkuId;
    /**
     * SKU的唯一标识id
     */
    private Long skuId;

    /**
     * 操作类型
     */
    private Integer skuDealType;

    /**
     * 同步状态
     */
    private Integer asyncState;

    /**
     * 处理失败原因
     */
    private String asyncError;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

}
