package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 查询置顶的可添加的目录列表
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService")
public interface SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService {


    /**
     * 查询置顶的可添加的目录列表
     *
     * @param reqBO
     * @return
     */
    @PostMapping("qrySearchGuideCatalogRelCanAddCatalogList")
    UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO qrySearchGuideCatalogRelCanAddCatalogList(@RequestBody UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO reqBO);
}
