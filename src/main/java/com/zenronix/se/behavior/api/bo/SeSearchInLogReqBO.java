/*
 * Paged query request for search log records that extends ReqPage and adds a single Long member ID
 * filter.
 */
package com.zenronix.se.behavior.api.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索日志查询请求
 */
@Data
public class SeSearchInLogReqBO extends ReqPage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 会员ID
     */
    private Long userId;
}
