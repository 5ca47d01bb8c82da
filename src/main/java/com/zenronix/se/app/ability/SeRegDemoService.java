/*
 * Declares a Feign client for the zesp-search-service demo endpoint: calling test sends the
 * request object as the POST body and returns the service's reply as a DemoRspBO.
 */
package com.zenronix.se.app.ability;

import com.zenronix.se.app.ability.bo.DemoReqBO;
import com.zenronix.se.app.ability.bo.DemoRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The mapping prefix repeats this group and version and the interface's full name, so the remote
 * path changes only when that string is edited.
 */
@TempServiceInfo(version = "1.0.0",
        group = "search-engine-group",
        invokeTypes = {ServiceInvokeType.SpringCloud})
@FeignClient("zesp-search-service")
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeRegDemoService")
public interface SeRegDemoService {


    // Posts to search-engine-group/1.0.0/com.zenronix.se.app.ability.SeRegDemoService/test on
    // zesp-search-service.
    @PostMapping("test")
    DemoRspBO test(@RequestBody DemoReqBO demoReq);
}
