package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityRspBo;

/**
 * @Description 商品搜索服务-修改品牌信息
 */
public interface UccMallBrandUpdateBusiService {
    /**
     * @param uccMallBrandUpdateAbilityReqBo
     * @return UccMallBrandUpdateAbilityRspBo
     * @Description 商品搜索服务-修改品牌信息
     */
    UccMallBrandUpdateAbilityRspBo updateBrandInfo(UccMallBrandUpdateAbilityReqBo uccMallBrandUpdateAbilityReqBo);
}
