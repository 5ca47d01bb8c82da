/*
 * Declares the MyBatis mapper for search history records, with insert, read, update and delete by
 * primary key only; the int results are the row counts MyBatis reports.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchHistoryRecord;

public interface SearchHistoryRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchHistoryRecord record);

    int insertSelective(SearchHistoryRecord record);

    SearchHistoryRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchHistoryRecord record);

    int updateByPrimaryKey(SearchHistoryRecord record);
}
