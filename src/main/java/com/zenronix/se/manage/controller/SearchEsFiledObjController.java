/*
 * Spring REST controller for the searchable object configuration under /search/v3/data/filedObj,
 * offering list, lookup by ID, add, update, single and batch delete, and an enum query. Every
 * endpoint passes its input unchanged to SearchEsFiledObjService and returns that service's
 * result. Most endpoints bind their BO from request parameters. Only deleteBatch reads a JSON
 * body.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.manage.api.SearchEsFiledObjService;
import com.zenronix.se.manage.bo.EsFiledObjConfigDelReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigRspBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 可搜索对象配置控制器
 **/
@RestController
@RequestMapping("/search/v3/data/filedObj")
@ResponseResultBody
public class SearchEsFiledObjController {

    /**
     * This is the controller's only field, so no state is kept between requests.
     */
    @Autowired
    private SearchEsFiledObjService searchEsFiledObjService;

    /**
     * 查询可搜索对象配置
     *
     * @return com.ohaotian.plugin.base.bo.RspPage<com.zenronix.se.base.dao.po.EsFiledObjConfigPo>
     */
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    public RspPage<EsFiledObjConfigPo> queryEsFiledObjConfigList(EsFiledObjConfigReqBO bo) {
        // No @RequestBody here, so the BO's fields come from query or form parameters, not from a
        // JSON body.
        return searchEsFiledObjService.queryEsFiledObjConfigList(bo);
    }

    /**
     * 根据ID查询可搜索对象配置
     *
     * @return com.zenronix.se.base.dao.po.EsFiledObjConfigPo
     */
    @RequestMapping(value = "/queryById", method = RequestMethod.POST)
    public EsFiledObjConfigPo queryEsFiledObjConfigById(EsFiledObjConfigReqBO bo) {
        // This uses the same request BO as the list query. Which of its fields the service uses
        // for the lookup is decided by the service.
        return searchEsFiledObjService.queryEsFiledObjConfigById(bo);
    }

    /**
     * 新增可搜索对象配置
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public EsFiledObjConfigRspBO addEsFiledObjConfig(@Valid EsFiledObjConfigReqBO bo) {
        // @Valid is used without a BindingResult parameter, so a constraint violation raises a
        // binding exception before the service is called.
        return searchEsFiledObjService.addEsFiledObjConfig(bo);
    }

    /**
     * 修改可搜索对象配置
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public EsFiledObjConfigRspBO updateEsFiledObjConfig(@Valid EsFiledObjConfigReqBO bo) {
        // Update uses the same validated BO as add, so it must meet the same constraints.
        return searchEsFiledObjService.updateEsFiledObjConfig(bo);
    }

    /**
     * 删除可搜索对象配置
     */
    @RequestMapping(value = "/delById", method = RequestMethod.POST)
    public Boolean deleteEsFiledObjConfigById(EsFiledObjConfigReqBO bo) {
        // The Boolean result from the service is returned as is.
        return searchEsFiledObjService.deleteEsFiledObjConfigById(bo);
    }

    /**
     * 批量删除
     */
    @RequestMapping(value = "/deleteBatch", method = RequestMethod.POST)
    public Boolean deleteEsFiledObjConfigByIds(@RequestBody EsFiledObjConfigDelReqBO bo) {
        // This is the only endpoint whose input is a JSON request body, mapped onto a BO made for
        // deletion.
        return searchEsFiledObjService.deleteEsFiledObjConfigByIds(bo);
    }

    /**
     * It takes no input, and the shape of the response is whatever queryEnum returns.
     */
    @RequestMapping(value = "/queryEnum", method = RequestMethod.POST)
    public Object queryCacheEnum() {
        return searchEsFiledObjService.queryEnum();
    }

}
