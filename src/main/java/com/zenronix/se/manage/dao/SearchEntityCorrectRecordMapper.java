/*
 * Declares only single-row insert, select, update and delete for SearchEntityCorrectRecord, with
 * select and delete keyed by a Long id.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchEntityCorrectRecord;

public interface SearchEntityCorrectRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchEntityCorrectRecord record);

    int insertSelective(SearchEntityCorrectRecord record);

    SearchEntityCorrectRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchEntityCorrectRecord record);

    int updateByPrimaryKey(SearchEntityCorrectRecord record);
}
