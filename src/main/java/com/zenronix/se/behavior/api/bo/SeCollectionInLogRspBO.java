/*
 * Returned by putCollectionInLog, holding three Long ids.
 */
package com.zenronix.se.behavior.api.bo;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class SeCollectionInLogRspBO implements Serializable {

    //logId
    private Long collectionId;
    //requestId
    private Long traceId;
    //searchID
    private Long searchId;
}
