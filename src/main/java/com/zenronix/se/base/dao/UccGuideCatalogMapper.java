/*
 * Declares MyBatis statements for guide catalogs: two condition-driven list queries plus insert,
 * update and delete, each taking a single catalog object whose properties feed the statement.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccGuideCatalogPO;

import java.util.List;

public interface UccGuideCatalogMapper {

    /**
     * 条件查询引导目录列表
     */
    List<UccGuideCatalogPO> selectByCondition(UccGuideCatalogPO uccGuideCatalogPOCondition);

    List<UccGuideCatalogPO> selectCatalogList(UccGuideCatalogPO uccGuideCatalogPO);

    /**
     * 删除引导目录
     */
    int delete(UccGuideCatalogPO uccGuideCatalogPOCondition);

    /**
     * 创建引导目录
     */
    int insert(UccGuideCatalogPO uccGuideCatalogPOCondition);

    /**
     * 更新引导目录
     */
    int update(UccGuideCatalogPO uccGuideCatalogPOCondition);
}
