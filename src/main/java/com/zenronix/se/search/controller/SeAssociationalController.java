/*
 * Exposes a single POST endpoint, /SeAssociational/associational, that passes the request body
 * straight to SeAssociationalService and returns its response unchanged; the controller holds no
 * state or logic of its own.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.search.ability.SeAssociationalService;
import com.zenronix.se.search.ability.bo.SeAssociationalReqBO;
import com.zenronix.se.search.ability.bo.SeAssociationalRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/SeAssociational")
public class SeAssociationalController {

	@Autowired
	private SeAssociationalService seAssociationalService;

	@PostMapping("/associational")
	@BusiResponseBody
	public SeAssociationalRspBO associational(@RequestBody SeAssociationalReqBO reqBO){
		// The controller does no validation of reqBO before delegating.
		return seAssociationalService.associational(reqBO);
	}
}
