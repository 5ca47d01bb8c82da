package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 操作redis数据
 */
public interface SearchCommodityRedisDataService {
    /**
     * redis数据写入
     *
     * @param rspBO
     *
     * @param searchSortMsgBo
     */
    void writerCache(SeSearchRspBO rspBO, SearchSortMsgBo searchSortMsgBo);

    /**
     * 读取缓存
     *
     * @param searchSortMsgBo
     *
     * @return rspBO
     */
    SeSearchRspBO readCache(SearchSortMsgBo searchSortMsgBo);

    /**
     * 数据初始化
     *
     * @param bo
     *
     * @param searchSortMsgBo
     *
     * @return seSearchRspBO
     */
    SeSearchRspBO dataEncapsulation(SeSearchReqBO bo, SearchSortMsgBo searchSortMsgBo);

    /**
     * 数据封装
     *
     * @param seSearchRspBOCache
     *
     * @param bo
     *
     * @return seSearchRspBO
     */
    SeSearchRspBO dataEncapsulation(SeSearchRspBO seSearchRspBOCache, SeSearchReqBO bo);
}
