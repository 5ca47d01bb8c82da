/*
 * Rebuilds search data into a fresh index. After validation it requires the new index to be
 * absent, the original index to exist and the alias to exist, then creates the new index from its
 * JSON definition. Depending on operateDataType, it either reindexes from the original index and
 * moves the alias, or hands the request to seAsyncIndexResetService.reSyncData for a fresh data
 * sync. The reply reports that the work was submitted, and neither branch's outcome is read.
 */
package com.zenronix.se.es.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.es.ability.SeIndexResetAbilityService;
import com.zenronix.se.es.ability.bo.SeIndexResetServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.async.SeAsyncIndexResetService;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.data.SeAsyncIndexDataBo;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.es.util.SeEsRspUtil;
import com.zenronix.utils.generatedoc.util.ArgValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 搜索ES 索引重置、数据重建
 */
@EnableAsync
@Service("seIndexResetAbilityService")
public class SeIndexResetAbilityServiceImpl implements SeIndexResetAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeIndexResetAbilityServiceImpl.class);

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Autowired
    private SeAsyncIndexResetService seAsyncIndexResetService;


    @Override
    public SeIndexServiceRspBo resetIndex(SeIndexResetServiceReqBo reqBo) {
        // The guard keeps JSON.toJSONString from serializing the request when debug logging is
        // off.
        if(log.isDebugEnabled()){
            log.debug("============索引重置开始，入参：{}", JSON.toJSONString(reqBo));
        }
        // Starting the response as a failure means each early return below only has to set its
        // message. Code "0" is set only at the very end.
        SeIndexServiceRspBo retBo = SeEsRspUtil.getRspBo("1", "失败", SeIndexServiceRspBo.class);

        String validateStr = ArgValidator.validateArg(reqBo);
        if(!StringUtils.isEmpty(validateStr)){
            log.error("入参校验失败：{}", validateStr);
            retBo.setCode("1");
            retBo.setMessage("入参校验失败：" + validateStr);
            return retBo;
        }

        // All of these checks run before createIndex, so a rejected request never reaches index
        // creation and leaves no new index behind.
        if(elasticsearchUtil.isExistIndex(reqBo.getIndexName())){
            log.error("索引[{}]已存在", reqBo.getIndexName());
            retBo.setMessage("索引[" + reqBo.getIndexName() + "]已存在");
            return retBo;
        }
        if(!elasticsearchUtil.isExistIndex(reqBo.getOriIndexName())){
            log.error("原索引[{}]不存在", reqBo.getOriIndexName());
            retBo.setMessage("原索引[" + reqBo.getOriIndexName() + "]不存在");
            return retBo;
        }
        if(!elasticsearchUtil.existsAlias(reqBo.getAlias())){
            log.error("别名[{}]不存在", reqBo.getAlias());
            retBo.setMessage("别名[" + reqBo.getAlias() + "]不存在");
            return retBo;
        }

        // 创建ES索引
        Boolean isSuccess = elasticsearchUtil.createIndex(reqBo.getIndexName(), reqBo.getIndexJsonStr());
        if(!isSuccess){
            log.error("ES索引创建失败", reqBo.getIndexName());
            retBo.setMessage("ES索引创建失败");
            return retBo;
        }

        // The constant is the receiver of equals, so a null operateDataType raises no error and
        // falls through to the data re-sync branch.
        if(SeEsConstant.INDEX_OPERATE_TYPE_COPY_FROM_ORIGINAL.equals(reqBo.getOperateDataType())){
            // 重新索引
            log.info("本次的数据操作类型为：重新索引");
            // 异步重索引到新的索引，然后修改别名
            elasticsearchUtil.reIndexAndMoveAliasIndexAsync(reqBo.getOriIndexName(), reqBo.getIndexName(), reqBo.getAlias());
        } else {
            // 重新同步数据
            log.info("本次的数据操作类型为：重新同步数据");
            // 异步重新同步数据
            SeAsyncIndexDataBo asyncDataBo = new SeAsyncIndexDataBo();
            // copyProperties carries indexName and the other same-named fields over, so the
            // re-sync is pointed at the index that was just created.
            BeanUtils.copyProperties(reqBo, asyncDataBo);
            seAsyncIndexResetService.reSyncData(asyncDataBo);
        }

        retBo.setCode("0");
        retBo.setMessage("索引重置，数据操作提交成功");
        if(log.isDebugEnabled()){
            log.debug("===========索引重置结束，出参：{}", JSON.toJSONString(retBo));
        }
        return retBo;
    }
}
