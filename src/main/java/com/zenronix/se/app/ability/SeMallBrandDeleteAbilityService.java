package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityRspBo;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 品牌删除
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDeleteAbilityService")
public interface SeMallBrandDeleteAbilityService {


    /**
     * 品牌删除API<br>
     *
     * @param reqBO
     * @return
     */
    @PostMapping("deleteBrandInfo")
    UccMallBrandDeleteAbilityRspBo deleteBrandInfo(@RequestBody UccMallBrandDeleteAbilityReqBo reqBO);
}
