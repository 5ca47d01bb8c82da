package com.zenronix.se.base.dao;

import com.zenronix.se.base.bo.QueryESIndexManageBO;
import com.zenronix.se.base.dao.po.EsIndex;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EsIndexMapper {
    /**
     * Keyed by index name, not a numeric id; the returned count is the number of rows removed.
     */
    int deleteByPrimaryKey(String indexName);

    /**
     * 删除一个频道的索引
     */
    int deleteBySeChannelType(@Param("seChannelType") Long seChannelType);

    int insert(EsIndex record);

    int insertSelective(EsIndex record);

    /**
     * Null when the channel has no index of this name.
     */
    EsIndex selectByPrimaryKey(@Param("indexSName") String indexName, @Param("seChannelType") Long seChannelType);

    int updateByPrimaryKeySelective(EsIndex record);

    int updateByPrimaryKey(EsIndex record);

    /**
     * Empty list, not null, when nothing matches.
     */
    List<EsIndex> queryEnableIndex();

    /**
     * 根据索引类型查询索引名称
     * @param iType
     * @return
     */
    String queryIndexNameByIType(@Param("iType") Byte iType);

    /**
     * ES索引列表查询
     * @param esIndex
     * @param mark 0：全文检索的索引类型（1、2、4），1：向量检索的索引类型（1、3、5），其他：不限
     * @return
     */
    List<QueryESIndexManageBO> queryEsIndexList(@Param("esIndex") EsIndex esIndex, @Param("mark") Integer mark);

    /**
     * 查询指定索引类型的最大序号索引名称
     * @param esIndex
     * @return
     */
    QueryESIndexManageBO queryIndexStartNumByType(EsIndex esIndex);

    /**
     * 查询当前使用中的es索引最大序号的索引名称
     * @return
     */
    QueryESIndexManageBO queryIndexStartTypeWithMilOrEs();

    /**
     * 查询渠道下的索引
     * @param seChannelType
     * @return
     */
    List<EsIndex> queryBySeChannelType(@Param("seChannelType") Long seChannelType);
}
