package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityRspBo;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 品牌修改API<br>
 * 该API提供品牌修改功能
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandUpdateAbilityService")
public interface SeMallBrandUpdateAbilityService {


    /**
     * 品牌修改API<br>
     *
     * @param reqBO
     * @return
     */
    @PostMapping("updateBrandInfo")
    UccMallBrandUpdateAbilityRspBo updateBrandInfo(@RequestBody UccMallBrandUpdateAbilityReqBo reqBO);
}
