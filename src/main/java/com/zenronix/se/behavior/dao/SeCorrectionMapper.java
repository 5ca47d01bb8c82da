package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeCorrectionPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeCorrectionMapper {

    /**
     * 按条件查询
     *
     * @param seCorrectionPO
     * @return
     */
    List<SeCorrectionPO> selectByCondition(SeCorrectionPO seCorrectionPO);

    /**
     * 删除
     *
     * @param seCorrectionPO
     * @return
     */
    int delete(SeCorrectionPO seCorrectionPO);

    /**
     * 插入
     *
     * @param seCorrectionPO
     * @return
     */
    int insert(SeCorrectionPO seCorrectionPO);

    /**
     * 修改
     *
     * @param seCorrectionPO
     * @return
     */
    int update(SeCorrectionPO seCorrectionPO);

    /**
     * 获取可用的词
     *
     * @param likeSynonymList
     * @param likeCorrectionList
     * @return
     */
    List<SeCorrectionPO> selectAllBySynonymListLikeOrCorrectionListLike(@Param("likeSynonymList") String likeSynonymList, @Param("likeCorrectionList") String likeCorrectionList);

    /**
     * 获取可替换的词
     *
     * @param likeCorrectionList
     * @return
     */
    List<SeCorrectionPO> selectAllByCorrectionListLike(@Param("likeCorrectionList") String likeCorrectionList);
}
