package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.SearchAllConfigReq;
import com.zenronix.se.manage.bo.SearchAllConfigRspBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SearchConfigNewBo;
import com.zenronix.se.manage.bo.SearchConfigRsp;
import com.zenronix.se.manage.bo.SearchSortConfigReq;

import java.util.Map;

/**
 * @des 搜索配置
 */
public interface SearchConfigService {

    /**
     * 查询搜索配置列表
     *
     * @param reqBO 搜索配置信息
     * @return SearchConfigRsp
     */
    SearchConfigRsp queryOptimizeConfigList(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 修改搜索配置值
     *
     * @param reqBO 修改配置信息
     * @throws ZTBusinessException 自定义异常
     */
    void updateOptimizeConfig(SearchSortConfigReq reqBO) throws ZTBusinessException;

    /**
     * 获取页面初始化配置信息
     *
     * @return Map
     */
    Map<String, Object> getInitConfig();

    /**
     * 查询配置初始化信息
     *
     * @param reqBO 配置信息
     * @return SearchAllConfigRspBO
     */
    SearchAllConfigRspBO queryAllConfigList(SearchAllConfigReq reqBO) throws ZTBusinessException;

    /**
     * 修改配置信息
     *
     * @param reqBO 配置信息
     * @throws ZTBusinessException 自定义异常
     */
    void updateAllConfig(SearchSortConfigReq reqBO) throws ZTBusinessException;

    /**
     * 新增搜索配置信息
     *
     * @param reqBO 配置信息
     * @throws ZTBusinessException 自定义异常
     */
    void addAutoConfig(SearchConfigNewBo reqBO) throws ZTBusinessException;

    /**
     * 同步ES配置信息
     */
    void autoCompleteConfig();
}
