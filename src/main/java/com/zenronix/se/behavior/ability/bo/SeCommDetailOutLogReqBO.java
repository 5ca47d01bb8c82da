/*
 * Repeats the seven fields of SeCommDetailOutLogBO, with the same names and types, on top of
 * ReqPage. The detail and quantity fields remain opaque strings, and no field is validated.
 */
package com.zenronix.se.behavior.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 商品详情日志（出参）请求
 */
@Data
public class SeCommDetailOutLogReqBO extends ReqPage implements Serializable {

    /**
     * Lombok's equals and hashCode here ignore the inherited ReqPage fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 详情ID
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
     * 商品详情集合
     */
    private String commdDetailsInfo;

    /**
     * 商品数量集合
     */
    private String skuInfoSaleNum;

    /**
     * 企业协议编码
     */
    private String entAgreementCode;
}
