/*
 * Declares access to SearchEvaluationWordReturnRecord rows: insert, select, update and delete by
 * Long id, and a batch insert whose list is bound under the @Param name list. A BO list read for
 * one evaluation id is bound as evalId, so the SQL addresses each argument by those names.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordBO;
import com.zenronix.se.manage.dao.po.SearchEvaluationWordReturnRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchEvaluationWordReturnRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchEvaluationWordReturnRecord record);

    int insertSelective(SearchEvaluationWordReturnRecord record);

    SearchEvaluationWordReturnRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchEvaluationWordReturnRecord record);

    int updateByPrimaryKey(SearchEvaluationWordReturnRecord record);

    int insertBatch(@Param("list") List<SearchEvaluationWordReturnRecord> list);

    List<SearchEvaluationWordReturnRecordBO> queryEvaluationWordReturnRecordList(@Param("evalId") Long evalId);
}
