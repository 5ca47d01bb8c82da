/*
 * Syncs one slice of one supplier's commodities when run, one page at a time. The setters must all
 * be called before run, because run reads the mapper, the SyncAble and the slice parameters
 * without checks. The slice begins at the star offset and holds total rows, and each page of up to
 * size commodity IDs is fetched through queryCommodityListsLimit and handed to the SyncAble. Query
 * and sync failures are logged, and the loop goes on to the next page.
 */
package com.zenronix.se.es.async;

import com.zenronix.se.base.dao.UccCommodityMapper;
import com.zenronix.se.es.busi.po.SeDataAsyncDataReqParam;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.syncable.SyncAble;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * description: 按供应商分片分页同步商品数据的任务
 */

public class SeDataAsyncService implements Runnable {
    /**
     * 打印器
     */
    private static final Logger log = LoggerFactory.getLogger(SeDataAsyncService.class);

    /**
     * Set through the setters, because instances are created with new rather than injected.
     */
    private UccCommodityMapper uccCommodityMapper;

    private SyncAble syncAble;

    private SeDataAsyncDataReqParam asyncReqParam;

    public void setUccCommodityMapper(UccCommodityMapper uccCommodityMapper) {
        this.uccCommodityMapper = uccCommodityMapper;
    }

    public void setSyncAble(SyncAble syncAble) {
        this.syncAble = syncAble;
    }

    public void setAsyncReqParam(SeDataAsyncDataReqParam asyncReqParam) {
        this.asyncReqParam = asyncReqParam;
    }

    @Override
    public void run() {
        // This is the row count of this slice only, not of the whole supplier.
        int total = asyncReqParam.getTotal();
        if (0 == total) {
            log.info("供应商[{}]，无同步数据", asyncReqParam.getSupplierId());
            return;
        }
        /**可以分成多少页*/
        int cycle = total % asyncReqParam.getSize() == 0 ?
                total / asyncReqParam.getSize() :
                total / asyncReqParam.getSize() + 1;
        // One request object serves every page; the IDs, sync type and supplier are overwritten on
        // each pass.
        SyncAbleReqBo ableReqBo = new SyncAbleReqBo();
        ableReqBo.setIndexName(asyncReqParam.getIndexName());
        for (int i = 0; i < cycle; i++) {
            // The offset counts from the slice start, so star 50, size 10 and i = 2 give 70.
            int star = asyncReqParam.getStar() + i * asyncReqParam.getSize();
            int size = asyncReqParam.getSize();
            // When the sheet has fewer rows left than a page, the page shrinks to the rows left.
            if (total - i * asyncReqParam.getSize() < asyncReqParam.getSize()) {
                // With total 25 and size 10, the page at i = 2 has 25 - 20 = 5 rows left, so it
                // covers 70-->75 instead of 70-->80.
                size = total - i * asyncReqParam.getSize();
            }
            log.info("供应商" + asyncReqParam.getSupplierId() + "， 第" + i + "片分页执行的范围为：" + star + "-->" + (star + size));
            List<Long> commodityIds = null;
            try {
                commodityIds = uccCommodityMapper.queryCommodityListsLimit(asyncReqParam.getSupplierId(), star, size);
            } catch (Exception e) {
                // After a query error commodityIds stays null, so this page is skipped and the
                // next page is still tried.
                log.error("根据供应商ID获取商品列表异常：" + e.getMessage());
            }
            if (!CollectionUtils.isEmpty(commodityIds)) {
                //组装数据
                ableReqBo.setCommodityIds(commodityIds);
                ableReqBo.setSyncType(SeEsConstant.SYNC_TYPE_BY_COMMODITY_ID);
                ableReqBo.setSupplierId(asyncReqParam.getSupplierId());
                //调用实现类去同步数据
                SyncAbleRspBo ableRetBo = syncAble.dealSync(ableReqBo);
                // A failed page is only logged; the task does not throw, so its Future shows no
                // failure.
                if (!"0".equals(ableRetBo.getCode())) {
                    log.error("SeDataAsyncService : 同步商品异常：" + ableRetBo.getMessage());
                }
            }
        }
    }
}
