package com.zenronix.se.behavior.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP JSON 请求工具
 */
public class SearchQaHttpUtil {

    private SearchQaHttpUtil() {
    }

    /**
     * 响应处理：状态码与响应体
     */
    @FunctionalInterface
    public interface ResponseHandler<T> {
        T handle(int status, String json);
    }

    /**
     * POST 发送 JSON 请求体，响应交给 handler 处理
     *
     * @param url     请求地址
     * @param json    JSON 请求体
     * @param handler 响应处理
     * @return handler 的结果
     */
    public static <T> T doPostJson(String url, String json, ResponseHandler<T> handler) throws IOException {
        return doPostJson(url, json, handler, null);
    }

    /**
     * POST 发送 JSON 请求体（带请求头，可为空），响应交给 handler 处理
     *
     * @param url     请求地址
     * @param json    JSON 请求体
     * @param handler 响应处理
     * @param headers 请求头
     * @return handler 的结果
     */
    public static <T> T doPostJson(String url, String json, ResponseHandler<T> handler, Map<String, String> headers) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        if (headers != null) {
            headers.forEach(httpPost::setHeader);
        }
        httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(httpPost)) {
            HttpEntity entity = response.getEntity();
            String body = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            return handler.handle(response.getStatusLine().getStatusCode(), body);
        }
    }
}
