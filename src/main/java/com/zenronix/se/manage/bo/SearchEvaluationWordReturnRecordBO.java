/*
 * Holds one search evaluation record, pairing an evaluated word and its evaluation type with the
 * SKU, commodity, category, brand and vendor it returned. Lombok's @Data generates the accessors,
 * equals, hashCode and toString from these fields.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

/**
 * Any field added here gets an accessor and takes part in equals, hashCode and toString without
 * further code.
 */
@Data
public class SearchEvaluationWordReturnRecordBO {

    private Long evalWRId;//    搜索返回评估问题记录ID
    private Long evalWId;//    搜索评估词ID
    private String  evalWord;// 搜索评估词
    private Long evalId;//    评估类型：1：搜索无结果，2：超过一定结果数量且服务无异常，3：进入无排序模式，4：用户反馈
    private String evalName;// 评估类型名称：1：搜索无结果，2：超过一定结果数量且服务无异常，3：进入无排序模式，4：用户反馈
    private Long skuId;//    SKUid
    private Long commodityId;//    商品ID
    private String skuName;//    SKU名称
    private String commodityName;//    商品名称
    private String l3CatelogName;//    三级分类名称
    private String brandName;//    品牌名
    private String vendorName;//    供应商名称
    private Date createTime;//    插入时间
    private Date updateTime;//    更新时间
}
