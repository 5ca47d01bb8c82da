/*
 * Declares access to per-word evaluation records: insert, select, update and delete by Long id, a
 * batch insert and a read of all records for one evaluation id bound as evalId. A BO list read is
 * filtered by field values taken from a SearchEvaluationWordRecord.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.EffectEvaluationWordRecordBO;
import com.zenronix.se.manage.dao.po.SearchEvaluationWordRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchEvaluationWordRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchEvaluationWordRecord record);

    int insertSelective(SearchEvaluationWordRecord record);

    SearchEvaluationWordRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchEvaluationWordRecord record);

    /**
     * A separate full update next to updateByPrimaryKey on the same record type, so callers choose
     * between the two statements.
     */
    int updateByPrimaryKeyWithBLOBs(SearchEvaluationWordRecord record);

    int updateByPrimaryKey(SearchEvaluationWordRecord record);

    int insertBatch(List<SearchEvaluationWordRecord> searchEvaluationWordRecordList);

    /**
     * 通过测评id查询
     * @param evalId
     * @return
     */
    List<SearchEvaluationWordRecord> queryByEvalId(@Param("evalId") Long evalId);

    /**
     * Uses the entity type itself as the filter object and returns EffectEvaluationWordRecordBO
     * rows instead of entities.
     */
    List<EffectEvaluationWordRecordBO> queryEvaluationWordList(SearchEvaluationWordRecord input);
}
