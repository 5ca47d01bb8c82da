/*
 * Serializable holder for one high-frequency word, its category and index field, and the dispatch
 * status of its instruction.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * @description: 高频词实体
 */
@Data
public class SearchFrequentUsedWordsBO implements Serializable {
    private Long id;
    /**
     * Lombok names the accessors for fWord, tName, tStatus and fStatus getFWord, setFWord and so
     * on.
     */
    private String fWord;//高频词

    private Long typeId;//分类ID

    private String tName;//分类名称

    private Integer tStatus;//分类状态

    private String indexField;//所属索引

    private Integer fStatus;//指令状态，0：待下发，1：下发成功，2：下发失败

    private Date createTime;//创建时间
    private Date updateTime;
    private String failMsg;
}
