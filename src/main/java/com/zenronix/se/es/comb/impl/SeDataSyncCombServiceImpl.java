/*
 * Syncs the commodities of each requested supplier into the index through the SyncAble registered
 * for the ADD method. After argument validation, each supplier goes either to dealAsync, when
 * sheet is above 1, or to dealSync. dealAsync splits the supplier's rows into slices and runs each
 * one as a SeDataAsyncService task on a new pool. dealSync pages through the rows in the calling
 * thread. One response object, starting as success, is shared by every supplier in the call, and
 * only dealAsync changes its code. The syncAble field is set on each call and read by both paths
 * and by the tasks.
 */
package com.zenronix.se.es.comb.impl;

import cn.hutool.core.thread.ThreadFactoryBuilder;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.dao.UccCommodityMapper;
import com.zenronix.se.base.dao.po.UccCommodityPo;
import com.zenronix.se.es.async.SeDataAsyncService;
import com.zenronix.se.es.beanpost.SyncAbleManager;
import com.zenronix.se.es.busi.po.SeDataAsyncDataReqParam;
import com.zenronix.se.es.comb.SeDataSyncCombService;
import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceReqBo;
import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceRspBo;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.enums.SeEsEnums;
import com.zenronix.se.es.syncable.SyncAble;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;
import com.zenronix.se.es.util.SeEsRspUtil;
import com.zenronix.utils.generatedoc.util.ArgValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * description: es数据同步服务实现类
 */
@Service("seDataSyncCombService")
public class SeDataSyncCombServiceImpl implements SeDataSyncCombService {

    /**
     * 打印器
     */
    private static final Logger log = LoggerFactory.getLogger(SeDataSyncCombServiceImpl.class);

    @Autowired
    private UccCommodityMapper uccCommodityMapper;

    @Autowired
    private SyncAbleManager syncAbleManager;

    /**
     * Assigned at the start of each syncData call rather than held in a local variable; dealSync
     * and each SeDataAsyncService task read it.
     */
    private SyncAble syncAble;

    @Override
    public SeDataSyncCombServiceRspBo syncData(SeDataSyncCombServiceReqBo reqBo) {
        if (log.isDebugEnabled()) {
            log.debug("数据同步，入参：{}", JSON.toJSONString(reqBo));
        }
        // The response starts as success; only validation failure or a failed async run sets code
        // "1".
        SeDataSyncCombServiceRspBo retBo = SeEsRspUtil.getSuccessRspBo(SeDataSyncCombServiceRspBo.class);
        //入参校验
        String validateStr = ArgValidator.validateArg(reqBo);
        // A non-empty validator message means the request failed validation, and the message is
        // returned as is.
        if (!StringUtils.isEmpty(validateStr)) {
            log.error("入参校验失败：{}", validateStr);
            retBo.setCode("1");
            retBo.setMessage(validateStr);
            return retBo;
        }
        // Throws BusinessException if no ADD implementation is registered, and that exception
        // leaves syncData.
        syncAble = syncAbleManager.getSyncAbleByMethod(SeEsEnums.SyncMethod.ADD.getMethod());
        //循环所有供应商
        for (Long supplierId : reqBo.getSupplierIds()) {
            log.info("供应商[{}]数据同步开始=======", supplierId);
            if (reqBo.getSheet() > 1) {
                dealAsync(reqBo, retBo, supplierId);
            } else {
                dealSync(reqBo, retBo, supplierId);
            }
        }
        return retBo;
    }

    /**
     * 功能描述：同步方式同步数据
     *
     * @param reqBo
     * @param retBo
     * @param supplierId
     * @return void
     */
    private void dealSync(SeDataSyncCombServiceReqBo reqBo, SeDataSyncCombServiceRspBo retBo, Long supplierId) {
        // A supplier with no commodities is skipped without touching the response.
        int total = uccCommodityMapper.countCommodity(supplierId);
        if (0 == total) {
            log.info("该供应商[supplierId = {}]下无需要同步的数据", supplierId);
            return;
        }
        // The page count rounds up, so 45 rows with page size 20 give pages 1 to 3.
        int pageTotal = 0 == total % reqBo.getPageSize() ? total / reqBo.getPageSize() : total / reqBo.getPageSize() + 1;
        //封装查询参数
        Page<UccCommodityPo> page = new Page<>();
        page.setPageSize(reqBo.getPageSize());
        UccCommodityPo commodityPo = new UccCommodityPo();
        commodityPo.setSupplierShopId(supplierId);
        SyncAbleReqBo ableReqBo = new SyncAbleReqBo();
        ableReqBo.setIndexName(reqBo.getIndexName());
        //循环分页查
        for (int i = 1; i <= pageTotal; i++) {
            // Page numbers start at 1 here, while SeDataAsyncService counts from offset 0.
            page.setPageNo(i);
            List<Long> commodityIds = uccCommodityMapper.queryCommodityList(commodityPo, page);
            //组装数据
            if (!CollectionUtils.isEmpty(commodityIds)) {
                ableReqBo.setSyncType(SeEsConstant.SYNC_TYPE_BY_COMMODITY_ID);
                ableReqBo.setCommodityIds(commodityIds);
                ableReqBo.setSupplierId(supplierId);
                //调用实现类去同步数据
                SyncAbleRspBo ableRetBo = syncAble.dealSync(ableReqBo);
                // A failed page is only logged; dealSync never changes the response code.
                if (!"0".equals(ableRetBo.getCode())) {
                    log.error("供应商：{}, 数据同步失败：{}", supplierId, ableRetBo.getMessage());
                }
            }
        }
    }

    /**
     * 功能描述：异步方式同步数据
     *
     * @param reqBo
     * @param retBo
     * @param supplierId
     * @return void
     */
    private void dealAsync(SeDataSyncCombServiceReqBo reqBo, SeDataSyncCombServiceRspBo retBo, Long supplierId) {
        if (log.isDebugEnabled()) {
            log.debug("供应商：[{}]，数据同步（异步）开始", supplierId);
        }
        // The response reports failure until the pool below terminates. The same response object
        // is shared by all suppliers in the call, so a failure of an earlier supplier stays.
        boolean failedBefore = "1".equals(retBo.getCode());
        retBo.setCode("1");
        // A new pool is built for each supplier, with thread names starting "ES-ASYNC-THREAD-".
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNamePrefix("ES-ASYNC-THREAD-").build();
        // Fifty fixed threads with an unbounded queue, so no submit is rejected; slices beyond
        // fifty wait in the queue.
        ExecutorService pool = new ThreadPoolExecutor(50, 50, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        long start = System.currentTimeMillis();
        int total = uccCommodityMapper.countCommodity(supplierId);
        // Rows per slice, rounded up: 105 rows over 4 sheets gives 27, so the slices start at 0,
        // 27, 54 and 81, and the last range runs past the 105 rows.
        int cycle = total % reqBo.getSheet() == 0 ?
                total / reqBo.getSheet() :
                total / reqBo.getSheet() + 1;
        List<Future<?>> futures = new ArrayList<>();
        for (int i = 0; i < reqBo.getSheet(); i++) {
            SeDataAsyncDataReqParam asyncReqParam = new SeDataAsyncDataReqParam();
            asyncReqParam.setSupplierId(supplierId);
            asyncReqParam.setStar(i * cycle);
            asyncReqParam.setEnd((i + 1) * cycle);
            // Each task receives the slice size as its total, not the supplier's total.
            asyncReqParam.setTotal(cycle);
            asyncReqParam.setSize(reqBo.getPageSize());
            asyncReqParam.setIndexName(reqBo.getIndexName());
            // With 0 rows the slice size is 0 and star 0 is not above 0, so each slice still gets
            // a task, and that task returns at once.
            if (asyncReqParam.getStar() > total) {
                break;
            }
            SeDataAsyncService asyncService = new SeDataAsyncService();
            asyncService.setAsyncReqParam(asyncReqParam);
            asyncService.setUccCommodityMapper(uccCommodityMapper);
            asyncService.setSyncAble(syncAble);
            //将线程放入线程池
            futures.add(pool.submit(asyncService));
        }
        //关闭线程池
        pool.shutdown();
        //等待线程池中的任务全部完成
        while (true) {
            // Polls once a second until every submitted task has finished after shutdown.
            if (pool.isTerminated()) {
                // Success is restored only if no earlier supplier in this call had already failed.
                if (!failedBefore) {
                    retBo.setCode("0");
                    retBo.setMessage("商品更新结束");
                }
                for (Future<?> future : futures) {
                    try {
                        // The pool has terminated, so get returns at once; ExecutionException
                        // wraps anything a task threw, such as an exception from the SyncAble.
                        future.get();
                    } catch (ExecutionException e) {
                        log.error("供应商：[{}]，数据同步（异步）失败", supplierId, e.getCause());
                        retBo.setCode("1");
                        retBo.setMessage("商品更新失败");
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        retBo.setCode("1");
                        retBo.setMessage("商品更新失败");
                    }
                }
                long end = System.currentTimeMillis();
                // Whole seconds, because the integer division drops the remainder.
                long consume = (end - start) / 1000;
                log.info("供应商：[{}]，数据同步（异步）耗时：{}", supplierId, consume);
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // On interruption the running tasks are cancelled, and the response keeps the code
                // "1" set before the pool started.
                pool.shutdownNow();
                log.error("供应商：[{}]，数据同步（异步）被中断", supplierId);
                break;
            }
        }
    }
}
