/*
 * Forwards a posted JSON request to a configured query endpoint after tagging it with a fixed
 * method id, then returns the endpoint's reply parsed as JSON.
 */
package com.zenronix.se.search.controller;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.annotation.BusiResponseBody;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "${pathName}")
public class QueryTestController2 {

    /**
     * Falls back to a local query address when qry.url is not configured.
     */
    @Value("${qry.url:127.0.0.1:8090/query}")
    private String url ;

    @RequestMapping("/query433")
    @BusiResponseBody
    public JSONObject query433(@RequestBody JSONObject reqJsonObject) {

        // Replaces any methodId the caller already sent.
        reqJsonObject.put("methodId", "51151");

        // Hutool's timeout is in milliseconds, so this waits up to four seconds.
        String responseStr = HttpUtil.post(url, reqJsonObject.toJSONString(), 4000);

        return JSON.parseObject(responseStr);
    }
}
