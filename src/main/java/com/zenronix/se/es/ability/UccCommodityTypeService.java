/*
 * Declares lookup, add, update, save and delete operations for commodity types. Every operation
 * takes the same UccCommodityTypeReqBO, whose fields act as the filter or the payload depending on
 * the call.
 */
package com.zenronix.se.es.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.es.ability.bo.UccCommodityTypeBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeListRspBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeReqBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeRspBO;

/**
 * 商品类型服务
 */
public interface UccCommodityTypeService {

    UccCommodityTypeRspBO queryUccCommodityTypeSingle(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    UccCommodityTypeListRspBO queryUccCommodityTypeList(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    /**
     * Uses the paging values that UccCommodityTypeReqBO inherits from ReqPage and returns a
     * RspPage of UccCommodityTypeBO rows.
     */
    RspPage<UccCommodityTypeBO> queryUccCommodityTypeListPage(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    UccCommodityTypeRspBO addUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    UccCommodityTypeRspBO updateUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    UccCommodityTypeRspBO saveUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO);

    UccCommodityTypeRspBO deleteUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO);
}
