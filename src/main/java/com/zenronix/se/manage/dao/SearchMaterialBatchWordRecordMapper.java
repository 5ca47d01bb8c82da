/*
 * Declares the MyBatis mapper for the word records in a material batch: the usual operations by
 * primary key, a bulk insert, a lookup by batch id, and a paged query that returns search info
 * BOs.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.MaterialBatchReqBO;
import com.zenronix.se.manage.bo.MaterialSearchInfoBO;
import com.zenronix.se.manage.dao.po.SearchMaterialBatchWordRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchMaterialBatchWordRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchMaterialBatchWordRecord record);

    int insertSelective(SearchMaterialBatchWordRecord record);

    SearchMaterialBatchWordRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchMaterialBatchWordRecord record);

    int updateByPrimaryKey(SearchMaterialBatchWordRecord record);

    /**
     * Takes the whole list in one call; MyBatis exposes a single List parameter to the statement
     * under the name "list".
     */
    int insertBatch(List<SearchMaterialBatchWordRecord> mappingRecordList);

    /**
     * Returns a list, which is empty rather than null when the batch has no records.
     */
    List<SearchMaterialBatchWordRecord> queryByBatchId(@Param("batchId") Long batchId);

    /**
     * Uses the same filter type as the batch record query, but its page and result are typed to
     * MaterialSearchInfoBO.
     */
    List<MaterialSearchInfoBO> queryPage(Page<MaterialSearchInfoBO> listPage, MaterialBatchReqBO reqBO);
}
