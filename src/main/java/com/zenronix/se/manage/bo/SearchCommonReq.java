/*
 * Request form of SearchCommonBO's fields, with paging inherited from SwapReqPageBO; Lombok
 * generates the accessors.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

@Data
public class SearchCommonReq extends SwapReqPageBO{
    private Long               wId;
    private String             wName;
    private Integer            wStatus;
    private Date               createTime;
    private Date               updateTime;
    private String             reName;
    private String             wordContent;
    /**
     * A single String here, unlike the List<SearchCommonReNameBO> of the same name in
     * SearchCommonBO.
     */
    private String             commWordList;

}
