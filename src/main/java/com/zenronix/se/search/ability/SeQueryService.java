/*
 * Groups search entry points: three operations take an ExecuteSearchReqBO and return an
 * ExecuteSearchRspBO, while a no-argument operation returns an SeEntityCacheRspBO. Nothing here
 * holds state or fixes an order of calls.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.ability.bo.SeEntityCacheRspBO;

public interface SeQueryService {

    /**
     * 指南查询
     *
     * @param executeSearchReqBO
     * @return
     */
    ExecuteSearchRspBO search(ExecuteSearchReqBO executeSearchReqBO);

    /**
     * 简单查询
     *
     * @param executeSearchReqBO
     * @return
     */
    ExecuteSearchRspBO simpleSearch(ExecuteSearchReqBO executeSearchReqBO);

    /**
     * 缓存刷新
     *
     * @return
     */
    SeEntityCacheRspBO refreshCache();

    /**
     * 类目查询
     *
     * @param executeSearchReqBO
     * @return
     */
    ExecuteSearchRspBO categoryList(ExecuteSearchReqBO executeSearchReqBO);

}
