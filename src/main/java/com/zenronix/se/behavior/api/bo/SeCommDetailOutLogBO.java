/*
 * Carries the output of a product-detail log. The record id is named detailId rather than id,
 * traceId is a Long, and there is no createTime, so copying by name into the ability-package class
 * leaves those fields unset.
 */
package com.zenronix.se.behavior.api.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品详情日志出参
 */
@Data
public class SeCommDetailOutLogBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 详情ID
     */
    private Long detailId;

    /**
     * 链路ID
     */
    private Long traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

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
