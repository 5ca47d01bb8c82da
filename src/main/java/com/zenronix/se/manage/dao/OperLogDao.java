/*
 * Declares insert, delete, update, lookup, existence-check and paged-list operations on OperLogPO
 * operation-log records, keyed by a primitive long id, plus a batch insert of a list.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.ability.bo.OperLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperLogDao {
    int insert(OperLogPO record);

    int deleteById(long logId);

    int deleteByIds(int[] logId);

    int deleteBy(OperLogPO record);

    int updateById(OperLogPO record);

    OperLogPO getModelById(long logId);

    OperLogPO getModelBy(OperLogPO record);

    List<OperLogPO> getList(OperLogPO record);

    List<OperLogPO> getListPage(Page<OperLogPO> page, OperLogPO record);

    int getCheckById(long logId);

    int getCheckBy(OperLogPO record);

    void insertBatch(List<OperLogPO> operList);
}
