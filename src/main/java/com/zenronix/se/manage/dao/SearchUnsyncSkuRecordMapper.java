/*
 * Declares the MyBatis mapper for SKU records that have not yet synced: operations by primary key,
 * bulk insert, a count, a range query and bulk delete by id.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchUnsyncSkuRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchUnsyncSkuRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchUnsyncSkuRecord record);

    int insertSelective(SearchUnsyncSkuRecord record);

    SearchUnsyncSkuRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchUnsyncSkuRecord record);

    int updateByPrimaryKey(SearchUnsyncSkuRecord record);

    int insertBatch(@Param("list") List<SearchUnsyncSkuRecord> unsyncSkuRecordList);

    /**
     * Returns a boxed Integer, so callers should not rely on unboxing without checking the result.
     */
    Integer queryCount();

    /**
     * start and end bound the rows returned; how the statement uses them decides whether end is a
     * count or a position.
     */
    List<SearchUnsyncSkuRecord> queryPage(@Param("start") Integer start, @Param("end") Integer end);

    /**
     * Deletes every id in the list bound as "list" in one statement and returns the affected row
     * count.
     */
    int delByIds(@Param("list") List<Long> unsyncIds);
}
