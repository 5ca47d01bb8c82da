/*
 * Spring configuration that builds this JVM's node-state name once, when the bean is created, by
 * appending an underscore and the runtime MXBean name to the shared key prefix.
 */
package com.zenronix.se.manage.config;

import com.zenronix.se.base.constant.SearchBaseConstants;

import java.lang.management.ManagementFactory;

import org.springframework.context.annotation.Configuration;

/**
 * 本节点在集群中的名称：节点状态的缓存 key（{SEARCH}_NODE_STATE_ 加进程号@主机名）。
 * 配置更新时，所有 {SEARCH}_NODE_STATE* 节点被标记为 1，各节点据此重新加载配置。
 */
@Configuration
public class SearchClusterConfig {

    private final String name = SearchBaseConstants.SEARCH_NODE_STATE_KEY + "_" + ManagementFactory.getRuntimeMXBean().getName();

    public String getName() {
        return name;
    }
}
