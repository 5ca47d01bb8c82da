package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeSearchInLogPO;

import java.util.List;

public interface SeSearchInLogMapper {
    List<SeSearchInLogPO> selectHisCommodityByCondition(SeSearchInLogPO seSearchInLogPO);

    /**
     * 根据条件查询 如memIdIn、userId、categoryIdIn
     *
     * @param seSearchInLogPO seSearchInLogPO
     * @return List<SeSearchInLogPO> List<SeSearchInLogPO>
     */
    List<SeSearchInLogPO> selectByCondition(SeSearchInLogPO seSearchInLogPO);

    int delete(SeSearchInLogPO seSearchInLogPO);

    int insert(SeSearchInLogPO seSearchInLogPO);

    int update(SeSearchInLogPO seSearchInLogPO);

    /**
     * 根据条件查询 查询条件 如:categoryId一级、二级、三级，skuStatus商品状态，shopCode卖场编码
     * 检索记录匹配不到详情列表
     *
     * @param seSearchInLogPO seSearchInLogPO
     * @return List<SeSearchInLogPO> List<SeSearchInLogPO>
     */
    List<SeSearchInLogPO> selectNoDetailSearchLogByCondition(SeSearchInLogPO seSearchInLogPO);


    /**
     * 根据userId查询检索记录
     */
    List<SeSearchInLogPO> selectSeSearchInLogPOByUserId(SeSearchInLogPO seSearchInLogPO);

    /**
     * 根据traceId获取searchId
     *
     * @param traceId traceId
     * @return 检索记录id
     */
    Long selectSearchIdByTraceId(String traceId);
}
