/*
 * Demonstration endpoint that logs a fixed message and then always throws SeBusinessException.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeRegDemoService;
import com.zenronix.se.app.ability.bo.DemoReqBO;
import com.zenronix.se.app.ability.bo.DemoRspBO;
import com.zenronix.se.base.SeBusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeRegDemoService")  //request URI
public class SeRegDemoServiceImpl implements SeRegDemoService{

	private static final Logger log = LoggerFactory.getLogger(SeRegDemoServiceImpl.class);

	/**
	 * Never returns a DemoRspBO, so callers always receive the exception's error path.
	 */
	@PostMapping("test") //方法URL
	public DemoRspBO test(@RequestBody DemoReqBO reqBO){

		log.info("注册中心-演示用demo");

		throw new SeBusinessException("注册中心-演示用异常信息");
	}
}
