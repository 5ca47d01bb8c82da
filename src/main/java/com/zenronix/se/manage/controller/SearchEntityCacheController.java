/*
 * Maps POST endpoints under /search/v3/data/entityCache to add, update and page through entity
 * cache settings, and to list the available cache keys. Each one delegates to
 * SearchEntityCacheService with an EntityCacheReqBO. Add and update validate the request and
 * report the first error as a ZTBusinessException. All four return the service result directly.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import com.zenronix.se.manage.api.SearchEntityCacheService;
import com.zenronix.se.manage.bo.EntityCacheReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用缓存 Controller
 *
 */
@RestController
@RequestMapping("/search/v3/data/entityCache")
@ResponseResultBody
public class SearchEntityCacheController {

    @Autowired
    private SearchEntityCacheService searchEntityCacheService;

    /**
     *  通用缓存配置 添加方法
     */
    @RequestMapping(value="/addEntityCache", method = RequestMethod.POST)
    public Object addEntityCache(@Valid EntityCacheReqBO reqBO, BindingResult result) {
        // Only the first error's default message is reported; later failures stay hidden.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // Unlike the write endpoints in the other controllers, this returns the service result
        // rather than null.
        return searchEntityCacheService.addEntityCache(reqBO);
    }

    /**
     *  通用缓存配置 修改方法
     */
    @RequestMapping(value="/updateEntityCache", method = RequestMethod.POST)
    public Object updateEntityCache(@Valid EntityCacheReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // Validated the same way as add, and also returns the service result.
        return searchEntityCacheService.updateEntityCache(reqBO);
    }

    /**
     *  通用缓存配置 查询方法
     */
    @RequestMapping(value="/listPage", method = RequestMethod.POST)
    public RspPage<StandSeEntityCachePo> selectEntityCacheList(EntityCacheReqBO reqBO, BindingResult result) {
        // Without @Valid, this BindingResult holds only binding errors, such as a value that
        // cannot convert to its field type; constraint annotations on the BO are not checked here.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return searchEntityCacheService.selectEntityCacheList(reqBO);
    }


    /**
     *  通用缓存配置 查询 缓存key
     */
    @RequestMapping(value="/queryEnum", method = RequestMethod.POST)
    public Object queryCacheEnum() {
        // Takes no input and returns whatever cache key enumeration the service provides.
        return searchEntityCacheService.queryCacheEnum();
    }
}
