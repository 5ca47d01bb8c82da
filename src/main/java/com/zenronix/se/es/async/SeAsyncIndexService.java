/*
 * Runs Elasticsearch data synchronization jobs on the EsToolAsyncExecutor pool. Full and rebuild
 * syncs both go through dealSyncData. It resolves the supplier ID list, either parsed from the
 * request or read from the commodity mapper, and passes it with the copied request fields to the
 * combined sync service. A rebuild then points the alias from the old index to the new one, but
 * only if that sync returned code "0". Scene syncs instead pick a SyncAble by the request's
 * operate type and hand the whole job to it.
 */
package com.zenronix.se.es.async;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.dao.UccCommodityMapper;
import com.zenronix.se.es.beanpost.SyncAbleManager;
import com.zenronix.se.es.comb.SeDataSyncCombService;
import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceReqBo;
import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceRspBo;
import com.zenronix.se.es.data.SeAsyncIndexDataBo;
import com.zenronix.se.es.syncable.SyncAble;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class SeAsyncIndexService {

    private static final Logger log = LoggerFactory.getLogger(SeAsyncIndexService.class);

    @Autowired
    private UccCommodityMapper uccCommodityMapper;
    @Autowired
    private SeDataSyncCombService seDataSyncCombService;
    @Autowired
    private SyncAbleManager syncAbleManager;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    /**
     * 重置索引方式同步数据
     * @param reqBo 同步相关信息配置
     */
    @Async(value = "EsToolAsyncExecutor")
    public void reSyncData(SeAsyncIndexDataBo reqBo){
        // The debug guard keeps the request from being serialized to JSON when debug logging is
        // off.
        if(log.isDebugEnabled()){
            log.debug("索引重置-异步数据同步开始，入参：{}", JSON.toJSONString(reqBo));
        }
        //处理同步数据
        if(!dealSyncData(reqBo)){
            // On failure moveAliasIndex is never called, so the alias stays on the original index.
            log.error("==========索引重置-异步数据同步：同步数据失败");
            return;
        }
        //将别名索引迁移至新索引
        if (!elasticsearchUtil.moveAliasIndex(reqBo.getAlias(), reqBo.getOriIndexName(), reqBo.getIndexName())) {
            // The data has already been synced into the new index at this point; the failure is
            // only logged.
            log.error("==========索引重置-异步数据同步：别名指定的索引迁移失败");
            return;
        }
    }



    /**
     * 异步数据同步
     * </p>
     * 同步对应供应商数据
     * @param reqBo 同步相关信息配置
     */
    @Async(value = "EsToolAsyncExecutor")
    public void syncData(SeAsyncIndexDataBo reqBo ) {
        // Same sync as reSyncData but without the alias step; the boolean result is dropped, so
        // failures show only in the log.
        dealSyncData(reqBo);
    }


    /**
     * 异步数据同步：场景化
     * </p>
     * 同步对应供应商数据
     * @param reqBo 同步相关信息配置
     */
    @Async(value = "EsToolAsyncExecutor")
    public void syncDataScene(SeAsyncIndexDataBo reqBo ) {
        // The operate type selects the SyncAble implementation, and same-named request properties
        // are copied into the ability request.
        SyncAble syncAble = syncAbleManager.getSyncAbleByMethod(reqBo.getOperateType());
        SyncAbleReqBo ableReqBo = new SyncAbleReqBo();
        BeanUtils.copyProperties(reqBo, ableReqBo);
        SyncAbleRspBo ableRspBo = syncAble.dealSync(ableReqBo);
        // Only code "0" counts as success; any other code is logged with its message.
        if (!"0".equals(ableRspBo.getCode())) {
            log.error("调用同步能力类同步数据失败："+ableRspBo.getMessage());
        }
    }

    /**
     * 处理同步数据相关，条件入参与真实业务需要进行转换，此处简化处理
     * @param reqBo 同步信息
     */
    public Boolean dealSyncData(SeAsyncIndexDataBo reqBo) {
        List<Long> supplierIds;
        // A non-empty supplier list in the request takes precedence over the mapper lookup.
        if (!CollectionUtils.isEmpty(reqBo.getSupplierId())) {
            log.info("入参传入供应商ID列表：[{}]，即将开始同步该供应商下的商品信息", JSON.toJSONString(reqBo.getSupplierId()));
            //转换入参中的供应商ID列表
            try {
                // Each entry is trimmed and then parsed, so " 42 " becomes 42L; any unparsable
                // entry aborts the whole sync with false.
                supplierIds = reqBo.getSupplierId().stream().map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
            } catch (Exception e) {
                log.error("==========转换传入的供应商ID列表异常："+e.getMessage());
                return false;
            }
        } else {
            //获取供应商列表
            supplierIds = uccCommodityMapper.countShopIds();
            if (CollectionUtils.isEmpty(supplierIds)) {
                log.info("==========获取供应商列表为空，同步程序结束");
                return false;
            }
        }
        //下面调用组合能力进行同步
        SeDataSyncCombServiceReqBo combReqBo = new SeDataSyncCombServiceReqBo();
        BeanUtils.copyProperties(reqBo, combReqBo);
        // Set after the property copy, so the resolved Long list is the one sent to the combined
        // service.
        combReqBo.setSupplierIds(supplierIds);
        SeDataSyncCombServiceRspBo combRetBo = seDataSyncCombService.syncData(combReqBo);
        log.info("==========数据同步结束，处理结果：{}", combRetBo.getMessage());
        // Success means code "0", and this result decides whether reSyncData moves the alias.
        return "0".equals(combRetBo.getCode());
    }

}
