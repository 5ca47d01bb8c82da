/*
 * Maps POST endpoints under /search/v3/data/channelConfig to list, read, add, update and delete
 * search channel configurations. Each one passes the bound SearchChannelConfigReqBO straight to
 * SearchChannelConfigService and returns its result unchanged. The controller holds no state and
 * adds no checks of its own.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import com.zenronix.se.manage.api.SearchChannelConfigService;
import com.zenronix.se.manage.bo.SearchChannelConfigReqBO;
import com.zenronix.se.manage.bo.SearchChannelConfigRspBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 搜索-频道配置 Controller
 */
@RestController
@RequestMapping("/search/v3/data/channelConfig")
@ResponseResultBody
public class SearchChannelConfigController {
    @Autowired
    private SearchChannelConfigService searchChannelConfigService;


    /**
     * 3.0搜索管理 通用搜索-频道配置 分页查询
     */
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    public RspPage<SearchChannelConfigPO> querySearchChannelConfigList(SearchChannelConfigReqBO reqBO){

        // Paging is left to the service, which builds the RspPage returned here.
        return searchChannelConfigService.querySearchChannelConfigList(reqBO);
    }

    /**
     * 3.0搜索管理 通用搜索-频道配置 按ID查询
     */
    @RequestMapping(value = "/queryById", method = RequestMethod.POST)
    public SearchChannelConfigPO querySearchChannelConfigById(SearchChannelConfigReqBO reqBO){

        // There is no @Valid here, so the lookup runs with whatever fields were bound, including
        // missing ones.
        return searchChannelConfigService.querySearchChannelConfigById(reqBO);
    }

    /**
     * 3.0搜索管理 通用搜索-频道配置 新增
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public SearchChannelConfigRspBO addSearchChannelConfig(@Valid SearchChannelConfigReqBO reqBO){
        // No BindingResult follows the @Valid parameter, so a constraint failure makes Spring
        // throw a binding exception and this call is never reached.
        return searchChannelConfigService.addSearchChannelConfig(reqBO);
    }

    /**
     * 3.0搜索管理 通用搜索-频道配置 修改
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public SearchChannelConfigRspBO updateSearchChannelConfig(@Valid SearchChannelConfigReqBO reqBO){
        // Validated the same way as add; the service's response BO is returned as the body.
        return searchChannelConfigService.updateSearchChannelConfig(reqBO);
    }

    /**
     * 3.0搜索管理 通用搜索-频道配置 按ID删除
     */
    @RequestMapping(value = "/delById", method = RequestMethod.POST)
    public Boolean deleteSearchChannelConfigById(SearchChannelConfigReqBO reqBO){
        // Unvalidated like the id lookup; the service's Boolean becomes the response body.
        return searchChannelConfigService.deleteSearchChannelConfigById(reqBO);
    }
}
