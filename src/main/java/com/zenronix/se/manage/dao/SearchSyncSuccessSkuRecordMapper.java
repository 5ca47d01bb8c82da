/*
 * Declares the MyBatis mapper for SKU records that synced successfully, with operations by primary
 * key and a bulk insert.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchSyncSuccessSkuRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (SearchSyncSuccessSkuRecord)表数据库访问层
 */
public interface SearchSyncSuccessSkuRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchSyncSuccessSkuRecord record);

    int insertSelective(SearchSyncSuccessSkuRecord record);

    SearchSyncSuccessSkuRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchSyncSuccessSkuRecord record);

    int updateByPrimaryKey(SearchSyncSuccessSkuRecord record);

    int insertBatch(@Param("list") List<SearchSyncSuccessSkuRecord> records);
}
