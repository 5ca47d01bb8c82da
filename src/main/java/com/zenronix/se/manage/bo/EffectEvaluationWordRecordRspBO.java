/*
 * Response holding a list of word records and an untyped evalWResponse, plus the base fields from
 * RspBaseBO.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.util.List;

@Data
public class EffectEvaluationWordRecordRspBO extends RspBaseBO {

    private List<EffectEvaluationWordRecordBO> boList;

    private Object evalWResponse;

}
