package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.AddCatalogInfoReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogOrderReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogStatusReqBO;
import com.zenronix.se.manage.bo.QryAddCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogListReqBO;
import com.zenronix.se.manage.bo.QryCatalogListRspBO;
import com.zenronix.se.manage.bo.UpdateCatalogInfoReqBO;

/**
 * @description: 四级目录
 */
public interface SearchFourCatalogService {
    /**
     * 查询目录信息列表
     *
     * @param reqBO 目录信息
     * @return QryCatalogListRspBO
     */
    QryCatalogListRspBO queryCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException;

    /**
     * 目录规则下移
     *
     * @param reqBO 目录信息
     * @throws ZTBusinessException
     */
    void changeCatalogOrderDown(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    /**
     * 目录规则上移
     *
     * @param reqBO 目录信息
     * @throws ZTBusinessException
     */
    void changeCatalogOrderUp(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    /**
     * 目录信息删除
     *
     * @param reqBO 目录信息
     * @throws ZTBusinessException
     */
    void deleteCatalog(ChangeCatalogOrderReqBO reqBO) throws ZTBusinessException;

    /**
     * 修改目录规则
     *
     * @param reqBO 目录信息
     * @throws ZTBusinessException
     */
    void updateByCatalogId(UpdateCatalogInfoReqBO reqBO) throws ZTBusinessException;

    /**
     * 新增目录信息
     *
     * @param reqBO 目录信息
     * @throws ZTBusinessException
     */
    void addCatalog(AddCatalogInfoReqBO reqBO) throws ZTBusinessException;

    /**
     * 修改目录信息状态
     *
     * @param reqBO 目录信息
     */
    void changeCatalogStatus(ChangeCatalogStatusReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询可新增目录列表
     *
     * @param reqBO 目录信息
     * @return QryAddCatalogListRspBO
     */
    QryAddCatalogListRspBO queryAddCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException;

}
