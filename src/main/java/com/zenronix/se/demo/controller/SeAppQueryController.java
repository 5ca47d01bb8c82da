/*
 * Maps three POST endpoints under /seAppQuery onto one injected query service; each binds the JSON
 * body to the same request type and returns the service's result unchanged, so all three share one
 * request and response shape.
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

@RestController
@RequestMapping("/seAppQuery")
public class SeAppQueryController {
    @Autowired
    private SeAppQueryService seAppQueryService;
    /**
     * 搜索结果
     * @param vo
     * @return
     */
    @PostMapping("/search")
    @BusiResponseBody
    public SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO vo){
        return seAppQueryService.search(vo);
    }

    /**
     * 产品类目
     * @param vo
     * @return
     */
    @PostMapping("/categoryList")
    @BusiResponseBody
    public SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO vo){
        // Uses the same request and response types as search, yet calls a separate service method.
        return seAppQueryService.categoryList(vo);
    }

    /**
     * 推荐搜索词
     * @param vo
     * @return
     */
    @PostMapping("/recommend")
    @BusiResponseBody
    public SeAppSearchRspBO recommend(@RequestBody SeAppSearchReqBO vo){
        // The endpoint path is recommend but the call goes to recommendSorting, which is the name
        // to look for when tracing it.
        return seAppQueryService.recommendSorting(vo);
    }
}
