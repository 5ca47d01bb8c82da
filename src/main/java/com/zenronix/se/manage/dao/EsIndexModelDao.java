/*
 * Declares row-level insert, select, update and delete operations for EsIndexModel records keyed
 * by a Long id, plus selectModelList, which takes no filter and returns a list of models.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.EsIndexModel;

import java.util.List;

public interface EsIndexModelDao {
    int deleteByPrimaryKey(Long id);

    int insert(EsIndexModel record);

    int insertSelective(EsIndexModel record);

    EsIndexModel selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(EsIndexModel record);

    int updateByPrimaryKey(EsIndexModel record);

    List<EsIndexModel> selectModelList();

}
