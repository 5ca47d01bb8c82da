/*
 * Runs app searches, category filtering and recommendation sorting through one service, all taking
 * JSON request bodies. Search and categoryList record the time before the call. When the request
 * turns log trajectory on, they append one timing entry to the trajectory list carried by the
 * response, so the entry covers the whole service call. Recommendation returns the service result
 * as is, with no entry added.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeAppQueryService;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;
import com.zenronix.se.search.util.SearchSortUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *日志埋点
 */
@RestController
@RequestMapping("/search/v3/data/seAppQuery")
public class SeAppQueryController {

    private static final Logger log = LoggerFactory.getLogger(SeAppQueryController.class);

    @Autowired
    private SeAppQueryService seAppQueryService;

    @PostMapping("/search")
    @BusiResponseBody
    public SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO reqBO) {
        // Taken before the service call so the appended entry spans the full search; reading it
        // afterwards would time nothing.
        String timeBegin = SearchSortUtils.getNowTime();
        SeAppSearchRspBO rspBO = seAppQueryService.search(reqBO);
        // 日志轨迹追加
        if (Boolean.TRUE.equals(reqBO.getLogTrajectoryOpen())) {
            // The flag test uses Boolean.TRUE.equals, so a null flag counts as off; when it is on,
            // the response must carry a non-null list that accepts add, because the entry is added
            // in place.
            List<JSONObject> logTrajectory = rspBO.getLogTrajectory();
            JSONObject oneLog = new JSONObject();
            oneLog.put("time", timeBegin);
            // Removing every >>> from the literal leaves TXT as the entry type.
            oneLog.put("type", ">>>TXT>>>".replace(">>>", ""));
            oneLog.put("title","完整搜索");
            oneLog.put("data", SearchSortUtils.timeCalculation("服务", timeBegin, SearchSortUtils.getNowTime()));
            logTrajectory.add(oneLog);
        }
        return rspBO;
    }

    @PostMapping("/categoryList")
    @BusiResponseBody
    public SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO reqBO) {
        String timeBegin = SearchSortUtils.getNowTime();
        SeAppSearchRspBO rspBO = seAppQueryService.categoryList(reqBO);
        // 日志轨迹追加
        if (Boolean.TRUE.equals(reqBO.getLogTrajectoryOpen())) {
            List<JSONObject> logTrajectory = rspBO.getLogTrajectory();
            JSONObject oneLog = new JSONObject();
            oneLog.put("time", timeBegin);
            oneLog.put("type", ">>>TXT>>>".replace(">>>", ""));
            oneLog.put("title","完整筛选");
            // The title and label here describe filtering rather than search, but the timing is
            // computed the same way, from timeBegin to the current time.
            oneLog.put("data", SearchSortUtils.timeCalculation("处理耗时", timeBegin, SearchSortUtils.getNowTime()));
            logTrajectory.add(oneLog);
        }
        return rspBO;
    }

    @PostMapping("/recommend")
    @BusiResponseBody
    public SeAppSearchRspBO recommend(@RequestBody SeAppSearchReqBO reqBO) {
        return seAppQueryService.recommendSorting(reqBO);
    }
}
