/*
 * Checks a scene-based sync request and, if it passes, copies it into an index-data object and
 * hands it to seAsyncIndexResetService.syncDataScene. validateArgs returns the first problem it
 * finds as text, or null when there is none. syncSceneData turns any such text into a code "1"
 * reply without calling the sync. A passing request gets the success response with a submitted
 * message, and no result of the sync call is read.
 */
package com.zenronix.se.es.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.es.ability.SeDataSyncSceneAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceReqBo;
import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceRspBo;
import com.zenronix.se.es.async.SeAsyncIndexResetService;
import com.zenronix.se.es.beanpost.SyncAbleManager;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.data.SeAsyncIndexDataBo;
import com.zenronix.se.es.util.SeEsRspUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 提供ES数据按场景策略进行同步
 */
@EnableAsync
@Service("seDataSyncSceneAbilityService")
public class SeDataSyncSceneAbilityServiceImpl implements SeDataSyncSceneAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeDataSyncSceneAbilityServiceImpl.class);

    @Autowired
    private SyncAbleManager syncAbleManager;

    @Autowired
    private SeAsyncIndexResetService seAsyncIndexResetService;

    @Override
    public SeDataSyncSceneServiceRspBo syncSceneData(SeDataSyncSceneServiceReqBo reqBo) {
        log.info("同步场景下的数据到ES服务，开始，入参：{}", JSON.toJSONString(reqBo));
        SeDataSyncSceneServiceRspBo retBo = SeEsRspUtil.getSuccessRspBo(SeDataSyncSceneServiceRspBo.class);

        // Both null and an empty string count as valid here, matching the null that validateArgs
        // returns when every check passes.
        String validateStr = validateArgs(reqBo);
        if(!StringUtils.isEmpty(validateStr)){
            log.error("入参校验失败：{}", validateStr);
            retBo.setCode("1");
            retBo.setMessage("入参校验失败：" + validateStr);
            return retBo;
        }

        SeAsyncIndexDataBo asyncReqDataBo = new SeAsyncIndexDataBo();
        // Unlike the full sync, no index name is set here, so the sync receives whatever
        // copyProperties carries over from the request.
        BeanUtils.copyProperties(reqBo, asyncReqDataBo);
        seAsyncIndexResetService.syncDataScene(asyncReqDataBo);
        retBo.setMessage("提交成功");
        return retBo;
    }

    /**
     * 入参数据校验
     */
    private String validateArgs(SeDataSyncSceneServiceReqBo reqBo) {
        // The null check must come first, because every later check calls getters on reqBo.
        if(null == reqBo){
            return "入参对象不能为空";
        }
        if(StringUtils.isEmpty(reqBo.getOperateType())){
            return "入参对象属性'operateType'不能为空";
        }
        if(StringUtils.isEmpty(reqBo.getSyncType())){
            return "入参对象属性'syncType'不能为空";
        }
        // Only the branch whose constant equals syncType checks its id list, and a null list fails
        // the same way as an empty one. For example, a syncType equal to SYNC_ES_BY_SKU_ID with an
        // empty skuIds returns the skuIds message. A syncType that matches none of the four
        // constants passes with no list required.
        if(SeEsConstant.SYNC_ES_BY_COMMODITY_ID.equals(reqBo.getSyncType()) && CollectionUtils.isEmpty(reqBo.getCommodityIds())){
            return "同步类型为根据商品ID同步ES数据时，'commodityIds'不能为空";
        } else if(SeEsConstant.SYNC_ES_BY_CATEGORY_ID.equals(reqBo.getSyncType()) && CollectionUtils.isEmpty(reqBo.getCategoryIds())) {
            return "同步类型为根据类目同步ES数据时，'categoryIds'不能为空";
        } else if(SeEsConstant.SYNC_ES_BY_GUI_CATEGORY_ID.equals(reqBo.getSyncType()) && CollectionUtils.isEmpty(reqBo.getGuiCategoryIds())) {
            return "同步类型为根据前台导购类目同步ES数据时，'guiCategoryIds'不能为空";
        } else if(SeEsConstant.SYNC_ES_BY_SKU_ID.equals(reqBo.getSyncType()) && CollectionUtils.isEmpty(reqBo.getSkuIds())) {
            return "同步类型为根据单品ID同步ES数据时，'skuIds'不能为空";
        }

        return null;
    }
}
