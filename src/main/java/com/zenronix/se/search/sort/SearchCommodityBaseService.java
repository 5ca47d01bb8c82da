package com.zenronix.se.search.sort;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.util.List;

/**
 * search 商品基础信息service
 */
public interface SearchCommodityBaseService {
    /**
     * 判断是否使用缓存
     * @param param
     * @return
     */
    Boolean judgeRedisUse(SearchSortMsgBo param);

    /**
     * 检索前参数初始化
     * @param reqBo
     * @return
     */
    SearchSortMsgBo initParameter(SeSearchReqBO reqBo);

    /**
     * 执行检索前参数初始化---类目
     * @param reqBo
     * @return
     */
    SearchSortMsgBo initParameterCategory(ExecuteSearchReqBO reqBo);

    /**
     * 获取商品的分词信息
     * @param queryStr
     * @param seChannelType
     * @return
     */
    List<String> getParticiple(String queryStr, Long seChannelType) throws SearchSortException;

    /**
     * 判断当前条件是否有对应结果缓存（多一级缓存）
     * @param param
     * @return
     */
    Boolean cacheJudgeExist(SearchSortMsgBo param) throws SearchSortException;

    /**
     * 基础属性聚合结果（共通属性）--按规格、型号等聚合
     * @param rsp
     * @return
     */
    SeSearchRspBO attributeAggr(SeSearchRspBO rsp) throws SearchSortException;

    /**
     * 销售属性和属性聚合结果（共通属性）--按销售属性集合
     * @param rsp
     * @return
     */
    SeSearchRspBO propertiesAttributeAggr(SeSearchRspBO rsp) throws SearchSortException;

    /**
     * 跨服务调用接口模板
     * @param url
     * @param token
     * @param param
     * @return
     */
    JSONObject callAbility(String url, String token, String param);

    /**
     * 过滤机构实体的lv3类目的商品
     * @param reqBo
     * @param rsp
     */
    void supplierNotSupport(SeSearchReqBO reqBo, SeSearchRspBO rsp);

    /**
     * 判断商品是否支持的拆单供应商接口
     * @param reqBo
     * @param skuList
     * @return
     */
    List<SeQuerySkuBO> supplierNotSupportCategory(ExecuteSearchReqBO reqBo, List<SeQuerySkuBO> skuList);
}
