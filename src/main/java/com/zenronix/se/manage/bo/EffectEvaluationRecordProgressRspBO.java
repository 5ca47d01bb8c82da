/*
 * Response with two totals and a progress value for an evaluation record, plus the fields
 * inherited from RspBaseBO.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

/**
 * @Description 评测记录进度
 */
@Data
public class EffectEvaluationRecordProgressRspBO extends RspBaseBO {

    private Integer evalWTotal;

    private Integer evalCompleteTotal;

    private Integer progress;

}
