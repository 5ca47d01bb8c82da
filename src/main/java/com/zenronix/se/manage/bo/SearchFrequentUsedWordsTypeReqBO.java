package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

/**
 * 
 * 搜索后台管理常用分类词Type
 */
@Data
public class SearchFrequentUsedWordsTypeReqBO extends SwapReqPageBO {
    //分类ID
    private Long typeId;

    //分类名称
    private String tName;

    //权重
    private Float tWeight;

    //对应需要索引的字段
    private String indexField;

    //分类的状态
    private Integer tStatus;

    //创建时间
    private Date createTime;

    //修改时间
    private Date updateTime;

    //原权重
    private Float oldTWeight;
}
