/*
 * Declares a Feign client for zenronix-se-service whose two POST endpoints return paged history:
 * one pages search-input log records, the other pages SKU detail-view records. Each call sends its
 * request object as the JSON body, and the two calls share no state and need no order.
 */
package com.zenronix.se.app.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.RspSkuBO;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.base.ability.bo.UccMallSearchInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 商品查询
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeCommodityQueryService")
public interface SeCommodityQueryService {

    /**
     * Returns a different page wrapper (RspPage) from its sibling (RspUccPageBo), so callers must
     * read paging data from two separate types.
     */
    @PostMapping("hisCommodityListPage")
    public RspPage<SeSearchInLogBO> hisCommodityListPage(@RequestBody SeSearchInLogReqBO hisCommodityBO);

    /**
     * 搜索浏览历史
     *
     * @param req
     * @return
     */
    @PostMapping("querymemberSeeSkuDetailsRecordListPage")
    RspUccPageBo<RspSkuBO> querymemberSeeSkuDetailsRecordListPage(@RequestBody UccMallSearchInLogReqBO req);

}
