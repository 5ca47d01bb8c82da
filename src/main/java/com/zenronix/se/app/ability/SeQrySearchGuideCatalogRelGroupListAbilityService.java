package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelGroupListAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 查询引导目录组目录列表
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelGroupListAbilityService")
public interface SeQrySearchGuideCatalogRelGroupListAbilityService {


    /**
     * 查询引导目录组目录列表
     *
     * @param reqBO
     * @return
     */
    @PostMapping("qrySearchGuideCatalogRelGroupList")
    UccQrySearchGuideCatalogRelGroupListAbilityRspBO qrySearchGuideCatalogRelGroupList(@RequestBody UccQrySearchGuideCatalogRelGroupListAbilityReqBO reqBO);
}
