package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.ability.bo.SeSynonymReqBO;
import com.zenronix.se.behavior.po.SeSynonymPO;

import feign.Param;

import java.util.List;

/**
 * Data access for SeSynonymPO. Unlike insert, the batch addAll returns no row count, so callers
 * cannot check how many rows were written.
 */
public interface SeSynonymMapper {

    /**
     * 按条件查询
     *
     * @param seSynonymPO
     * @return
     */
    List<SeSynonymPO> selectByCondition(SeSynonymPO seSynonymPO);

    /**
     * 删除
     *
     * @param seSynonymPO
     * @return
     */
    int delete(SeSynonymPO seSynonymPO);

    /**
     * 插入
     *
     * @param seSynonymPO
     * @return
     */
    int insert(SeSynonymPO seSynonymPO);

    /**
     * 修改
     *
     * @param seSynonymPO
     * @return
     */
    int update(SeSynonymPO seSynonymPO);

    /**
     * 批量插入
     *
     * @param list
     */
    void addAll(@Param("list") List<SeSynonymReqBO> list);
}
