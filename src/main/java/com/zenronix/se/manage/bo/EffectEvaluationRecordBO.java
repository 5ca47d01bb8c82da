/*
 * Data holder for one evaluation record; Lombok @Data generates its accessors, equals, hashCode
 * and toString.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

@Data
public class EffectEvaluationRecordBO {
    private Long evalId;
    private String evalName;
    private Integer evalWTotal;
    private Integer evalCompleteTotal;
    private Integer evalStatus;
    private String evalDesc;
    private Date createTime;
    private Date updateTime;
    /**
     * Held as text here, unlike the Integer progress in the progress response.
     */
    private String progress;

}
