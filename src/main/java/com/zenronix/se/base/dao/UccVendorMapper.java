/*
 * Declares MyBatis statements for vendor records: two condition-driven list queries plus insert,
 * update and delete, each taking one vendor object.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccVendorPO;

import java.util.List;

/**
 * Writes return the affected row count.
 */
public interface UccVendorMapper {

    /**
     * 条件查询產地库列表
     */
    List<UccVendorPO> selectByCondition(UccVendorPO uccVendorPOCondition);

    /**
     * 查询產地库列表
     */
    List<UccVendorPO> selectVendorList(UccVendorPO uccVendorPOCondition);

    /**
     * 删除產地库
     */
    int delete(UccVendorPO uccVendorPOCondition);

    /**
     * 创建產地库
     */
    int insert(UccVendorPO uccVendorPOCondition);

    /**
     * 更新產地库
     */
    int update(UccVendorPO uccVendorPOCondition);
}
