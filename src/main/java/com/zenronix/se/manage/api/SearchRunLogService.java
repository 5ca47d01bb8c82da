/*
 * Declares run-log access: startup lines as a list, clearing them, and every log as JSON.
 */
package com.zenronix.se.manage.api;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface SearchRunLogService {

    /**
     * 获取系统启动日志
     */
    List<String> getRunStartLog();

    /**
     * 清除系统启动日志
     */
    void clearRunStartLog();

    /**
     * 获取系统运行全部日志
     * @return JSONObject
     */
    JSONObject getAllRunLog();
}
