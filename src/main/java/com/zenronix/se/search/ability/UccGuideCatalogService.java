package com.zenronix.se.search.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.bo.UccGuideCatalogBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogListRspBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogReqBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogRspBO;

/**
 * CRUD contract for guide catalogs with the same shape as the brand and vendor services: single,
 * list and paged queries, then add, update, save and delete, all taking UccGuideCatalogReqBO.
 */
public interface UccGuideCatalogService {
    /**
     * 查询单个导购目录信息
     *
     * @param reqBo
     * @return UccGuideCatalogRspBO
     */

    UccGuideCatalogRspBO queryUccGuideCatalogSingle(UccGuideCatalogReqBO reqBo);
    /**
     * 查询导购目录信息
     *
     * @param reqBo
     * @return UccGuideCatalogListRspBO
     */
    UccGuideCatalogListRspBO queryUccGuideCatalogList(UccGuideCatalogReqBO reqBo);

    /**
     * 查询导购目录信息
     *
     * @param reqBo
     * @return RspPage<UccGuideCatalogBO>
     */
    RspPage<UccGuideCatalogBO> queryUccGuideCatalogListPage(UccGuideCatalogReqBO reqBo);

    /**
     * 添加导购目录信息
     *
     * @param reqBo
     * @return UccGuideCatalogRspBO
     */
    UccGuideCatalogRspBO addUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 修改导购目录
     *
     * @param reqBo
     * @return UccGuideCatalogRspBO
     */
    UccGuideCatalogRspBO updateUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 保存导购目录信息表
     *
     * @param reqBo
     * @return UccGuideCatalogRspBO
     */
    UccGuideCatalogRspBO saveUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 删除导购目录
     *
     * @param reqBo
     * @return UccGuideCatalogRspBO
     */
    UccGuideCatalogRspBO deleteUccGuideCatalog(UccGuideCatalogReqBO reqBo);
}
