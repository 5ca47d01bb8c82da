/*
 * Builds the Elasticsearch RestHighLevelClient bean from comma-separated node addresses and
 * connection settings bound from es.config.* properties. buildRestClient parses the addresses into
 * HttpHost objects and attaches a failure listener. It then registers two callbacks on the
 * RestClientBuilder: one configures the async HTTP client (optional basic authentication,
 * keep-alive and IO thread count), the other sets per-request timeouts. The callbacks read the
 * injected fields when the client is constructed, after Spring has bound them.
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

/**
 * ElasticsearchConfiguration：Elasticsearch配置
 *
 */
@Configuration
public class ElasticsearchConfiguration {
    /**
     * logger
     */
    private static final Logger log = LoggerFactory.getLogger(ElasticsearchConfiguration.class);

    /**
     * ES集群地址
     */
    @Value("${es.config.addresses}")
    private String addresses;

    /**
     * Node连接超时时间,默认：30000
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
     * ES认证方式（0:否，1:是）
     */
    @Value("${es.config.is.encrypted:0}")
    private String isEncrypted;

    /**
     * 最大连接数,默认600
     */
    @Value("${es.config.max.connect.numb:600}")
    private int maxConnectNumb;

    /**
     * es连接节点的超时时间,默认30000
     */
    @Value("${es.config.connect.timeout:30000}")
    private int connectTimeout;

    /**
     * 单位为ms,默认30000
     */
    @Value("${es.config.socket.timeout:30000}")
    private int socketTimeout;

    /**
     * 连接保持活动的超时时间,默认：180
     */
    @Value("${es.config.keepAlive.timeout:180}")
    private long keepAliveTimeout;

    /**
     * 最大连接请求超时时间,默认：6000
     */
    @Value("${es.config.request.connect.timeout:6000}")
    private int requestConnectTimeout;

    /**
     * es认证方式开启标识（1:开启）
     */
    private static final String IS_ENCRYPTED = "1";

    /**
     * 获取RestHighLevelClient
     *
     * @return RestHighLevelClient
     */
    @Bean(value = "restHighLevelClient")
    public RestHighLevelClient buildRestClient() {

        // When the property resolves to an empty string no client is built and the bean is null,
        // so anything injecting restHighLevelClient must cope with that.
        if (StringUtils.isEmpty(addresses)) {
            return null;
        }

        // 初始化集群地址
        List<String> nodeList = new ArrayList<>(Arrays.asList(addresses.split(",")));
        log.info("es.config.addresses：{}", JSON.toJSONString(nodeList));
        // Entries are not trimmed, so "a:9200,b:9200" gives two hosts while a space after a comma
        // becomes part of the next host string; HttpHost.create uses http when no scheme is given.
        HttpHost[] httpHosts = nodeList.stream().map(HttpHost::create).toArray(HttpHost[]::new);
        // 创建RestClientBuilder
        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);

        // Called by the low-level client each time a request to a node fails; the message goes to
        // standard output rather than the logger.
        restClientBuilder.setFailureListener(new RestClient.FailureListener() {
            @Override
            public void onFailure(Node node) {
                super.onFailure(node);
                System.out.println(node.getHost().getHostName() + "===节点失败了");
            }
        });

        // 设置用户名密码
        restClientBuilder.setHttpClientConfigCallback(httpAsyncClientBuilder -> {
            // Authentication is on only when the property is exactly "1"; any other value,
            // including "true", sends requests without credentials. AuthScope.ANY offers the same
            // username and password to every host in the list.
            if (IS_ENCRYPTED.equals(isEncrypted)) {
                CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
                credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
                httpAsyncClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
            }
            // 设置连接保持活动的超时时间
            httpAsyncClientBuilder.setKeepAliveStrategy((response, context) -> keepAliveTimeout * 1000);
            //设置IO线程数
            httpAsyncClientBuilder.setDefaultIOReactorConfig(IOReactorConfig.custom()
                    .setIoThreadCount(maxConnectNumb).build());
            // The returned builder is the one the client is built from. The keep-alive strategy
            // above turns seconds into milliseconds, so the default 180 keeps idle connections for
            // 180000 ms.
            return httpAsyncClientBuilder;
        });

        // 设置连接超时时间
        restClientBuilder.setRequestConfigCallback(builder ->
                builder.setConnectTimeout(connectTimeout)
                        .setSocketTimeout(socketTimeout)
                        .setConnectionRequestTimeout(requestConnectTimeout)
        );

        // The high-level client builds and owns the low-level client; Spring's inferred close
        // method shuts both down with the context.
        return new RestHighLevelClient(restClientBuilder);
    }
}
