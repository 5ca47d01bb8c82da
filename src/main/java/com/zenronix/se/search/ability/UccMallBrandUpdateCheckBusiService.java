/*
 * Declares two operations that share one request type and one response type, so callers build the
 * same BO whether asking for the add check or the delete check. No state or call order is set
 * here.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiReqBO;
import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiRspBO;

public interface UccMallBrandUpdateCheckBusiService {

    /**
     * 商品搜索服务-新增品牌校验
     * @param uccMallBrandUpdateCheckBusiReqBO
     * @return
     */
    UccMallBrandUpdateCheckBusiRspBO addMallBrand(UccMallBrandUpdateCheckBusiReqBO uccMallBrandUpdateCheckBusiReqBO);

    /**
     * 商品搜索服务-删除品牌校验
     *
     * @param uccMallBrandUpdateCheckBusiReqBO
     * @return
     */
    UccMallBrandUpdateCheckBusiRspBO deleteMallBrand(UccMallBrandUpdateCheckBusiReqBO uccMallBrandUpdateCheckBusiReqBO);
}
