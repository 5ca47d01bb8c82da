/*
 * Exposes Elasticsearch index administration as POST endpoints under /search/v3/data/esIndex, and
 * each endpoint is a thin wrapper over QueryESIndexManageService. Every handler first binds its
 * request object from request parameters and runs bean validation on it. If validation fails, it
 * throws a ZTBusinessException carrying the first validation message, before any service call.
 * Query handlers return the service result as is. The add, update, delete, start, stop and
 * template-creation handlers discard any service result and return null, so a caller learns of a
 * failure only through an exception.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.QueryESIndexManageService;
import com.zenronix.se.manage.bo.AddEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.IndexInfoReqBO;
import com.zenronix.se.manage.bo.QueryESIndexManageReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类描述信息: es索引管理
 */
@RestController
@RequestMapping("/search/v3/data/esIndex")
@ResponseResultBody
public class ESIndexManageMentServiceController {

    private final static Logger log = LoggerFactory.getLogger(ESIndexManageMentServiceController.class);

    /**
     * This is the only collaborator, and every handler in the class delegates to this one injected
     * service instance.
     */
    @Autowired
    private QueryESIndexManageService queryESIndexManageService;

    /**
     * 功能描述: 查询索引列表
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryESIndexManageList", method = RequestMethod.POST)
    public Object queryESIndexManageList(@Valid QueryESIndexManageReqBO reqBO, BindingResult bindingResult) {
        // Because @Valid is followed directly by a BindingResult parameter, Spring collects
        // constraint violations here instead of failing the binding. Only the first error's
        // default message is reported, so a request with several bad fields surfaces them one at a
        // time across retries.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return queryESIndexManageService.queryESIndexManageList(reqBO);
    }

    /**
     * 功能描述: 新建索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/addEsIndex", method = RequestMethod.POST)
    public Object addEsIndex(@Valid AddEsIndexReqBO reqBO, BindingResult bindingResult) {
        // Update, delete, start and stop all reuse AddEsIndexReqBO, so any constraint on that
        // class applies to all five operations. Changing a constraint for add changes it for the
        // others too.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        queryESIndexManageService.addEsIndex(reqBO);
        // Any value from addEsIndex is dropped here, and the handler yields no payload of its own.
        return null;
    }

    /**
     * 功能描述: 修改索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/updateEsIndex", method = RequestMethod.POST)
    public Object updateEsIndex(@Valid AddEsIndexReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        queryESIndexManageService.updateEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述: 删除索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/deleteEsIndex", method = RequestMethod.POST)
    public Object deleteEsIndex(@Valid AddEsIndexReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        queryESIndexManageService.deleteEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述: 启用索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/startEsIndex", method = RequestMethod.POST)
    public Object startEsIndex(@Valid AddEsIndexReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Start and stop differ only in the service method called; both validate the same
        // AddEsIndexReqBO as add.
        queryESIndexManageService.startEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述: 停用索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/stopEsIndex", method = RequestMethod.POST)
    public Object stopEsIndex(@Valid AddEsIndexReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        queryESIndexManageService.stopEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述: 查询索引模板
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryIndexTemplateByType", method = RequestMethod.POST)
    public Object queryIndexTemplateByType(@Valid ESIndexTemplateReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The handler returns the template lookup result unchanged, with no filtering or mapping
        // in the controller.
        return queryESIndexManageService.queryIndexTemplateByType(reqBO);
    }

    /**
     * 功能描述: 查询主数据左边树
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryIndexModel", method = RequestMethod.POST)
    public Object queryThemeModel(@Valid ESIndexTemplateReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Clients call the path /queryIndexModel, not the method name. The service method takes no
        // arguments, so the result does not depend on request fields beyond their passing
        // validation.
        return queryESIndexManageService.queryIndexModel();
    }

    /**
     * 功能描述: 创建索引模板
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/createESIndexTemplate", method = RequestMethod.POST)
    public Object createESIndexTemplate(@Valid ESIndexTemplateReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        queryESIndexManageService.createESIndexTemplate(reqBO);
        return null;
    }
    /**
     * 功能描述: 新建索引中，模板或样本索引页面左侧树
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryIndexType", method = RequestMethod.POST)
    public Object queryIndexType(@Valid QueryESIndexManageReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // This handler shares QueryESIndexManageReqBO with the list query, so constraints added
        // for one endpoint also apply to the other.
        return queryESIndexManageService.queryIndexType(reqBO);
    }

    /**
     * 功能描述: 查询索引信息
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryIndexInfo", method = RequestMethod.POST)
    public Object getIndexInfo(@Valid IndexInfoReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The path /queryIndexInfo maps to getIndexInfo, and the service result is returned as the
        // response object.
        return queryESIndexManageService.getIndexInfo(reqBO);
    }


}
