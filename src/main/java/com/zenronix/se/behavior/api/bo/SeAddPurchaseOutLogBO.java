/*
 * Carries one add-to-cart response log entry for putAddPurchaseOutLog, where addId is a Long but
 * traceId and searchId are strings.
 */
package com.zenronix.se.behavior.api.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class SeAddPurchaseOutLogBO implements Serializable {

    private static final long serialVersionUID = 1L;

    //logId
    private Long addId;
    //requestId
    private String traceId;
    //searchID
    private String searchId;
    //创建时间
    private Date createTime;
    //成功标志
    private String tipSuccesFlag;
    //返回的商品Id信息
    private String skuIdMap;
}
