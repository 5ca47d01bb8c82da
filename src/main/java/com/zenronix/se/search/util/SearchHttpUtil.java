/*
 * Sends a form-encoded POST with Apache HttpClient and passes the status code and the UTF-8 body
 * text to a caller-supplied handler, whose return value becomes the result. Each call creates and
 * closes its own client, so calls share no connections.
 */
package com.zenronix.se.search.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 搜索 HTTP 表单请求工具
 */
public class SearchHttpUtil {

    private SearchHttpUtil() {
    }

    /**
     * 响应处理：状态码与响应体
     */
    @FunctionalInterface
    public interface ResponseHandler<T> {
        /**
         * json is null when the response has no entity. The handler decides how a non-200 status
         * is treated.
         */
        T handle(int status, String json);
    }

    /**
     * POST 发送表单参数，响应交给 handler 处理
     *
     * @param url     请求地址
     * @param handler 响应处理
     * @param params  表单参数
     * @return handler 的结果
     */
    public static <T> T doPost(String url, ResponseHandler<T> handler, Map<String, String> params) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>();
        // A null map sends an empty form body.
        if (params != null) {
            params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v)));
        }
        httpPost.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(httpPost)) {
            HttpEntity entity = response.getEntity();
            // The whole body is read into a string before the response is closed.
            String body = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            // An exception thrown by the handler reaches the caller after both the response and
            // the client are closed.
            return handler.handle(response.getStatusLine().getStatusCode(), body);
        }
    }
}
