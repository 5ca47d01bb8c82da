/*
 * Data holder for one word entry, sharing the evalId field with EffectEvaluationRecordBO; Lombok
 * @Data supplies its accessors.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;

@Data
public class EffectEvaluationWordRecordBO {
    private Long evalWId;
    private String evalWord;
    private Long evalId;
    private Integer evalWStatus;
    private Integer searchTotal;
    private Long searchTakeUpTime;
    private String evalReWord;
    private String evalAnalyerWord;
    private String evalCatelog;
    private String evalBrand;
    private Date createTime;
    private Date updateTime;
    /**
     * Stored as a String here, while EffectEvaluationWordRecordRspBO carries its evalWResponse as
     * an Object.
     */
    private String evalWResponse;


}
