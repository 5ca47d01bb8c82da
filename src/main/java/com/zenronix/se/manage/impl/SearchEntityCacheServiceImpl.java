/*
 * Manages entity-cache definition rows through StandSeEntityCacheMapper: adding, editing, paged
 * listing by condition, and listing the cache-key handling options. Add and update run in a
 * transaction and succeed only when exactly one row is affected; any other count throws
 * SeBusinessException. Update loads the stored row, copies the request over it and saves it. It
 * then reloads SeEntityCache for the old filter id, and also for the new one when the request
 * changes it.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.EntityCacheEnumBO;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.dao.StandSeEntityCacheMapper;
import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import com.zenronix.se.manage.api.SearchEntityCacheService;
import com.zenronix.se.manage.bo.EntityCacheReqBO;
import com.zenronix.se.manage.bo.EntityCacheRspBO;
import com.zenronix.se.manage.enums.CacheKeyDealEnum;
import com.zenronix.se.manage.util.CodeUtil;
import com.zenronix.se.search.job.SeEntityCache;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Maintains entity-cache definitions. An update reloads the entity cache for its filter id.
 */
@Service
public class SearchEntityCacheServiceImpl implements SearchEntityCacheService {

    private static final Logger log = LoggerFactory.getLogger(SearchEntityCacheServiceImpl.class);
    
    @Autowired
    private StandSeEntityCacheMapper standSeEntityCacheMapper;
    
    /**
     * Only updateEntityCache uses this; it reloads cached entities for a given filter id.
     */
    @Autowired
    private SeEntityCache seEntityCache;
    
    @Override
    @Transactional
    public EntityCacheRspBO addEntityCache(EntityCacheReqBO reqBO){
        EntityCacheRspBO rspBO = new EntityCacheRspBO();

        StandSeEntityCachePo standSeEntityCachePo = new StandSeEntityCachePo();
        // Copies the request's same-named properties onto the new row; the id and status set next
        // replace whatever the request supplied.
        BeanUtils.copyProperties(reqBO, standSeEntityCachePo);
        // The id is generated here; new entries always start with status 0.
        standSeEntityCachePo.setEntityCacheId(CodeUtil.generateIntKey());
        standSeEntityCachePo.setStatus(0);
        int result = standSeEntityCacheMapper.insert(standSeEntityCachePo);
        if(result == 1){
            // The returned data is the inserted row object, so the caller sees the generated id.
            rspBO.setData(standSeEntityCachePo);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        }
        // The method declares no checked exceptions, so this exception is unchecked, and under
        // @Transactional Spring's default rule rolls the transaction back.
        throw new SeBusinessException("新增信息失败：新增信息失败");
    }

    @Override
    @Transactional
    public EntityCacheRspBO updateEntityCache(EntityCacheReqBO reqBO) {
        EntityCacheRspBO rspBO = new EntityCacheRspBO();
        // 实例化一个空对象seEntityCacheBO，用于调用SeEntityCache.initLoadEntityCache方法
        JSONObject seEntityCacheBO = new JSONObject();

        // Loading the stored row first lets the update keep fields the request does not carry, and
        // it yields the filter id before the request overwrites it.
        StandSeEntityCachePo standSeEntityCachePo = standSeEntityCacheMapper.selectByPrimaryKey(reqBO.getEntityCacheId());
        if(standSeEntityCachePo == null){
            throw new SeBusinessException("实体缓存信息不存在");
        }
        
        // 记录原来的条件过滤ID，后续更新用到
        String searchFilterId = standSeEntityCachePo.getSearchFilterId();
        
        // Request properties overwrite the loaded row's same-named ones, which is why the old
        // filter id was saved in a local first.
        BeanUtils.copyProperties(reqBO, standSeEntityCachePo);

        int result = standSeEntityCacheMapper.updateByPrimaryKeySelective(standSeEntityCachePo);
        if(result == 1){
            // The cache is reloaded only when exactly one row was updated; it gets an empty JSON
            // object.
            seEntityCache.initLoadEntityCache(searchFilterId, seEntityCacheBO);
            // A second reload happens only for a non-null, different filter id: old "A" and new
            // "B" reload A, then B; a new value of "A" or null reloads only A.
            if (reqBO.getSearchFilterId() != null && !reqBO.getSearchFilterId().equals(searchFilterId)) {
                seEntityCache.initLoadEntityCache(reqBO.getSearchFilterId(), new JSONObject());
            }

            rspBO.setData(standSeEntityCachePo);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        }
        throw new SeBusinessException("修改信息失败：修改信息失败");
    }

    @Override
    public RspPage<StandSeEntityCachePo> selectEntityCacheList(EntityCacheReqBO reqBO) {
        // 分页逻辑
        if (reqBO.getPageNo() < 1) {
            // A page number below 1 becomes 1, and a size below 1 becomes 10; for example, page 0
            // with size -5 queries the first 10 rows.
            reqBO.setPageNo(1);
        }
        if (reqBO.getPageSize() < 1) {
            reqBO.setPageSize(10);
        }

        StandSeEntityCachePo standSeEntityCachePo = new StandSeEntityCachePo();
        // The request's fields become the condition object passed to selectByCondition.
        BeanUtils.copyProperties(reqBO, standSeEntityCachePo);

        // startPage applies paging to the single query run inside doSelectPage.
        Page<StandSeEntityCachePo> page = PageMethod.startPage(reqBO.getPageNo(), reqBO.getPageSize())
                .doSelectPage(() -> standSeEntityCacheMapper.selectByCondition(standSeEntityCachePo));
        List<StandSeEntityCachePo> resultList = page.getResult();
        RspPage<StandSeEntityCachePo> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(resultList);
        // total holds the page count and recordsTotal the row count. For example, 25 rows at size
        // 10 give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Override
    public QueryCacheEnumRspBO queryCacheEnum() {
        QueryCacheEnumRspBO rspBO = new QueryCacheEnumRspBO();
        // Builds one EntityCacheEnumBO per CacheKeyDealEnum constant, in declaration order, with
        // its code and description; no database is read.
        rspBO.setCacheKeyDeal(Arrays.stream(CacheKeyDealEnum.values())
                .map(enumItem -> new EntityCacheEnumBO(enumItem.getCode(), enumItem.getDescription())).collect(Collectors.toList()));
        return rspBO;
    }

}
