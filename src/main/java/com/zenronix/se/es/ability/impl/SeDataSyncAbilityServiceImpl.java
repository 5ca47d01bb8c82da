/*
 * Accepts a full data-sync request, turns it into an index-data object aimed at the configured
 * index alias, and passes it to seAsyncIndexResetService.syncData. It then answers with a success
 * response whose message reads as submitted. Nothing in the request is checked, and nothing
 * returned by the sync call is read, so the reply reports that the work was handed off, not how it
 * turned out.
 */
package com.zenronix.se.es.ability.impl;

import com.zenronix.se.es.ability.SeDataSyncAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceRspBo;
import com.zenronix.se.es.async.SeAsyncIndexResetService;
import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.data.SeAsyncIndexDataBo;
import com.zenronix.se.es.util.SeEsRspUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * 搜索ES 全量数据同步ES
 */
@EnableAsync
@Service("seDataSyncAbilityService")
public class SeDataSyncAbilityServiceImpl implements SeDataSyncAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeDataSyncAbilityServiceImpl.class);

    @Autowired
    private EsConfig esConfig;

    @Autowired
    private SeAsyncIndexResetService seAsyncIndexResetService;


    @Override
    public SeDataSyncServiceRspBo syncAllData(SeDataSyncServiceReqBo reqBo) {
        SeDataSyncServiceRspBo retBo = SeEsRspUtil.getSuccessRspBo(SeDataSyncServiceRspBo.class);
        if(log.isDebugEnabled()){
            log.debug("==============全量数据同步开始==============");
        }

        SeAsyncIndexDataBo asyncReqData = new SeAsyncIndexDataBo();
        // copyProperties fills the same-named properties from the request. indexName is set only
        // afterwards, so the configured alias wins over any value the request carried.
        BeanUtils.copyProperties(reqBo, asyncReqData);
        asyncReqData.setIndexName(esConfig.getIndexAlias());
        seAsyncIndexResetService.syncData(asyncReqData);

        retBo.setMessage("提交成功");
        if(log.isDebugEnabled()){
            log.debug("==========数据同步结束，处理结果：{}", retBo.getMessage());
        }

        return retBo;
    }
}
