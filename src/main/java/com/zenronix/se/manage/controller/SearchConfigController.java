/*
 * Maps POST endpoints under /search/v3/data/searchConfig that read and change the general search
 * query configuration through SearchConfigService. The read endpoints return the service result as
 * is. The two write endpoints turn the first validation error into a ZTBusinessException, call the
 * service and return null.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.SearchConfigService;
import com.zenronix.se.manage.bo.SearchAllConfigReq;
import com.zenronix.se.manage.bo.SearchConfigNewBo;
import com.zenronix.se.manage.bo.SearchSortConfigReq;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新增查询配置 Controller
 */
@RestController
@RequestMapping("/search/v3/data/searchConfig")
@ResponseResultBody
public class SearchConfigController {

    @Autowired
    private SearchConfigService searchConfigService;

    /**
     * 初始化 通用配置-查询配置信息
     */
    @RequestMapping(value="/getInitConfig", method = RequestMethod.POST)
    public Object getInitConfig() {
        // Takes no input; the initial configuration comes entirely from the service.
        return searchConfigService.getInitConfig();
    }

    /**
     * 查询 所有 通用配置-查询配置信息
     */
    @RequestMapping(value="/queryAllConfigList", method = RequestMethod.POST)
    public Object queryAllConfigList(@Valid SearchAllConfigReq reqBO) {
        // The @Valid parameter has no BindingResult after it, so a constraint failure makes Spring
        // throw before the service is called.
        return searchConfigService.queryAllConfigList(reqBO);
    }

    /**
     * 修改 所有 通用配置-查询配置信息
     */
    @RequestMapping(value="/updateAllConfig", method = RequestMethod.POST)
    public Object updateAllConfig(@Valid SearchSortConfigReq reqBO, BindingResult result) {
        // Only the first error's default message is reported, even when several fields fail.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchConfigService.updateAllConfig(reqBO);
        // Returns null once the update completes; an exception from the service propagates
        // unchanged.
        return null;
    }

    /**
     * 添加 通用配置-通用资源配置信息
     */
    @RequestMapping(value="/addAutoConfig", method = RequestMethod.POST)
    public Object addAutoConfig(@Valid SearchConfigNewBo reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // Validated the same way as updateAllConfig; the stored configuration is the only effect,
        // and no operation log is written.
        searchConfigService.addAutoConfig(reqBO);
        return null;
    }
}
