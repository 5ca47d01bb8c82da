/*
 * MyBatis query that reads one page of rows from a table named by the caller. The key, value and
 * where-clause strings are handed to the statement.
 */
package com.zenronix.se.base.dao;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 〈entityCache表相关查询接口〉
 */
public interface UccEntityCacheSelectMapper {

    /**
     * Rows come back as untyped fastjson JSONObject maps, not entity classes.
     */
    List<JSONObject> selectEntityListPage(
            @Param("tableName") String tableName,
            @Param("entityCacheValue") String entityCacheValue,
            @Param("entityCacheKey") String entityCacheKey,
            @Param("whereSql") String whereSql,
            @Param("pageNum") Integer pageNum,
            @Param("pageSize") Integer pageSize);
}
