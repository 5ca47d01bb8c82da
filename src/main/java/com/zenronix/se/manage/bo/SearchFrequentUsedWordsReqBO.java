/*
 * Paged request for frequently used words, filtering by word, status and type id, with id naming
 * one word.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

@Data
public class SearchFrequentUsedWordsReqBO extends ReqPage {

    private static final long serialVersionUID = 1L;

    private Integer fStatus;

    private String fWord;

    private Long id;

    private Long typeId;

    /**
     * 修改前、后的频用词类目名称（只用于操作日志）
     */
    private String oldTypeName;

    private String newTypeName;
}
