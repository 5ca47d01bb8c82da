package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeWordPO;

import java.util.List;

/**
 * Plain data access for SeWordPO; insert, update and delete return the affected row count for
 * callers to check.
 */
public interface SeWordMapper {

    /**
     * 按条件查询
     *
     * @param seWordPO
     * @return
     */
    List<SeWordPO> selectByCondition(SeWordPO seWordPO);

    /**
     * 删除
     *
     * @param seWordPO
     * @return
     */
    int delete(SeWordPO seWordPO);

    /**
     * 插入
     *
     * @param seWordPO
     * @return
     */
    int insert(SeWordPO seWordPO);

    /**
     * 修改
     *
     * @param seWordPO
     * @return
     */
    int update(SeWordPO seWordPO);
}
