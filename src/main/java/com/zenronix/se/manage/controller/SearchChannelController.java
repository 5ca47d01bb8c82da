/*
 * Serves a single POST endpoint, /search/v3/data/channel/list, which takes no input and returns
 * the channel list built by SearchChannelService.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.manage.api.SearchChannelService;
import com.zenronix.se.manage.bo.UccChannelListRspBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用搜索-> 频道 Controller
 */
@RestController
@RequestMapping("/search/v3/data/channel")
@ResponseResultBody
public class SearchChannelController {

    @Autowired
    private SearchChannelService searchChannelService;

    /**
     * 查询频道列表
     */
    @PostMapping("/list")
    @BusiResponseBody
    public UccChannelListRspBO getChannelList(){

        // Nothing from the request reaches the service, so every caller gets the same list for the
        // current data.
        return searchChannelService.getChannels();

    }

}
