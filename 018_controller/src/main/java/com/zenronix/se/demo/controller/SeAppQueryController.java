/*
 * Exposes mall search over HTTP: each POST handler takes a JSON body bound to SeAppSearchReqBO,
 * hands it unchanged to the injected SeAppQueryService and returns that service's
 * SeAppSearchRspBO.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeAppQueryService;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商城搜索
 */
@RestController
@RequestMapping("/seAppQuery")
public class SeAppQueryController {

	/**
	 * Spring injects this field after construction, and both handlers depend on it.
	 */
	@Autowired
	private SeAppQueryService seAppQueryService;

	/**
	 * 商城搜索/目录检索
	 */
	@PostMapping(value = "/search")
	@BusiResponseBody
	public SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO reqBO) {
		return seAppQueryService.search(reqBO);
	}

	/**
	 * 查询分类列表
	 */
	@PostMapping(value = "/categoryList")
	@BusiResponseBody
	public SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO reqBO) {
		// Category listing uses the same request and response types as search, so it accepts the
		// same parameters.
		return seAppQueryService.categoryList(reqBO);
	}

}
