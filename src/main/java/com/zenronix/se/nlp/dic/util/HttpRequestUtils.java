package com.zenronix.se.nlp.dic.util;

import cn.hutool.http.HttpRequest;

/**
 * 调用外部 NER、向量等 HTTP 服务
 */
public class HttpRequestUtils {

    /**
     * POST 一段 JSON，返回响应正文
     *
     * @param timeout 超时毫秒数，null 时用默认超时
     */
    public static String doPost(String url, String json, Integer timeout) {
        HttpRequest request = HttpRequest.post(url).body(json, "application/json");
        if (timeout != null) {
            request.timeout(timeout);
        }
        return request.execute().body();
    }
}
