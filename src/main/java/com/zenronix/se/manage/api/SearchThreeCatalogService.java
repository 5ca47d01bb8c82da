/*
 * Declares catalog management: listing, moving entries up or down, editing, adding, deleting,
 * switching status, mapping catalogs and querying the mapping tree. Every method declares
 * ZTBusinessException, so callers handle business failures in one way.
 */
package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.AddCatalogInfoReqBO;
import com.zenronix.se.manage.bo.AddCatalogMappingReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogOrderReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogStatusReqBO;
import com.zenronix.se.manage.bo.QryAddCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogListReqBO;
import com.zenronix.se.manage.bo.QryCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogTreeReqBO;
import com.zenronix.se.manage.bo.QryCatalogTreeRspBO;
import com.zenronix.se.manage.bo.UpdateCatalogInfoReqBO;

public interface SearchThreeCatalogService {

    QryCatalogListRspBO queryCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException;

    /**
     * Moving down, moving up and deleting all share one request type, ChangeCatalogOrderReqBO.
     */
    void changeCatalogOrderDown(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    void changeCatalogOrderUp(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    void deleteCatalog(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    void updateByCatalogId(UpdateCatalogInfoReqBO reqBO) throws ZTBusinessException;

    void addCatalog(AddCatalogInfoReqBO reqBO) throws ZTBusinessException;

    void changeCatalogStatus(ChangeCatalogStatusReqBO reqBO) throws ZTBusinessException;

    void addCatalogMappping(AddCatalogMappingReqBO reqBO) throws ZTBusinessException;

    QryCatalogTreeRspBO queryMappingCatalogTree(QryCatalogTreeReqBO reqBO) throws ZTBusinessException;

    /**
     * Reuses the list request type of queryCatalogList but answers with its own response type.
     */
    QryAddCatalogListRspBO queryAddCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException;
}
