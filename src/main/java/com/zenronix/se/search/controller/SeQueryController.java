/*
 * Routes search requests under sequery to SeQueryService: full search, category listing, a simpler
 * search and a cache refresh. Every handler is a one-line delegation, so all behaviour lives in
 * the service.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.search.ability.SeQueryService;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.ability.bo.SeEntityCacheRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sequery")
public class SeQueryController {

    @Autowired
    private SeQueryService seQueryService;

    @RequestMapping(value = "/search")
    @BusiResponseBody
    public ExecuteSearchRspBO search(@RequestBody ExecuteSearchReqBO executeSearchReqBO) {
        return seQueryService.search(executeSearchReqBO);
    }
    @RequestMapping(value = "/categoryList")
    @BusiResponseBody
    public ExecuteSearchRspBO categoryList(@RequestBody ExecuteSearchReqBO executeSearchReqBO) {
        return seQueryService.categoryList(executeSearchReqBO);
    }

    @RequestMapping(value = "/simpleSearch")
    @BusiResponseBody
    public ExecuteSearchRspBO simpleSearch(@RequestBody ExecuteSearchReqBO executeSearchReqBO) {
        return seQueryService.simpleSearch(executeSearchReqBO);
    }
    /**
     * Takes no request body; it triggers the service's cache refresh and returns a
     * SeEntityCacheRspBO rather than a search response.
     */
    @RequestMapping(value="/refreshCache")
    @BusiResponseBody
    public SeEntityCacheRspBO refreshCache(){
        return seQueryService.refreshCache();
    }


}
