/*
 * Declares insert, select, update and delete by Long id for SeOptimizeRecord. Three paged list
 * reads of SeOptimizeRecordBO cover the unaudited, automatic and audited records. Each takes a
 * Page and a QryOptimizeRecordReqBO and declares throws Exception, so callers must handle or
 * propagate it. The interface also covers batch insert and batch update of record lists and an
 * unfiltered read of query strings.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.QryOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.SeOptimizeRecordBO;
import com.zenronix.se.manage.dao.po.SeOptimizeRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeOptimizeRecordDao {
    int deleteByPrimaryKey(Long id);

    /**
     * insert and insertSelective are separate mapped statements on the same record type. Which
     * columns each one writes is fixed by its SQL, so a caller picks one per write.
     */
    int insert(SeOptimizeRecord record);

    int insertSelective(SeOptimizeRecord record);

    SeOptimizeRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SeOptimizeRecord record);

    int updateByPrimaryKey(SeOptimizeRecord record);

    /**
     * 获取待审核优化语句记录列表
     *
     * @param page
     * @param objInput
     * @return
     */
    List<SeOptimizeRecordBO> getUnauditedOptimizeRecordList(Page<SeOptimizeRecordBO> page, QryOptimizeRecordReqBO objInput) throws Exception;

    /**
     * 获取自动优化记录列表
     *
     * @param page
     * @param objInput
     * @return
     */
    List<SeOptimizeRecordBO> getAutoOptimizeRecordList(Page<SeOptimizeRecordBO> page, QryOptimizeRecordReqBO objInput) throws Exception;

    /**
     * 获取已审核优化语句记录列表
     *
     * @param page
     * @param objInput
     * @return
     */
    List<SeOptimizeRecordBO> getAuditedOptimizeRecordList(Page<SeOptimizeRecordBO> page, QryOptimizeRecordReqBO objInput) throws Exception;

    // 批量更新
    int batchUpdate(@Param("list") List<SeOptimizeRecord> list);

    // 批量插入
    void batchInsert(List<SeOptimizeRecord> seOptimizeRecordList);

    /**
     * 查询搜索语句列表
     *
     * @return
     */
    List<String> selectQueryStrList();
}
