/*
 * MyBatis data access for index templates, keyed by a long id and scoped by search channel type.
 * Besides key-based insert, update and delete, templates can be found or updated by their type
 * byte, and listed or removed for a whole channel. The full-text and vector index types of a
 * channel can also be listed.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.bo.IndexTypeBO;
import com.zenronix.se.base.dao.po.EsIndexTemplate;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EsIndexTemplateMapper {
    int deleteByPrimaryKey(Long id);

    int insert(EsIndexTemplate record);

    int insertSelective(EsIndexTemplate record);

    /**
     * Null when no template has this id.
     */
    EsIndexTemplate selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(EsIndexTemplate record);

    int updateByPrimaryKeyWithBLOBs(EsIndexTemplate record);

    int updateByPrimaryKey(EsIndexTemplate record);

    /**
     * Single-row lookup by type within a search channel: null when none matches, and MyBatis
     * throws if several templates share the type there.
     */
    EsIndexTemplate selectBytType(@Param("tType") Byte tType, @Param("seChannelType") Long seChannelType);

    int updateByTTypeSelective(EsIndexTemplate record);

    List<IndexTypeBO> queryESIndexType(@Param("seChannelType") Long seChannelType);
    List<IndexTypeBO> queryVectorIndexType(@Param("seChannelType") Long seChannelType);

    /**
     * 查询、删除一个频道的索引模板
     */
    List<EsIndexTemplate> queryBySeChannelType(@Param("seChannelType") Long seChannelType);

    /**
     * Returns the number of templates removed for the channel.
     */
    int deleteBySeChannelType(@Param("seChannelType") Long seChannelType);
}
