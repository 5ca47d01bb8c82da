package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelListAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 查询指定目录引导目录的列表
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelListAbilityService")
public interface SeQrySearchGuideCatalogRelListAbilityService {


    /**
     * 查询指定目录引导目录的列表
     *
     * @param reqBO
     * @return
     */
    @PostMapping("qrySearchGuideCatalogRelList")
    UccQrySearchGuideCatalogRelListAbilityRspBO qrySearchGuideCatalogRelList(@RequestBody UccQrySearchGuideCatalogRelListAbilityReqBO reqBO);

}
