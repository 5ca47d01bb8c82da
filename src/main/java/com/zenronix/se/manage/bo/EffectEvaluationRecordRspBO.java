/*
 * Paged response whose page rows are EffectEvaluationRecordBO entries; it declares no fields of
 * its own.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;

import java.io.Serializable;

public class EffectEvaluationRecordRspBO extends RspPage<EffectEvaluationRecordBO> implements Serializable {
}
