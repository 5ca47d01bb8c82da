package com.zenronix.se.app.ability;

import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 行为日志接口，供外部调用
 */
@TempServiceInfo(version = "1.0.0", group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(value = "zenronix-se-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService")
public interface SeBehaviorLogAbilityService {

    /**
     * 搜索入参记录
     *
     * @param seSearchInLogBo
     * @return
     */
    @PostMapping("putSearchInLog")
    String putSearchInLog(@RequestBody SeSearchInLogBO seSearchInLogBo);

    /**
     * 搜索出参记录
     *
     * @param seSearchOutLogBo
     */
    @PostMapping("putSearchOutLog")
    void putSearchOutLog(@RequestBody SeSearchOutLogBO seSearchOutLogBo);

    /**
     * 加购入参
     *
     * @param seAddPurchaseInLogBo
     * @return
     */
    @PostMapping("putAddPurchaseInLog")
    String putAddPurchaseInLog(@RequestBody SeAddPurchaseInLogBO seAddPurchaseInLogBo);

    /**
     * 加购出参
     *
     * @param seAddPurchaseOutLogBo
     */
    @PostMapping("putAddPurchaseOutLog")
    void putAddPurchaseOutLog(@RequestBody SeAddPurchaseOutLogBO seAddPurchaseOutLogBo);

    /**
     * 商品详情入参
     *
     * @param seCommDetailInLogBo
     * @return
     */
    @PostMapping("putCommDetailInLog")
    String putCommDetailInLog(@RequestBody SeCommDetailInLogBO seCommDetailInLogBo);

    /**
     * 商品详情出参
     *
     * @param seCommDetailOutLogBo
     */
    @PostMapping("putCommDetailOutLog")
    void putCommDetailOutLog(@RequestBody SeCommDetailOutLogBO seCommDetailOutLogBo);

    /**
     * 收藏入参
     *
     * @param seCollectionInLogBO
     * @return
     */
    @PostMapping("putCollectionInLog")
    String putCollectionInLog(@RequestBody SeCollectionInLogBO seCollectionInLogBO);

}
