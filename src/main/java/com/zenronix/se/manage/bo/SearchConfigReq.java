/*
 * Paged request carrying three settings, each kept as a String rather than a typed value.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class SearchConfigReq extends SwapReqPageBO {
    private String recallNum;//召回数量
    private String useVector;
    private String openShading;


}
