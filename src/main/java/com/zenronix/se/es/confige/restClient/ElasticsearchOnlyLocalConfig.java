/*
 * Creates a separate RestHighLevelClient for each configured address and exposes them, keyed by
 * address, both as a map bean and through a static accessor. The map is a static field, so the
 * bean method, clients() and destroy all work on one shared instance, and clients() stays empty
 * until buildRestClient has run. Every client gets the same credentials, IO thread count and
 * timeouts, but each is bound to just one host. When the context shuts down, destroy closes every
 * client and empties the map.
 */
package com.zenronix.se.es.confige.restClient;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.nio.reactor.IOReactorConfig;
import org.elasticsearch.client.Node;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
public class ElasticsearchOnlyLocalConfig implements DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(ElasticsearchOnlyLocalConfig.class);

    /**
     * ES地址，支持分布式集群部署
     */
    @Value("${es.config.addresses}")
    private String addresses;

    /**
     * 等待节点响应时间
     */
    @Value("${es.config.max.retry.timeout.Millis:30000}")
    private int maxRetryTimeoutMillis;

    /**
     * 用户名
     */
    @Value("${es.config.username:admin}")
    private String username;

    /**
     * 密码
     */
    @Value("${es.config.password:password}")
    private String password;

    /**
     * 是否需要认证，0：不需要，1：需要
     */
    @Value("${es.config.is.encrypted:0}")
    private String isEncrypted;

    /**
     * IO线程数
     */
    @Value("${es.config.max.connect.numb:600}")
    private int maxConnectNumb;

    /**
     * 连接超时
     */
    @Value("${es.config.connect.timeout:30000}")
    private int connectTimeout;

    /**
     * 读超时
     */
    @Value("${es.config.socket.timeout:30000}")
    private int socketTimeout;

    /**
     * 获取连接的超时时间
     */
    @Value("${es.config.request.connect.timeout:6000}")
    private int requestConnectTimeout;

    private static final String IS_ENCRYPTED = "1";

    /**
     * ConcurrentHashMap lets callers of clients() read while the bean is being built. Because the
     * field is static, it is shared by every instance of this class in the JVM.
     */
    private static final Map<String, RestHighLevelClient> REST_HIGH_LEVEL_CLIENT_MAP = new ConcurrentHashMap<>();

    /**
     * 注册client，每个节点一个
     */
    @Bean("restHighLevelClientMaps")
    public Map<String, RestHighLevelClient> buildRestClient() {
        // An empty value is only logged and execution goes on, so a null address list throws
        // NullPointerException at the split below.
        if (StringUtils.isEmpty(addresses)) {
            log.error("addresses为空初始化异常！");
        }

        // Entries are split on commas and not trimmed; HttpHost.create refuses an entry with a
        // space, as ElasticsearchConfiguration does for the same property.
        List<String> nodeList = new ArrayList<>(Arrays.asList(addresses.split(",")));
        log.info("es.config.addresses：{}", JSON.toJSONString(nodeList));

        // Each entry gets its own builder and a client that knows only that host, so a request to
        // a failed node is not retried on another one.
        for (String node : nodeList) {
            RestClientBuilder restClientBuilder = RestClient.builder(
                    new HttpHost[]{HttpHost.create(node)});
            // 监听节点失败
            restClientBuilder.setFailureListener(new RestClient.FailureListener() {
                @Override
                public void onFailure(Node node) {
                    super.onFailure(node);
                    // 当前节点失败,进程告警
                    System.out.println(node.getHost().getHostName() + "===节点失败了");
                }
            });

            // Each client builds its own async HTTP client. With n addresses, the process
            // therefore runs n IO reactors of maxConnectNumb threads each.
            restClientBuilder.setHttpClientConfigCallback(httpAsyncClientBuilder -> {
                // Authentication is added only when the property equals "1".
                if (IS_ENCRYPTED.equals(isEncrypted)) {
                    // 设置用户名密码
                    final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
                    credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
                    httpAsyncClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
                }
                // IO线程数
                httpAsyncClientBuilder.setDefaultIOReactorConfig(IOReactorConfig.custom().setIoThreadCount(maxConnectNumb).build());
                return httpAsyncClientBuilder;
            });

            restClientBuilder.setRequestConfigCallback(requestConfigBuilder ->
                    {
                        // 连接超时
                        requestConfigBuilder.setConnectTimeout(connectTimeout);
                        // 读超时
                        requestConfigBuilder.setSocketTimeout(socketTimeout);
                        // 获取连接的超时时间
                        requestConfigBuilder.setConnectionRequestTimeout(requestConnectTimeout);
                        return requestConfigBuilder;
                    }
            );
            // The key is the entry exactly as written, e.g. "node1:9200". A repeated entry
            // replaces the earlier client in the map, which is closed.
            RestHighLevelClient previous = REST_HIGH_LEVEL_CLIENT_MAP.put(node, new RestHighLevelClient(restClientBuilder));
            if (previous != null) {
                closeClient(previous);
            }
        }
        log.info("RestHighLevelClient Map 初始化完成！");
        // The shared map itself is returned, not a copy, so anyone holding the bean sees the map
        // emptied when destroy clears it.
        return REST_HIGH_LEVEL_CLIENT_MAP;
    }

    /**
     * Gives static access for code outside Spring injection. The map is empty before
     * buildRestClient runs and after destroy.
     */
    public static Map<String, RestHighLevelClient> clients() {
        return REST_HIGH_LEVEL_CLIENT_MAP;
    }

    @Override
    public void destroy() {
        for (RestHighLevelClient client : REST_HIGH_LEVEL_CLIENT_MAP.values()) {
            closeClient(client);
        }
        REST_HIGH_LEVEL_CLIENT_MAP.clear();
    }

    /**
     * An IOException on close is logged and swallowed, so one failing client does not stop destroy
     * from closing the rest.
     */
    private static void closeClient(RestHighLevelClient client) {
        try {
            client.close();
        } catch (IOException e) {
            log.error("RestHighLevelClient close failed", e);
        }
    }
}
