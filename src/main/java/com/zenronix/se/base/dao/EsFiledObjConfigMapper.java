/*
 * MyBatis data access for rows that link entity properties to search fields. Rows are keyed by an
 * integer id and can be looked up by an example record, by status or by search channel. Rows can
 * also be deleted in bulk from an id list.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 实体类的某个属性跟检索字段的映射关系
 */
public interface EsFiledObjConfigMapper {

    int insert(EsFiledObjConfigPo record);

    int deleteByPrimaryKey(Integer id);

    /**
     * Null when no row has this id.
     */
    EsFiledObjConfigPo selectByPrimaryKey(Integer id);

    List<EsFiledObjConfigPo> selectAll();

    List<EsFiledObjConfigPo> selectByCondition(EsFiledObjConfigPo record);

    int updateByPrimaryKey(EsFiledObjConfigPo record);

    int updateByPrimaryKeySelective(EsFiledObjConfigPo record);

    List<EsFiledObjConfigPo> selectByStatus(@Param("status") Integer status);

    /**
     * Returns the number of rows removed. The id list is bound under the name ids.
     */
    int deleteByIds(@Param("ids") List<Integer> ids);

    /**
     * 查询一个频道的ES对象字段配置
     */
    List<EsFiledObjConfigPo> selectBySeChannelType(@Param("seChannelType") Long seChannelType);
}
