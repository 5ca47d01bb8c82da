package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

/**
 * Category view row: unlike the request BO it adds indexType, wordSum and failMsg, but lacks
 * oldTWeight.
 */
@Data
public class SearchFrequentUsedWordsTypeBO {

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

    //索引类型
    private Integer indexType;

    //创建时间
    private Date createTime;

    //修改时间
    private Date updateTime;

    //分类下词库数量
    private Integer wordSum;

    //失败信息
    private String failMsg;

}
