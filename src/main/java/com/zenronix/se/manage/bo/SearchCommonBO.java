/*
 * Lombok-generated mutable holder for one record with id, name, status, timestamps, text fields
 * and a nested list of reName entries.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class SearchCommonBO {
    private Long               wId;
    private String             wName;
    private Integer            wStatus;
    private Date               createTime;
    private Date               updateTime;
    private String             reName;
    private String             wordContent;
    /**
     * Typed list here; SearchCommonReq carries the same property as a plain String.
     */
    private List<SearchCommonReNameBO> commWordList;
}
