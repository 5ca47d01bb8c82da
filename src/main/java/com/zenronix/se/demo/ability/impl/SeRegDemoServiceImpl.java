/*
 * A demo service published through HSF in the dyc-service-group group. Its test method logs one
 * line and always throws a business exception instead of returning a response, so remote callers
 * only ever reach the error path.
 */
package com.zenronix.se.demo.ability.impl;

import com.alibaba.boot.hsf.annotation.HSFProvider;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.demo.ability.SeRegDemoService;
import com.zenronix.se.demo.ability.bo.DemoReqBO;
import com.zenronix.se.demo.ability.bo.DemoRspBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@HSFProvider(serviceInterface = SeRegDemoService.class, serviceGroup = "dyc-service-group", serviceVersion = "2.0.0")
public class SeRegDemoServiceImpl implements SeRegDemoService {

    private static final Logger log = LoggerFactory.getLogger(SeRegDemoServiceImpl.class);

    @Override
    public DemoRspBO test(DemoReqBO reqBO) {
        log.info("注册中心-演示用demo");
        throw new SeBusinessException("注册中心-演示用异常信息");
    }
}
