/*
 * Declares MyBatis statements for brand definitions: a condition lookup, a page lookup by number
 * and size, and insert, update and delete driven by one brand object.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccBrandPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Each write returns the affected row count as MyBatis reports it.
 */
public interface UccBrandMapper {

    /**
     * 条件查询品牌定义列表
     */
    List<UccBrandPO> selectByCondition(UccBrandPO uccBrandPOCondition);

    /**
     * 分页查询
     */
    List<UccBrandPO> selectBrandListPage(@Param("uccBrandPO") UccBrandPO condition, @Param("pageNum") Integer pageNum, @Param("pageSize") Integer pageSize);

    /**
     * 删除品牌定义
     */
    int delete(UccBrandPO uccBrandPOCondition);

    /**
     * 创建品牌定义
     */
    int insert(UccBrandPO uccBrandPOCondition);

    /**
     * 更新品牌定义
     */
    int update(UccBrandPO uccBrandPOCondition);
}
