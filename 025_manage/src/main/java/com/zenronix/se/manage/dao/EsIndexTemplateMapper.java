/*
 * Declares the data-access operations for EsIndexTemplate records keyed by a Long id, with extra
 * lookup and update by a Byte type value and a query returning IndexTypeBO rows.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.IndexTypeBO;
import com.zenronix.se.manage.dao.po.EsIndexTemplate;

import java.util.List;

public interface EsIndexTemplateMapper {

    int deleteByPrimaryKey(Long id);

    int insert(EsIndexTemplate record);

    int insertSelective(EsIndexTemplate record);

    EsIndexTemplate selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(EsIndexTemplate record);

    int updateByPrimaryKeyWithBLOBs(EsIndexTemplate record);

    int updateByPrimaryKey(EsIndexTemplate record);
    //根据类型查询模板
    EsIndexTemplate selectBytType(Byte tType);
    //根据类型更新模板
    int updateByTTypeSelective(EsIndexTemplate record);
    List<IndexTypeBO> queryIndexType();
}
