package com.zenronix.se.manage.constants;

import cn.hutool.http.HttpRequest;

/**
 * 调用外部 NER、向量等 HTTP 服务
 */
public class HttpRequestUtils {

    private HttpRequestUtils() {
    }

    /**
     * POST 一段 JSON，返回响应正文
     */
    public static String doPost(String url, String json) {
        return HttpRequest.post(url).body(json, "application/json").execute().body();
    }
}
