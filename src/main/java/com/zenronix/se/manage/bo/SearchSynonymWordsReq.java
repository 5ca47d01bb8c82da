/*
 * Paged request to save or update a synonym group; an update also carries the previous synonyms
 * and type, and the primitive flag defaults to false when unset.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class SearchSynonymWordsReq extends SwapReqPageBO {
    private Long id;
    private String mainWord;
    private String simWords;
    private Integer type;
    private Integer sStatus;
    private Date createTime;
    private Date updateTime;
    private List<String> simWordList;
    //是否是更新标识 true 更新
    private boolean flag;
    //更新原始 同义词
    private String oldSimWords;
    //更新 类型
    private Integer oldType;

}
