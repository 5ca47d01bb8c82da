package com.zenronix.se.search.util.esb;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ESB 能力调用
 */
public class ESBParamUtil {
    private static final Logger log = LoggerFactory.getLogger(ESBParamUtil.class);

    private ESBParamUtil() {
    }

    /**
     * 调用 ESB 能力：POST JSON 请求体，token（客户号）放在请求头
     *
     * @param url   能力地址
     * @param token 客户号
     * @param param JSON 请求体
     * @return 返回的 JSON，调用失败为 null
     */
    public static JSONObject callAbility(String url, String token, String param) {
        try (HttpResponse response = HttpRequest.post(url).header("token", token).body(param, "application/json").execute()) {
            if (!response.isOk()) {
                log.error("ESB调用失败 url:{} status:{}", url, response.getStatus());
                return null;
            }
            return JSON.parseObject(response.body());
        } catch (Exception e) {
            log.error("ESB调用异常 url:{} ex:{}", url, e.getMessage());
            return null;
        }
    }
}
