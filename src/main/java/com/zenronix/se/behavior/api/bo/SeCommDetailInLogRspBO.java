/*
 * Returned by putCommDetailInLog, holding three Long ids; without a declared serialVersionUID, one
 * is computed from the class structure.
 */
package com.zenronix.se.behavior.api.bo;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class SeCommDetailInLogRspBO implements Serializable {

    //logId
    private Long detailId;
    //requestId
    private Long traceId;
    //searchID
    private Long searchId;
}
