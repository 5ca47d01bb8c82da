/*
 * Declares insert, select, update and delete by Long id for SearchEvaluationRecord, plus one paged
 * list read.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.EffectEvaluationRecordBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordReqBO;
import com.zenronix.se.manage.dao.po.SearchEvaluationRecord;

import java.util.List;

public interface SearchEvaluationRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchEvaluationRecord record);

    int insertSelective(SearchEvaluationRecord record);

    SearchEvaluationRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchEvaluationRecord record);

    int updateByPrimaryKey(SearchEvaluationRecord record);

    /**
     * Takes the Page object alongside an EffectEvaluationRecordReqBO filter and returns
     * EffectEvaluationRecordBO rows rather than SearchEvaluationRecord entities.
     */
    List<EffectEvaluationRecordBO> queryEffectEvaluationRecordList(Page<EffectEvaluationRecordBO> page, EffectEvaluationRecordReqBO in);
}
