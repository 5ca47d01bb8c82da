package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeCommDetailInLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Data access for SeCommDetailInLogPO; insert, update and delete return the number of rows
 * affected.
 */
public interface SeCommDetailInLogMapper {

    /**
     * 按条件查询
     *
     * @param seCommDetailInLogPO
     * @return
     */
    List<SeCommDetailInLogPO> selectByCondition(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 删除
     *
     * @param seCommDetailInLogPO
     * @return
     */
    int delete(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 插入
     *
     * @param seCommDetailInLogPO
     * @return
     */
    int insert(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 修改
     *
     * @param seCommDetailInLogPO
     * @return
     */
    int update(SeCommDetailInLogPO seCommDetailInLogPO);
    /**
     * 查询一个月内点击的商品
     * @return list
     */
    List<SeCommDetailInLogPO> selectMonthSkuIdList();

    /**
     * The list is bound under the name "ids", so the mapping statement must use that name.
     */
    List<SeCommDetailInLogPO> selectSkuIdByTraceId(@Param("ids") List<String> ids);
}
