/*
 * Declares access to SearchCommonWordsMappingRecordPO rows grouped under a Long wId: insert,
 * select, update and delete by id. Reads return SearchCommonReNameBO entries for a wId or for one
 * name within a wId, and a Set of names for a wId. The interface also covers deleting all rows of
 * a wId, a bulk status change for a list and an unfiltered load for cache setup.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchAllCommonDataBO;
import com.zenronix.se.manage.bo.SearchCommonReNameBO;
import com.zenronix.se.manage.dao.po.SearchCommonWordsMappingRecordPO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface SearchCommonWordsMappingRecordDao {
    int deleteByPrimaryKey(Long id);

    int insert(SearchCommonWordsMappingRecordPO record);

    int insertSelective(SearchCommonWordsMappingRecordPO record);

    SearchCommonWordsMappingRecordPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchCommonWordsMappingRecordPO record);

    int updateByPrimaryKey(SearchCommonWordsMappingRecordPO record);

    List<SearchCommonReNameBO> selectByWId(Long cId);

    SearchCommonReNameBO selectByWRName(String wRName, Long wId);

    int deleteByWId(Long wId);

    /**
     * 根据id修改原名称状态
     *
     * @param cBOList
     * @param cStatus
     */
    void updateByWIdList(@Param("cBOList") List<SearchCommonReNameBO> cBOList, @Param("wReStatus") Integer cStatus);

    /**
     * 查询名字
     *
     * @param wId
     * @return
     */
    Set<String> selectNameByWId(Long wId);

    /**
     * 缓存数据初始化使用
     *
     * @return
     */
    List<SearchAllCommonDataBO> selectAllData();
}
