/*
 * Reports and clears runtime diagnostics, which come from two places: the node-state keys in the
 * shared cache and the log buffer kept in memory by MemoryAppenderUtils.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.util.MemoryAppenderUtils;
import com.zenronix.se.manage.api.SearchRunLogService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 执行日志服务实现
 * 
 * 提供内存日志和缓存节点状态信息的查询服务
 */
@Service
public class SearchRunLogServiceImpl implements SearchRunLogService {

    private static final Logger log = LoggerFactory.getLogger(SearchRunLogServiceImpl.class);

    @Autowired
    private CacheClient cacheClient;

    /**
     * 获取执行日志
     *
     * @return 日志列表
     */
    @Override
    public List<String> getRunStartLog() {
        // 获取缓存中所有节点状态key
        Set<String> nodes = cacheClient.getkeys("{SEARCH}_NODE_STATE*");

        // The result lists the matching node-state key names first, then one line with the stored
        // log count, then the buffered start-up log lines.
        List<String> runList = new ArrayList<>(nodes);
        runList.add("当前记录总量为：" + MemoryAppenderUtils.getLogMessageSize());
        runList.addAll(MemoryAppenderUtils.getRunStartLog());
        return runList;
    }

    /**
     * 清空执行日志缓存
     */
    @Override
    public void clearRunStartLog() {
        // Both in-memory buffers are emptied first. After that, each node-state key that matches
        // the pattern is deleted and logged one by one.
        MemoryAppenderUtils.clearRunStartLog();
        MemoryAppenderUtils.clearAllLogMessages();
        // 清理缓存
        Set<String> nodes = cacheClient.getkeys("{SEARCH}_NODE_STATE*");
        for (String node : nodes) {
            cacheClient.delete(node);
            log.info("节点清理完成：{}", node);
        }
    }

    /**
     * 获取所有运行日志
     * 
     * @return 日志数据对象
     */
    @Override
    public JSONObject getAllRunLog() {
        return MemoryAppenderUtils.getAllRunLog();
    }
}
