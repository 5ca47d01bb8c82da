/*
 * Declares the MyBatis mapper for the return records of batch words, with insert, read, update and
 * delete by primary key only.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchMaterialBatchWordReturnRecord;

public interface SearchMaterialBatchWordReturnRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchMaterialBatchWordReturnRecord record);

    int insertSelective(SearchMaterialBatchWordReturnRecord record);

    SearchMaterialBatchWordReturnRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchMaterialBatchWordReturnRecord record);

    /**
     * A separate update variant named for BLOB columns sits beside updateByPrimaryKey; the columns
     * each one writes are set by its own statement.
     */
    int updateByPrimaryKeyWithBLOBs(SearchMaterialBatchWordReturnRecord record);

    int updateByPrimaryKey(SearchMaterialBatchWordReturnRecord record);
}
