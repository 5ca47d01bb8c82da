package com.zenronix.se.es.comb;

import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceReqBo;
import com.zenronix.se.es.comb.bo.SeDataSyncCombServiceRspBo;

//商城数据同步Elasticsearch服务
public interface SeDataSyncCombService {
    /**
     * 同步es数据
     */
        SeDataSyncCombServiceRspBo syncData(SeDataSyncCombServiceReqBo seAsyncIndexDataBo);

}
