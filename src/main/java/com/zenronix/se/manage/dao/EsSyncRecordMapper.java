/*
 * Declares access to EsSyncRecord rows by Long id, by index name and by task id, and also writes
 * EsIndexLogPO log records, so sync records and index logs both go through this one mapper.
 * getTaskId binds its argument under the @Param name indexName, so the mapped SQL refers to it by
 * that name.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.EsIndexLogPO;
import com.zenronix.se.manage.dao.po.EsSyncRecord;

import org.apache.ibatis.annotations.Param;

public interface EsSyncRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(EsSyncRecord record);

    int insertSelective(EsSyncRecord record);

    EsSyncRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(EsSyncRecord record);

    int updateByPrimaryKey(EsSyncRecord record);

    int deleteByIndexSName(String indexName);

    EsSyncRecord selectExRecordByTaskId(String taskId);

    EsSyncRecord  getTaskId(@Param("indexName") String indexName);

    int insertEsIndexLogSelective(EsIndexLogPO record);
}
