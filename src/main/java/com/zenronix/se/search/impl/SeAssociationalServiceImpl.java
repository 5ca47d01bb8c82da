/*
 * Returns search-box suggestions for a typed prefix by posting a request to Elasticsearch and
 * collecting the option texts from the suggest section of its reply. The suggest field, result
 * count, index name and retry count come from configuration. When the properties are absent, the
 * defaults are sku_name.keyword, 10, commodity_index and 5.
 */
package com.zenronix.se.search.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.SeEsAssociationaBO;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.search.ability.SeAssociationalService;
import com.zenronix.se.search.ability.bo.SeAssociationalReqBO;
import com.zenronix.se.search.ability.bo.SeAssociationalRspBO;
import com.zenronix.se.search.job.bo.AssociationalBO;
import com.zenronix.se.search.job.bo.AssociationalReader;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SeAssociationalServiceImpl implements SeAssociationalService {

    /**
     * 关联词查询字段
     */
    @Value("${es.suggest.field.name:sku_name.keyword}")
    private String field;
    /**
     * 关联词返回条数
     */
    @Value("${es.suggest.size:10}")
    private Integer size;

    /**
     * 索引名
     */
    @Value(value = "${es.index_name:commodity_index}")
    private String INDEX_NAME;

    @Value(value = "${es.config.maxRetries:5}")
    private int maxRetries;

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;


    @Override
    public SeAssociationalRspBO associational(SeAssociationalReqBO associationalReqBO){
        // The reader carries the configured field and size, plus the user's query as the prefix.
        // The AssociationalBO initialised from it is serialised with fastjson as the search body.
        AssociationalReader associationalReader = new AssociationalReader();
        associationalReader.setField(field);
        associationalReader.setSize(size);
        associationalReader.setPrefix(associationalReqBO.getQuery());
        AssociationalBO associationalBO = new AssociationalBO();
        associationalBO.init(associationalReader);
        String content=JSON.toJSONString(associationalBO);
        // The body is sent to INDEX_NAME under the label "Associational", with maxRetries passed
        // through to ElasticsearchUtil.
        String esStr = elasticsearchUtil.postEsSearch(INDEX_NAME,content,"Associational",maxRetries);
        SeEsAssociationaBO seEsAssociationaBO=JSON.parseObject(esStr, SeEsAssociationaBO.class);
        // Only the first entry under suggest.associationalName is read. A reply without a suggest
        // section, or with an empty entry list, makes this line throw rather than yield an empty
        // list.
        List<SeEsAssociationaBO.Suggest.AssociationalName.AssOptions> options = seEsAssociationaBO.getSuggest().getAssociationalName().get(0).getOptions();
        List<String> collect = options.stream().map(SeEsAssociationaBO.Suggest.AssociationalName.AssOptions::getText).collect(Collectors.toList());
        SeAssociationalRspBO rspBO =new SeAssociationalRspBO();
        rspBO.setOptions(collect);
        rspBO.setCode("0");
        rspBO.setMessage("成功");
        return  rspBO;
    }
}
