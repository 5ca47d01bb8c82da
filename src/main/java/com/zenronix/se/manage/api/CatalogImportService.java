package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.FourCatalogImportRsp;
import com.zenronix.se.manage.bo.ThreeCatalogImportRsp;

import java.util.List;

/**
 * @description: 目录导入导出服务
 */
public interface CatalogImportService {
    /**
     * 四级目录导入
     *
     * @param rows 模板信息
     * @return FourCatalogImportRsp
     */
    FourCatalogImportRsp fourCatalogImport(List<List<String>> rows) throws ZTBusinessException;

    /**
     * 四级目录导出
     *
     * @return ExportCatalogRspBO
     */
    ExportCatalogRspBO exportCatalogList() throws ZTBusinessException;

    /**
     * 三级目录导入
     *
     * @param rows 模板信息
     * @return ThreeCatalogImportRsp
     */
    ThreeCatalogImportRsp threeCatalogImport(List<List<String>> rows) throws ZTBusinessException;
}
