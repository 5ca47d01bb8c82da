/*
 * Runs index synchronisation jobs on the "EsToolAsyncExecutor" pool, so callers return before the
 * work is done. reSyncData runs dealSyncData and moves the alias from the original index to the
 * new index only when that sync reports success. syncData runs dealSyncData alone, and
 * syncDataScene hands a copy of the request to the SyncAble registered for its operate type.
 * dealSyncData works out the supplier IDs, either parsed from the request or all of them from the
 * mapper, and passes them to SeDataSyncCombService, where code "0" means success.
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

/**
 * description: 索引重置，异步数据同步服务类
 */
@Component
public class SeAsyncIndexResetService {

    /**
     * 打印器
     */
    private static final Logger log = LoggerFactory.getLogger(SeAsyncIndexResetService.class);

    /**
     * Supplies every supplier ID through countShopIds when the request names none.
     */
    @Autowired
    private UccCommodityMapper uccCommodityMapper;

    @Autowired
    private SeDataSyncCombService seDataSyncBusiService;

    @Autowired
    private SyncAbleManager syncAbleManager;

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    /**
     * 功能描述：数据重置同步（重置索引完成后切换别名）
     *
     * @param reqBo 异步请求参数
     * @return void
     */
    @Async("EsToolAsyncExecutor")
    public void reSyncData(SeAsyncIndexDataBo reqBo) {
        // The guard skips the JSON serialisation of the request when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("索引重置-异步数据同步开始，入参：{}", JSON.toJSONString(reqBo));
        }
        //真正的数据同步逻辑
        if (!dealSyncData(reqBo)) {
            log.error("==========索引重置-异步数据同步：同步数据失败");
            // Returning here leaves the alias on the original index, so searches keep reading the
            // old data when the new index was not filled.
            return;
        }
        //将别名从原索引迁移到新索引
        if (!elasticsearchUtil.moveAliasIndex(reqBo.getAlias(), reqBo.getOriIndexName(), reqBo.getIndexName())) {
            // A failed alias move is only logged; the method is async and void, so nothing reaches
            // the caller.
            log.error("==========索引重置-异步数据同步：别名指定的索引迁移失败");
        }
    }

    /**
     * The boolean result is dropped, so a failure shows only in the logs written by dealSyncData.
     */
    @Async("EsToolAsyncExecutor")
    public void syncData(SeAsyncIndexDataBo reqBo) {
        dealSyncData(reqBo);
    }

    @Async("EsToolAsyncExecutor")
    public void syncDataScene(SeAsyncIndexDataBo reqBo) {
        // An operate type with no registered implementation makes this throw BusinessException;
        // the caller of an async void method never sees it.
        SyncAble syncAble = syncAbleManager.getSyncAbleByMethod(reqBo.getOperateType());
        SyncAbleReqBo ableReqBo = new SyncAbleReqBo();
        // Copies the properties whose names and types match in both request objects.
        BeanUtils.copyProperties(reqBo, ableReqBo);
        SyncAbleRspBo ableRspBo = syncAble.dealSync(ableReqBo);
        // Any code other than "0" counts as failure and is only logged.
        if (!"0".equals(ableRspBo.getCode())) {
            log.error("调用同步能力类同步数据失败：" + ableRspBo.getMessage());
        }
    }

    /**
     * 功能描述：执行同步
     *
     * @param reqBo
     * @return 是否同步成功
     */
    public Boolean dealSyncData(SeAsyncIndexDataBo reqBo) {
        List<Long> supplierIds;
        //第一步：校验是否传入了供应商ID列表，如果有则使用，没有则全部同步
        if (!CollectionUtils.isEmpty(reqBo.getSupplierId())) {
            log.info("入参传入供应商ID列表：[{}]，即将开始同步该供应商下的商品信息", JSON.toJSONString(reqBo.getSupplierId()));
            //判断是否能够转换成功
            try {
                // Each entry is trimmed before parsing, so [" 7", "8 "] becomes [7, 8]; one entry
                // that does not parse rejects the whole list.
                supplierIds = reqBo.getSupplierId().stream().map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
            } catch (Exception e) {
                log.error("==========转换传入的供应商ID列表异常：" + e.getMessage());
                return false;
            }
        } else {
            //第二步：获取所有SupplierID
            supplierIds = uccCommodityMapper.countShopIds();
            // Returning false here also stops reSyncData from moving the alias.
            if (CollectionUtils.isEmpty(supplierIds)) {
                log.info("==========获取供应商列表为空，同步程序结束");
                return false;
            }
        }
        //第三步：同步Commodity数据，获得结果
        SeDataSyncCombServiceReqBo combReqBo = new SeDataSyncCombServiceReqBo();
        // Copies the shared request fields first, so the parsed supplier list set next replaces
        // whatever the copy put there.
        BeanUtils.copyProperties(reqBo, combReqBo);
        combReqBo.setSupplierIds(supplierIds);
        SeDataSyncCombServiceRspBo combRetBo = seDataSyncBusiService.syncData(combReqBo);
        log.info("==========数据同步结束，处理结果：{}", combRetBo.getMessage());
        // Only code "0" from the combined service counts as success.
        if ("0".equals(combRetBo.getCode())) {
            return true;
        }
        return false;
    }
}
