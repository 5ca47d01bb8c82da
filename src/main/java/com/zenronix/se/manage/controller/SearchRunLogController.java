/*
 * Offers three POST endpoints that read the startup log, clear it, or read all run logs, each
 * delegating to SearchRunLogService and returning the result without changing it.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.manage.api.SearchRunLogService;
import com.zenronix.se.manage.config.ResponseResultBody;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 运行日志管理
 **/
@RestController
@RequestMapping(value = "/search/v3/data/log")
@ResponseResultBody
public class SearchRunLogController {

    @Autowired
    private SearchRunLogService searchRunLogService;

    /**
     * 查看启动日志
     */
    @PostMapping("/getRunStartLog")
    public List<String> getRunStartLog() {
        return searchRunLogService.getRunStartLog();
    }

    /**
     * 清理启动日志
     */
    @PostMapping("/clearRunStartLog")
    public String clearRunStartLog() {
        searchRunLogService.clearRunStartLog();
        // The fixed confirmation text is returned only after the service call returns; if clearing
        // throws, the exception propagates instead.
        return "清理完成";
    }

    /**
     * 查看全部运行日志
     */
    @PostMapping("/getAllRunLog")
    public JSONObject getAllRunLog() {
        return searchRunLogService.getAllRunLog();
    }
}
