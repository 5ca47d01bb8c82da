package com.zenronix.se.app.ability;

import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityRspBo;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 品牌相关分组信息
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDetailInfoGroupListAbilityService")
public interface SeMallBrandDetailInfoGroupListAbilityService {


    /**
     * 品牌相关分组信息API<br>
     *
     * @param reqBO
     * @return
     */
    @PostMapping("qryMallBrandDetailGroup")
    UccMallBrandDetailInfoGroupListAbilityRspBo qryMallBrandDetailGroup(@RequestBody UccMallBrandDetailInfoGroupListAbilityReqBo reqBO);
}
