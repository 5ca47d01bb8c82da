package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.util.List;

/**
 * 排序相关的基础方法
 */
public interface SearchCommodityBaseService {

    /**
     * 判断是否需要走redis缓存
     *
     * @param bo
     *
     * @return Boolean true 需要; false 不需要
     */
    Boolean judgeRedisUse(SearchSortMsgBo bo);

    /**
     * 初始化排序相关参数
     *
     * @param bo
     *
     * @return SearchSortMsgBo
     */
    SearchSortMsgBo initParameter(SeSearchReqBO bo);

    /**
     * 初始化排序相关参数（Category入口）
     *
     * @param bo
     *
     * @return SearchSortMsgBo
     */
    SearchSortMsgBo initParameterCategory(ExecuteSearchReqBO bo);

    /**
     * 获取分词数据
     *
     * @param term 查询词
     *
     * @return List<String>
     *
     * @throws SearchSortException
     */
    List<String> getParticiple(String term) throws SearchSortException;

    /**
     * 查询redis数据是否存在
     *
     * @param bo
     *
     * @return Boolean true-存在 false-不存在
     *
     * @throws SearchSortException
     */
    Boolean cacheJudgeExist(SearchSortMsgBo bo) throws SearchSortException;

    /**
     * 属性聚合处理逻辑
     *
     * @param bo
     *
     * @return SeSearchRspBO
     *
     * @throws SearchSortException
     */
    SeSearchRspBO attributeAggr(SeSearchRspBO bo) throws SearchSortException;

    /**
     * 属性聚合处理逻辑
     *
     * @param bo
     *
     * @return SeSearchRspBO
     *
     * @throws SearchSortException
     */
    SeSearchRspBO propertiesAttributeAggr(SeSearchRspBO bo) throws SearchSortException;
}
