/*
 * Checks an index-update request, sends its source to ElasticsearchUtil as either a settings
 * update or a mapping update on the named index, and turns the result into a code and message.
 * Failed checks, an unknown operateType and any result other than Boolean.TRUE all give code "1".
 * Only a successful update gives "0". Validation runs before the update so the later steps can
 * read reqBo and its fields without further null checks.
 */
package com.zenronix.se.es.ability.impl;

import com.zenronix.se.es.ability.SeIndexUpdateAbilityService;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.ability.bo.SeIndexUpdateServiceReqBo;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.util.ElasticsearchUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 搜索ES 更新索引
 */
@Service("seIndexUpdateAbilityService")
public class SeIndexUpdateAbilityServiceImpl implements SeIndexUpdateAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeIndexUpdateAbilityServiceImpl.class);

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public SeIndexServiceRspBo updateIndex(SeIndexUpdateServiceReqBo reqBo) {
        SeIndexServiceRspBo rspBo = new SeIndexServiceRspBo();
        String validateArgStr = validateArg(reqBo);
        Boolean index = false;

        // validateArg returns null when the request is valid, and isEmpty treats that null as "no
        // error".
        if (!StringUtils.isEmpty(validateArgStr)) {
            rspBo.setCode("1");
            rspBo.setMessage("入参校验失败：" + validateArgStr);
            return rspBo;
        }

        // operateType chooses which update applies source to the index, either settings or
        // mapping.
        if (SeEsConstant.OPERATE_TYPE_SETTING.equals(reqBo.getOperateType())) {
            index = elasticsearchUtil.updateIndexSetting(reqBo.getIndexName(), reqBo.getSource());
        } else if (SeEsConstant.OPERATE_TYPE_MAPPING.equals(reqBo.getOperateType())) {
            index = elasticsearchUtil.updateMapping(reqBo.getIndexName(), reqBo.getSource());
        } else {
            // Any other non-empty operateType ends here with code "1", and Elasticsearch is never
            // called.
            rspBo.setCode("1");
            rspBo.setMessage("操作类型不存在：" + reqBo.getOperateType());
            return rspBo;
        }
        log.info("调用工具类修改ES索引");
        // Boolean.TRUE.equals also treats a null result from the util as a failure, so no unboxing
        // happens on null.
        if (!Boolean.TRUE.equals(index)) {
            rspBo.setCode("1");
            rspBo.setMessage("修改ES索引失败");
            return rspBo;
        }
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    /**
     * All three fields are required. StringUtils.isEmpty treats both null and "" as missing, and
     * the first missing field is reported.
     */
    private String validateArg(SeIndexUpdateServiceReqBo reqBo) {
        if (reqBo == null) {
            return "入参对象不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getIndexName())) {
            return "入参对象属性indexName不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getOperateType())) {
            return "入参对象属性operateType不能为空";
        }
        if (StringUtils.isEmpty(reqBo.getSource())) {
            return "入参对象属性source不能为空";
        }
        return null;
    }
}
