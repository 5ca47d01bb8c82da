package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccMallRelBrandDetaillListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallRelBrandDetaillListAbilityRspBo;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * B品牌列表查询
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallRelBrandDetaillListAbilityService")
public interface SeMallRelBrandDetaillListAbilityService {


    /**
     * B品牌列表查询API<br>
     *
     * @param reqBO
     * @return
     */
    @PostMapping("qryRelBrandInfo")
    UccMallRelBrandDetaillListAbilityRspBo qryRelBrandInfo(@RequestBody UccMallRelBrandDetaillListAbilityReqBo reqBO);
}
