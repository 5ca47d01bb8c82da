/*
 * A demo service registered as the Spring bean seDemoService; its test method logs one line and
 * then always throws a business exception, so it never returns a response object.
 */
package com.zenronix.se.demo.ability.impl;

import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.demo.ability.SeDemoService;
import com.zenronix.se.demo.ability.bo.DemoReqBO;
import com.zenronix.se.demo.ability.bo.DemoRspBO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("seDemoService")
public class SeDemoServiceImpl implements SeDemoService{

    private static final Logger log = LoggerFactory.getLogger(SeDemoServiceImpl.class);

    @Override
    public DemoRspBO test(DemoReqBO reqBO) {
        log.info("演示用demo");
        throw new SeBusinessException("演示用异常信息");
    }
}
