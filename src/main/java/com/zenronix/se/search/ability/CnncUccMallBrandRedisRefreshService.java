/*
 * Declares a single operation that takes a request carrying a list of mall brand ids and returns a
 * RspUccBo-based response, with implementations supplying the behaviour.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo;
import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo;

public interface CnncUccMallBrandRedisRefreshService {

    /**
     * 刷新商城品牌redis的缓存
     * @param cnncUccMallBrandRedisRefreshReqBo 入参
     * @return CnncUccMallBrandRedisRefreshRspBo
     */
    CnncUccMallBrandRedisRefreshRspBo refreshMallBrandRedis(CnncUccMallBrandRedisRefreshReqBo cnncUccMallBrandRedisRefreshReqBo);
}
