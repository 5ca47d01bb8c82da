package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import com.zenronix.se.manage.bo.EntityCacheReqBO;
import com.zenronix.se.manage.bo.EntityCacheRspBO;

/**
 * @des 实体缓存表维护
 */
public interface SearchEntityCacheService {
    /**
     * 实体缓存表添加
     *
     * @param request 搜索词信息
     * @return EntityCacheRspBO
     */
    EntityCacheRspBO addEntityCache(EntityCacheReqBO request);


    /**
     * 实体缓存表修改
     *
     * @param request 搜索词信息
     * @return EntityCacheRspBO
     */
    EntityCacheRspBO updateEntityCache(EntityCacheReqBO request);

    /**
     * 实体缓存表查询
     *
     * @param request 搜索词信息
     * @return RspPage
     */
    RspPage<StandSeEntityCachePo> selectEntityCacheList(EntityCacheReqBO request);

    /**
     * 查询CacheType的枚举
     *
     * @return QueryCacheEnumRspBO
     */
    QueryCacheEnumRspBO queryCacheEnum();

}
