package com.zenronix.se.manage.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * @功能：词评返回
 **/
@Data
@EqualsAndHashCode
@ToString
public class EffectEvaluationWordReturnRecordBO {
    //主键
    private Long evalWRId;

    //词评估ID
    private Long evalWId;

    //评估任务ID
    private Long evalId;

    //skuid
    private Long skuId;

    //商品编码
    private Long commodityId;

    //skuName
    private String skuName;

    //商品名称
    private String commodityName;

    //三级类目
    private String l3CatelogName;

    //品牌
    private String brandName;

    //供应商
    private String vendorName;

    //创建时间
    private Date createTime;

    //修改时间
    private Date updateTime;
}
