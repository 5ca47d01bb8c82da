/*
 * Declares a Spring Cloud OpenFeign client for the zenronix-se-engine-v3 service, where each
 * method POSTs its request object as the body to the Feign path plus the method's mapping. Methods
 * ending in InLog return a response object, while OutLog methods return void, so only the In calls
 * hand ids back to the caller. The response and out-log objects in this package share traceId and
 * searchId fields, but these are Long in the responses and String in SeAddPurchaseOutLogBO, so a
 * value passed between them must be converted.
 */
package com.zenronix.se.behavior.api;

import com.zenronix.se.behavior.api.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.api.bo.SeAddPurchaseInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.api.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.api.bo.SeCollectionInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeCommDetailOutLogBO;
import com.zenronix.se.behavior.api.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.api.bo.SeSearchInLogRspBO;
import com.zenronix.se.behavior.api.bo.SeSearchOutLogBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The group and version here match the first two segments of the Feign path below, so a version
 * change must edit both places to keep them consistent.
 */
@TempServiceInfo(version = "3.0.0",group = "search-engine-group", invokeTypes = ServiceInvokeType.SpringCloud)
@FeignClient(name = "zenronix-se-engine-v3",
    path = "search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeBehaviorLogAbilityService")
public interface SeBehaviorLogAbilityService {
    /**
     * 写入搜索请求日志
     * @param bo
     */
    @PostMapping("putSearchInLog")
    SeSearchInLogRspBO putSearchInLog(@RequestBody SeSearchInLogBO bo);

    /**
     * 写入搜索响应日志
     * @param bo
     */
    @PostMapping("putSearchOutLog")
    void putSearchOutLog(@RequestBody SeSearchOutLogBO bo);

    /**
     * 写入加购请求日志
     * @param bo
     */
    @PostMapping("putAddPurchaseInLog")
    SeAddPurchaseInLogRspBO putAddPurchaseInLog(@RequestBody SeAddPurchaseInLogBO bo);

    /**
     * 写入加购响应日志
     * @param bo
     */
    @PostMapping("putAddPurchaseOutLog")
    void putAddPurchaseOutLog(@RequestBody SeAddPurchaseOutLogBO bo);

    /**
     * 写入商品详情请求日志
     * @param bo
     */
    @PostMapping("putCommDetailInLog")
    SeCommDetailInLogRspBO putCommDetailInLog(@RequestBody SeCommDetailInLogBO bo);

    /**
     * 写入商品详情响应日志
     * @param bo
     */
    @PostMapping("putCommDetailOutLog")
    void putCommDetailOutLog(@RequestBody SeCommDetailOutLogBO bo);


    /**
     * 写入收藏添加请求日志
     * @param bo
     */
    @PostMapping("putCollectionInLog")
    SeCollectionInLogRspBO putCollectionInLog(@RequestBody SeCollectionInLogBO bo);
}
