/*
 * Declares create, read, update and delete access to guide catalog records, with every method
 * driven by one request type, UccGuideCatalogReqBO. Reads come back as a single response, a list
 * response or a RspPage of UccGuideCatalogBO, while add, update, save and delete each return
 * UccGuideCatalogRspBO. No method declares a checked exception.
 */
package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.bo.UccGuideCatalogBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogListRspBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogReqBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogRspBO;

public interface UccGuideCatalogService {

    /**
     * 查询单个对象
     * @param reqBo
     */
    UccGuideCatalogRspBO queryUccGuideCatalogSingle(UccGuideCatalogReqBO reqBo);

    /**
     * 查询对象列表
     * @param reqBo
     */
    UccGuideCatalogListRspBO queryUccGuideCatalogList(UccGuideCatalogReqBO reqBo);

    /**
     * 分页查询对象列表
     * @param reqBo
     */
    RspPage<UccGuideCatalogBO> queryUccGuideCatalogListPage(UccGuideCatalogReqBO reqBo);

    /**
     * 新增对象
     * @param reqBo
     */
    UccGuideCatalogRspBO addUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 修改对象
     * @param reqBo
     */
    UccGuideCatalogRspBO updateUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 保存对象，新增或修改
     * @param reqBo
     */
    UccGuideCatalogRspBO saveUccGuideCatalog(UccGuideCatalogReqBO reqBo);

    /**
     * 删除对象
     * @param reqBo
     */
    UccGuideCatalogRspBO deleteUccGuideCatalog(UccGuideCatalogReqBO reqBo);

}
