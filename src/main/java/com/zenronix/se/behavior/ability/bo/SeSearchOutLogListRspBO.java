/*
 * Lists search response logs by adding a list of SeSearchOutLogBO to RspBaseBO's fields; the list
 * may be null or empty.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 搜索日志（出参）列表结果
 */
@Data
public class SeSearchOutLogListRspBO extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日志信息列表
     */
    private List<SeSearchOutLogBO> data;
}
