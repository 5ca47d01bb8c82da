/*
 * Declares the MyBatis mapper for material batch records: the usual operations by primary key,
 * plus a paged query that returns BO views.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.MaterialBatchReqBO;
import com.zenronix.se.manage.bo.MaterialBatchSearchRecordBO;
import com.zenronix.se.manage.dao.po.SearchMaterialBatchRecord;

import java.util.List;

public interface SearchMaterialBatchRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchMaterialBatchRecord record);

    int insertSelective(SearchMaterialBatchRecord record);

    SearchMaterialBatchRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchMaterialBatchRecord record);

    int updateByPrimaryKey(SearchMaterialBatchRecord record);

    List<MaterialBatchSearchRecordBO> queryPage(Page<MaterialBatchSearchRecordBO> listPage, MaterialBatchReqBO reqBO);
}
