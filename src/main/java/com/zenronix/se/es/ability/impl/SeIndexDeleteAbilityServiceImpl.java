/*
 * Deletes an Elasticsearch index by name through ElasticsearchUtil.deleteIndices, after checking
 * that the request and its indexName are present. Unlike index creation, there is no existence
 * check before the call, so a name with no matching index is left to deleteIndices to handle.
 */
package com.zenronix.se.es.ability.impl;

import com.zenronix.se.es.ability.SeIndexDeleteAbilityService;
import com.zenronix.se.es.ability.bo.SeIndexDeleteServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.util.ElasticsearchUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 搜索ES 删除索引
 */
@Service("seIndexDeleteAbilityService")
public class SeIndexDeleteAbilityServiceImpl implements SeIndexDeleteAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeIndexDeleteAbilityServiceImpl.class);

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public SeIndexServiceRspBo deleteIndex(SeIndexDeleteServiceReqBo reqBo) {
        // Code and message are set only on a validation failure or on a true result from
        // deleteIndices. In any other case the response goes back as constructed.
        SeIndexServiceRspBo rspBo = new SeIndexServiceRspBo();
        String validateArgStr = validateArg(reqBo);
        Boolean index ;

        if (!StringUtils.isEmpty(validateArgStr)) {
            rspBo.setCode("1");
            rspBo.setMessage("入参校验失败：" + validateArgStr);
            return rspBo;
        }

        index = elasticsearchUtil.deleteIndices(reqBo.getIndexName());
        log.info("调用工具类删除ES索引");
        if (index) {
            rspBo.setCode("0");
            rspBo.setMessage("成功");
        }
        return rspBo;
    }

    /**
     * reqBo is checked for null before getIndexName is called, and a null or empty name gives the
     * second message.
     */
    private String validateArg(SeIndexDeleteServiceReqBo reqBo) {
        if (reqBo == null) {
            return "入参对象不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getIndexName())) {
            return "入参对象属性indexName不能为空";
        }
        return null;
    }
}
