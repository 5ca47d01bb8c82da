package com.zenronix.se.search.util;

import java.io.IOException;
import java.util.Map;

/**
 * 查询分析 HTTP JSON 请求工具（请求由 behavior.utils.SearchQaHttpUtil 发送）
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
     * POST 发送 JSON 请求体（带请求头），响应交给 handler 处理
     *
     * @param url     请求地址
     * @param json    JSON 请求体
     * @param handler 响应处理
     * @param headers 请求头
     * @return handler 的结果
     */
    public static <T> T doPostJson(String url, String json, ResponseHandler<T> handler, Map<String, String> headers) throws IOException {
        return com.zenronix.se.behavior.utils.SearchQaHttpUtil.doPostJson(url, json, handler::handle, headers);
    }
}
