/*
 * Lombok-backed request holder that wraps the caller's ExecuteSearchReqBO and carries analysis
 * state between steps: the rewritten query, prediction maps, index and collection names, sizes,
 * and a prebuilt Elasticsearch BoolQueryBuilder.
 */
package com.zenronix.se.nlp.bo;

import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import org.elasticsearch.index.query.BoolQueryBuilder;

@Data
public class AnalysisSearchReqBO implements Serializable {
    //请求对象
    private ExecuteSearchReqBO seAppSearchReqBO;
    //返回的size
    private Integer size;
    //分析器词信息
    private String analyerStr;
    //重写的query
    private String rewrite;
    //命中的参数判断
    private Map<String, Set<String>> predictionMap;
    //查询分类定义
    private String queryResultType;
    //UCC对应的es索引
    private String uccIndex;
    //返回vector对应的索引
    private String esVectorIndex;
    //返回的milvusCollection
    private String milvusVectorCollection;
    //排序扩大的倍数
    private Integer sortSize;
    //分词同义命中的值
    Map<String, Set<String>> predictionSynonymMap;
    //向量化方式
    private Integer emberddingType;
    //请求的es对象
    private BoolQueryBuilder reqBoolQuery;
    //是否输出es返回日志
    private Boolean esLogOpen = false;
    //非相关搜索强制商品的搜索
    private Boolean notRelatedSearch = false;

    public AnalysisSearchReqBO(ExecuteSearchReqBO seAppSearchReqBO){
        this.seAppSearchReqBO = seAppSearchReqBO;
    }
}
