package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.po.SeInitDicPO;

import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * Data access for SeInitDicPO. selectSeInitDicList takes its own pageNo and pageSize arguments
 * instead of a paging wrapper.
 */
public interface SeInitDicMapper {

    /**
     * 按条件查询
     *
     * @param seInitDicPO
     * @return
     */
    List<SeInitDicPO> selectByCondition(SeInitDicPO seInitDicPO);

    /**
     * 删除
     *
     * @param seInitDicPO
     * @return
     */
    int delete(SeInitDicPO seInitDicPO);

    /**
     * 插入
     *
     * @param seInitDicPO
     * @return
     */
    int insert(SeInitDicPO seInitDicPO);

    /**
     * 修改
     *
     * @param seInitDicPO
     * @return
     */
    int update(SeInitDicPO seInitDicPO);

    /**
     * 根据词查询词库详情
     *
     * @param list
     * @param pageNo
     * @param pageSize
     * @return
     */
    List<SeInitDicPO> selectSeInitDicList(@Param("list") List<String> list, @Param("pageNo") Integer pageNo, @Param("pageSize") Integer pageSize);

    /**
     * 根据词查询词库
     *
     * @param list 词
     * @return
     */
    List<SeInitDicPO> selectSeInitDicListByDic(@Param("list") List<String> list);

    /**
     * Inserts the whole list in one call and returns nothing, so callers get no row count to
     * check.
     */
    void addAll(@Param("list") List<SeInitDicReqBO> list);
}
