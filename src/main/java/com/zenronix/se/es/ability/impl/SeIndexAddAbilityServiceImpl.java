/*
 * Creates a new Elasticsearch index from a name and a JSON definition through ElasticsearchUtil.
 * The request is validated first, and an index that already exists under that name is then
 * rejected. Only after both checks is createIndex called.
 */
package com.zenronix.se.es.ability.impl;

import com.zenronix.se.es.ability.SeIndexAddAbilityService;
import com.zenronix.se.es.ability.bo.SeIndexAddServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.util.ElasticsearchUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 搜索ES 新增索引
 */
@Service("seIndexAddAbilityService")
public class SeIndexAddAbilityServiceImpl implements SeIndexAddAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeIndexAddAbilityServiceImpl.class);

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public SeIndexServiceRspBo addIndex(SeIndexAddServiceReqBo reqBo) {
        // The response starts with no code or message. Only a true result from createIndex sets
        // code "0", so a false result returns the response as it was constructed.
        SeIndexServiceRspBo rspBo = new SeIndexServiceRspBo();
        String validateArgStr = validateArg(reqBo);
        Boolean index ;

        if (!StringUtils.isEmpty(validateArgStr)) {
            rspBo.setCode("1");
            rspBo.setMessage("入参校验失败：" + validateArgStr);
            return rspBo;
        }
        // This runs after validation, so indexName is known to be non-empty. An existing name is
        // reported as an argument failure with code "1".
        if(elasticsearchUtil.isExistIndex(reqBo.getIndexName())){
            rspBo.setCode("1");
            rspBo.setMessage("入参校验失败：" + "已存在的索引");
            return rspBo;
        }
        index = elasticsearchUtil.createIndex(reqBo.getIndexName(), reqBo.getIndexJsonStr());
        log.info("调用工具类创建ES索引");
        if (index) {
            rspBo.setCode("0");
            rspBo.setMessage("成功");
        }
        return rspBo;
    }

    /**
     * Returns the first missing field as text, or null when all are present. reqBo itself is
     * checked before any of its getters are called.
     */
    private String validateArg(SeIndexAddServiceReqBo reqBo) {
        if (reqBo == null) {
            return "入参对象不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getIndexName())) {
            return "入参对象属性indexName不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getIndexJsonStr())) {
            return "入参对象属性indexJsonStr不能为空";
        }
        return null;
    }
}
