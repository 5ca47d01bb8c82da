package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 搜索导航目录逻辑明细表修改和新增
 */
@TempServiceInfo(version = "1.0.0",
        group = "search-engine-group",
        invokeTypes = {ServiceInvokeType.SpringCloud})
@FeignClient("zesp-search-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeUpdateSearchGuideCatalogRelAbilityService")
public interface SeUpdateSearchGuideCatalogRelAbilityService {

    /**
     * 搜索导航目录逻辑明细表修改和新增
     *
     * @param reqBO
     * @return
     */
    @PostMapping("updateSearchGuideCatalogRel")
    UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(@RequestBody UccUpdateSearchGuideCatalogRelAbilityReqBO reqBO);

}
