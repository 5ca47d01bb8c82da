/*
 * Request bean adding one optional string field to SwapReqPageBO; Lombok @Data generates its
 * accessors.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class AddAnalyticUsedWordsTypeBO extends SwapReqPageBO {

    /**
     * 常用词分类和词条的映射集合，非必填
     */
    private String analyticWordsList;

}
