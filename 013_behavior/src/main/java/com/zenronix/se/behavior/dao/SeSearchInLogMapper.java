package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeSearchInLogPO;

import java.util.List;

/**
 * Every method takes a SeSearchInLogPO as its condition or row object, so callers filter by
 * setting its fields rather than passing separate arguments.
 */
public interface SeSearchInLogMapper {

    /**
     * 按条件查询
     *
     * @param seSearchInLogPO
     * @return
     */
    List<SeSearchInLogPO> selectHisCommodityByCondition(SeSearchInLogPO seSearchInLogPO);

    /**
     * 按条件查询
     *
     * @param seSearchInLogPO
     * @return
     */
    List<SeSearchInLogPO> selectByCondition(SeSearchInLogPO seSearchInLogPO);

    /**
     * 删除
     *
     * @param seSearchInLogPO
     * @return
     */
    int delete(SeSearchInLogPO seSearchInLogPO);

    /**
     * 插入
     *
     * @param seSearchInLogPO
     * @return
     */
    int insert(SeSearchInLogPO seSearchInLogPO);

    /**
     * 修改
     *
     * @param seSearchInLogPO
     * @return
     */
    int update(SeSearchInLogPO seSearchInLogPO);

    List<SeSearchInLogPO> selectNoDetailSearchLogByCondition(SeSearchInLogPO seSearchInLogPO);

    List<SeSearchInLogPO> selectSeSearchInLogPOByUserId(SeSearchInLogPO seSearchInLogPO);
}
