package com.zenronix.se.behavior.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.ability.bo.OperLogPO;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeCommDetailInLogMapper {

    /**
     * 根据条件查询 如memIdIn、categoryId一级、categoryId二级、categoryId三级
     *
     * @param seCommDetailInLogPO seCommDetailInLogPO
     * @return List<SeCommDetailInLogPO> List<SeCommDetailInLogPO>
     */
    List<SeCommDetailInLogPO> selectByCondition(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 删除
     *
     * @param seCommDetailInLogPO seCommDetailInLogPO
     * @return int
     */
    int delete(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 插入
     *
     * @param seCommDetailInLogPO seCommDetailInLogPO
     * @return int
     */
    int insert(SeCommDetailInLogPO seCommDetailInLogPO);

    /**
     * 更新
     *
     * @param seCommDetailInLogPO seCommDetailInLogPO
     * @return int
     */
    int update(SeCommDetailInLogPO seCommDetailInLogPO);

    List<SeCommDetailInLogPO> selectMonthSkuIdList();

    /**
     * 根据traceId获取skuId列表
     *
     * @param traceIds 日志id列表
     * @return 返回skuId列表
     */
    List<SeCommDetailInLogPO> selectSkuIdByTraceId(@Param("ids") List<String> traceIds);

    List<SeCommDetailInLogPO> selectSkuIdByTraceIdByPage(Page<OperLogPO> operLogPage, @Param("ids") List<String> traceIds);
}
