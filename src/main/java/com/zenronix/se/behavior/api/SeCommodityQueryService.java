package com.zenronix.se.behavior.api;

import com.zenronix.se.behavior.api.bo.RspSkuBO;
import com.zenronix.se.behavior.api.bo.RspUccPageBo;
import com.zenronix.se.behavior.api.bo.UccMallSearchInLogReqBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * This uses the same service name, zenronix-se-engine-v3, as SeBehaviorLogAbilityService. Only the
 * interface segment of the path differs, so both calls go to the same registered service.
 */
@TempServiceInfo(version = "3.0.0",group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(name = "zenronix-se-engine-v3",
    path = "search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeCommodityQueryService")
public interface SeCommodityQueryService {

    /**
     * 分页查询用户历史查看商品列表
     *
     * @param reqBO 查询条件
     */
    @PostMapping("queryMemberSeeSkuDetailsRecordListPage")
    RspUccPageBo<RspSkuBO> queryMemberSeeSkuDetailsRecordListPage(@RequestBody UccMallSearchInLogReqBO reqBO);
}
