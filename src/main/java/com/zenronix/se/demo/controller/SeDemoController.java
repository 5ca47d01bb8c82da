/*
 * Exposes two POST endpoints under /sedemo that share the same request and response types but send
 * the work to different places: /test calls a locally injected SeDemoService, while /regtest calls
 * a remote SeRegDemoService through HSF. The controller keeps no state and returns each service's
 * result as is.
 */
package com.zenronix.se.demo.controller;

import com.alibaba.boot.hsf.annotation.HSFConsumer;
import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.demo.ability.SeDemoService;
import com.zenronix.se.demo.ability.SeRegDemoService;
import com.zenronix.se.demo.ability.bo.DemoReqBO;
import com.zenronix.se.demo.ability.bo.DemoRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description SE演示控制器
 */
@RestController
@RequestMapping("/sedemo")
public class SeDemoController {

    /**
     * Injected by Spring by type and used only by /test.
     */
    @Autowired
    private SeDemoService seDemoService;


    /**
     * Remote proxy resolved by version and group, so /regtest only reaches a provider published
     * under the same pair.
     */
    @HSFConsumer(serviceVersion = "2.0.0", serviceGroup = "dyc-service-group")
    private SeRegDemoService seRegDemoService;
    /**
     * 测试接口
     *
     * @param reqBO 测试接口入参
     * @return 响应
     */
    // 统一应答注解
    @BusiResponseBody
    @PostMapping("/test")
    public DemoRspBO test(@RequestBody DemoReqBO reqBO) {
        // Spring rejects a request with no body before this runs, because @RequestBody is required
        // by default.
        return seDemoService.test(reqBO);
    }

    /**
     * 测试接口
     *
     * @param reqBO 测试接口入参
     * @return 响应
     */
    // 统一应答注解
    @BusiResponseBody
    @PostMapping("/regtest")
    public DemoRspBO regtest(@RequestBody DemoReqBO reqBO) {
        // Same contract as /test, but the result comes from the remote provider.
        return seRegDemoService.test(reqBO);
    }

}
