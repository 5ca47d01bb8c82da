/*
 * Handles the delete sync method by looking up the commodities in the request and removing each
 * one's documents from the index alias held in EsConfig. It runs one delete-by-query per
 * commodity, matching commodity_id and also scene_id when the request carries one. A failed delete
 * marks the response as failed but does not stop the remaining deletes.
 */
package com.zenronix.se.es.syncable.impl;

import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.data.SeSyncEsCommodityDataBo;
import com.zenronix.se.es.enums.SeEsEnums;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.es.util.SeEsRspUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 数据同步-删除文章
 */
@Service("syncAbleDeleteImpl")
public class SyncAbleDeleteImpl extends AbstractSyncAble{
    private static final Logger log = LoggerFactory.getLogger(SyncAbleDeleteImpl.class);


    @Autowired
    private EsConfig esConfig;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public Long getMethod(){
        return SeEsEnums.SyncMethod.DELETE.getMethod();
    }

    /**
     * 处理同步动作,从ES删除指定商品数据
     */
    @Override
    public SyncAbleRspBo dealSync(SyncAbleReqBo reqBo){
        // Stays a success response unless the lookup is empty or at least one delete throws.
        SyncAbleRspBo retBo = SeEsRspUtil.getSuccessRspBo(SyncAbleRspBo.class);
        // An empty lookup returns a failure without issuing any delete.
        List<SeSyncEsCommodityDataBo> commodityDataBos = super.qryCommodityInfos(reqBo);
        if (CollectionUtils.isEmpty(commodityDataBos)){
            log.error("数据同步，删除文章失败：根据入参获取到的商品信息为空");
            retBo.setCode("1");
            retBo.setMessage("数据同步，删除文章失败：根据入参获取到的商品信息为空");
            return retBo;
        }
        List<Long> commodityIds = commodityDataBos.stream().map(SeSyncEsCommodityDataBo::getCommodityId).collect(Collectors.toList());
        // With a null sceneId the query matches the commodity in every scene.
        Long sceneId = reqBo.getSceneId();
        for (Long commodityId : commodityIds) {
            // A fresh query is built for each commodity so conditions do not accumulate across
            // iterations.
            BoolQueryBuilder qryBuilder = QueryBuilders.boolQuery();
            if (null != sceneId){
                // Ids are compared as strings in the term queries.
                qryBuilder.must(QueryBuilders.termQuery("scene_id", String.valueOf(sceneId)));
            }
            qryBuilder.must(QueryBuilders.termQuery("commodity_id", String.valueOf(commodityId)));
            try {
                // Deletes from the alias in EsConfig, not from reqBo's index name.
                elasticsearchUtil.deleteByQuery(esConfig.getIndexAlias(), qryBuilder);
            }catch (Exception e){
                // A failed delete is logged and marks the response as failed; the loop goes on to
                // the next commodity.
                log.error("商品：{}，删除异常：{}",commodityId,e.getMessage());
                retBo.setCode("1");
                // The message is overwritten on each failure, so if commodities 11 and 12 both
                // fail it names only 12.
                retBo.setMessage("数据同步，删除文章失败：商品" + commodityId + "删除异常");
            }
        }
        return retBo;
    }
}
