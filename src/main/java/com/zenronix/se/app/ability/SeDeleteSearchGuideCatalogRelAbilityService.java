package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 批量删除指定目录引导目录能力
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeDeleteSearchGuideCatalogRelAbilityService")
public interface SeDeleteSearchGuideCatalogRelAbilityService {


    /**
     * 批量删除指定目录引导目录能力
     *
     * @param reqBO
     * @return
     */
    @PostMapping("deleteSearchGuideCatalogRel")
    UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(@RequestBody UccDeleteSearchGuideCatalogRelAbilityReqBO reqBO);
}
