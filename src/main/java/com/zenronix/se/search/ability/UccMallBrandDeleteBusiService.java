/*
 * Declares a single operation that turns a delete request BO into its response BO. The contract
 * keeps no state and puts no order on calls.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityRspBo;

public interface UccMallBrandDeleteBusiService {

    /**
     * 商品搜索服务-删除品牌信息
     *
     * @param uccMallBrandDeleteAbilityReqBo 入参
     * @return UccMallBrandDeleteAbilityRspBo
     */
    UccMallBrandDeleteAbilityRspBo deleteBrandInfo(UccMallBrandDeleteAbilityReqBo uccMallBrandDeleteAbilityReqBo);
}
