package com.zenronix.se.search.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.bo.UccVendorBO;
import com.zenronix.se.search.ability.bo.UccVendorListRspBO;
import com.zenronix.se.search.ability.bo.UccVendorReqBO;
import com.zenronix.se.search.ability.bo.UccVendorRspBO;

/**
 * CRUD contract for vendors with the same shape as UccBrandService: single, list and paged queries
 * plus add, update, save and delete, all taking UccVendorReqBO.
 */
public interface UccVendorService {
    /**
     * 查询单个供应商信息
     *
     * @param reqBo
     * @return UccVendorRspBO
     */

    UccVendorRspBO queryUccVendorSingle(UccVendorReqBO reqBo);
    /**
     * 查询供应商信息
     *
     * @param reqBo
     * @return UccVendorListRspBO
     */
    UccVendorListRspBO queryUccVendorList(UccVendorReqBO reqBo);

    /**
     * 查询供应商信息
     *
     * @param reqBo
     * @return RspPage<UccVendorBO>
     */
    RspPage<UccVendorBO> queryUccVendorListPage(UccVendorReqBO reqBo);

    /**
     * 添加供应商信息
     *
     * @param reqBo
     * @return UccVendorRspBO
     */
    UccVendorRspBO addUccVendor(UccVendorReqBO reqBo);

    /**
     * 修改供应商
     *
     * @param reqBo
     * @return UccVendorRspBO
     */
    UccVendorRspBO updateUccVendor(UccVendorReqBO reqBo);

    /**
     * 保存供应商信息表
     *
     * @param reqBo
     * @return UccVendorRspBO
     */
    UccVendorRspBO saveUccVendor(UccVendorReqBO reqBo);

    /**
     * 删除供应商
     *
     * @param reqBo
     * @return UccVendorRspBO
     */
    UccVendorRspBO deleteUccVendor(UccVendorReqBO reqBo);
}
