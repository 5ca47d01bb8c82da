/*
 * Holds the result of analysing a search query: its segmented terms, the products found from them,
 * the catalog index data, the recall type and the match rates.
 */
package com.zenronix.se.base.ability.search.qa.bo;

import lombok.Data;

import java.util.List;

@Data
public class QueryAnalysisBO {
    /**
     * 搜索词分词结果
     */
    private List<String> participle;
    /**
     * 根据搜索词分词结果查询到的商品列表
     */
    private List<SimplifiedProductInfoBO> queryResults;
    /**
     * 根据搜索词分词结果对商品构建所有类目数据的索引列表
     */
    private List<String> analyzerCatalogIndexData;
    /**
     * 查询到的商品列表的匹配类型(类目召回/全文召回)
     */
    private Integer reCallType;
    /**
     * 关键字段的匹配率
     */
    private String keyFieldsMatchRate;
    /**
     * 全文匹配率
     */
    private String fullTextMatchRate;
    /**
     * 查询结果类型
     */
    private String queryResultType;
}
