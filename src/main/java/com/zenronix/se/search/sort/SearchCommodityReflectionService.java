package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 排序 使用反射实现Service
 */
public interface SearchCommodityReflectionService {

    /**
     * 服务调用
     *
     * @param serviceName
     *
     * @param methodName
     *
     * @param seSearchRspBO
     *
     * @param searchSortMsgBo
     *
     * @return SeSearchRspBO
     *
     * @throws Exception
     */
    SeSearchRspBO invokeService(String serviceName, String methodName, SeSearchRspBO seSearchRspBO, SearchSortMsgBo searchSortMsgBo) throws Exception;
}
