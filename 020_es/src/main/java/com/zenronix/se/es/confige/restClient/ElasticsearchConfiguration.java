/*
 * Builds the application's single RestHighLevelClient bean from injected es.config properties. The
 * comma-separated address list becomes an array of HttpHost entries, and one client spreads
 * requests over all of them. The builder then gets three pieces: a failure listener that prints a
 * dead node's host name to standard output, an HTTP client callback that can add basic credentials
 * and sets the IO thread count, and a request callback that applies the three timeouts. The
 * callbacks read the injected fields, so every setting comes from configuration.
 */
package com.zenronix.se.es.confige.restClient;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
public class ElasticsearchConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ElasticsearchConfiguration.class);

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
     * 注册client
     */
    @Bean("restHighLevelClient")
    public RestHighLevelClient buildRestClient() {
        // StringUtils.isEmpty is true for null or an empty string. In that case the method returns
        // null instead of a client and startup does not fail, so code that needs this bean must
        // cope with getting none.
        if (StringUtils.isEmpty(addresses)) {
            return null;
        }
        List<String> nodeList = new ArrayList<>(Arrays.asList(addresses.split(",")));
        log.info("es.config.addresses：{}", JSON.toJSONString(nodeList));
        HttpHost[] httpHosts = nodeList.stream().map(HttpHost::create).toArray(HttpHost[]::new);
        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);
        // 监听节点失败
        restClientBuilder.setFailureListener(new RestClient.FailureListener() {
            @Override
            public void onFailure(Node node) {
                // Calling the base listener first keeps its handling in place before the extra
                // console message.
                super.onFailure(node);
                // 当前节点失败,进程告警
                System.out.println(node.getHost().getHostName() + "===节点失败了");
            }
        });

        // The callback receives the async HTTP client builder and must return it. maxConnectNumb,
        // 600 by default, becomes the IO reactor thread count, not a connection pool size.
        restClientBuilder.setHttpClientConfigCallback(httpAsyncClientBuilder -> {
            // Credentials are attached only when the property is exactly "1". The default "0", or
            // any other value, sends requests without authentication.
            if (IS_ENCRYPTED.equals(isEncrypted)) {
                // 设置用户名密码
                final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
                // AuthScope.ANY offers the same username and password to every host and realm, so
                // all listed nodes must accept one account.
                credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
                httpAsyncClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
            }
            // IO线程数
            httpAsyncClientBuilder.setDefaultIOReactorConfig(IOReactorConfig.custom().setIoThreadCount(maxConnectNumb).build());
            return httpAsyncClientBuilder;
        });

        // Values are in milliseconds. With the defaults, a connect waits up to 30000, a read up to
        // 30000, and taking a pooled connection up to 6000.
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
        return new RestHighLevelClient(restClientBuilder);
    }
}
