/*
 * Declares the MyBatis mapper for records of failed message consumption, with insert, read, update
 * and delete by primary key, including an update variant named for BLOB columns.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchMqConsumeFailRecord;

public interface SearchMqConsumeFailRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchMqConsumeFailRecord record);

    int insertSelective(SearchMqConsumeFailRecord record);

    SearchMqConsumeFailRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchMqConsumeFailRecord record);

    int updateByPrimaryKeyWithBLOBs(SearchMqConsumeFailRecord record);

    int updateByPrimaryKey(SearchMqConsumeFailRecord record);
}
