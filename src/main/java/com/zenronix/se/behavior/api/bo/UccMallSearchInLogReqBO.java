/*
 * Paged request for member browsing records that extends ReqPage and adds only the member ID as a
 * Long filter.
 */
package com.zenronix.se.behavior.api.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员浏览商品记录查询请求
 */
@Data
public class UccMallSearchInLogReqBO extends ReqPage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 会员ID
     */
    private Long userId;
}
