/*
 * Declares the data-access operations for EsIndex records keyed by a String id: single-row insert,
 * update, delete and lookup, a no-argument listing query, a name lookup by a Byte type, and
 * queries that return QueryESIndexManageBO views.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.QueryESIndexManageBO;
import com.zenronix.se.manage.dao.po.EsIndex;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EsIndexMapper {

    int deleteByPrimaryKey(String id);

    int insert(EsIndex record);

    int insertSelective(EsIndex record);

    EsIndex selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(EsIndex record);

    int updateByPrimaryKey(EsIndex record);
    List<EsIndex> queryEnableIndex();

    /**
     * 根据类型查询索引名
     * @param iType
     */
    String queryIndexNameByIType(@Param("iType") Byte iType);

    /**
     * Takes the Page object alongside an EsIndex record that serves as the filter.
     */
    List<QueryESIndexManageBO> queryEsIndexList(Page<QueryESIndexManageBO> queryESIndexManageBOPage, EsIndex esIndex);

    /**
     * 按类型查询索引的startNum信息
     * @param esIndex
     * @return
     */
    QueryESIndexManageBO queryIndexStartNumByType(EsIndex esIndex);

    /**
     * 查询主jar包和招采jar包待排数据
     * @return
     */
    QueryESIndexManageBO queryIndexStartTypeWithMilOrEs();
}
