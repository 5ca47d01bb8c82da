/*
 * Repeats the six fields of SeAddPurchaseOutLogBO, with the same names and types, on top of
 * ReqPage. No field is validated here, so any of them may be null.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 加购日志（出参）请求
 */
@Data
public class SeAddPurchaseOutLogReqBO extends ReqPage implements Serializable {

    /**
     * Lombok's equals and hashCode here ignore the inherited ReqPage fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 加购ID
     */
    private Long id;

    /**
     * 链路ID
     */
    private String traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 成功标识
     */
    private String tipSuccesFlag;

    /**
     * 商品ID映射
     */
    private String skuIdMap;
}
