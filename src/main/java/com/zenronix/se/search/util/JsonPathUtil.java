/*
 * Runs JSONPath queries against an arbitrary object by first serializing it to JSON text with
 * fastjson, then querying it with Jayway JsonPath. Every outcome is returned as a list: matches as
 * they are, single values wrapped, and failures as an empty list, so the extractor never throws.
 * The string variant builds on it.
 */
package com.zenronix.se.search.util;

import com.alibaba.fastjson.JSON;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于json-path库的JSONPath工具类
 * 支持复杂的JSONPath表达式
 */
public class JsonPathUtil {

    private static final Logger log = LoggerFactory.getLogger(JsonPathUtil.class);

    /**
     * 通用JSONPath数据提取方法
     * 支持复杂的JSONPath表达式，包括过滤器、递归下降等
     *
     * @param jsonObject json对象
     * @param jsonPath JSONPath表达式
     */
    public static List<Object> extractData(Object jsonObject, String jsonPath) {
        // A null object or a blank path returns an empty list without serializing anything.
        if (jsonObject == null || StringUtils.isBlank(jsonPath)) {
            return new ArrayList<>();
        }

        try {
            // 将对象转换为JSON字符串
            String jsonString = JSON.toJSONString(jsonObject);

            // 使用json-path库执行查询
            Object result = JsonPath.read(jsonString, jsonPath);

            // 如果结果为null，返回空列表
            if (result == null) {
                // A JSON null at the path also gives an empty list, not [null].
                return new ArrayList<>();
            }

            // 如果结果是列表，直接返回
            if (result instanceof List) {
                // Filter and wildcard paths, and paths that end at an array, return their List as
                // is. For example, "$.items[*].id" over two items gives [1, 2]. The cast is
                // unchecked.
                return (List<Object>) result;
            }

            // 如果不是列表，包装成列表返回
            List<Object> resultList = new ArrayList<>();
            // A single scalar or object is wrapped, so "$.name" gives ["abc"].
            resultList.add(result);
            return resultList;

        } catch (PathNotFoundException e) {
            // 路径不存在时返回空列表，这是正常情况
            log.debug("JSONPath路径未找到 - JSONPath: {}, 错误: {}", jsonPath, e.getMessage());
            // A definite path that is missing is logged only at debug level.
            return new ArrayList<>();
        } catch (Exception e) {
            // 记录详细的错误信息
            log.error("JSONPath解析异常 - JSONPath: {}, 错误: {}", jsonPath, e.getMessage(), e);
            // Bad path syntax and serialization errors also return an empty list, which callers
            // cannot tell apart from no match.
            return new ArrayList<>();
        }
    }

    /**
     * 通用JSONPath数据提取方法 - 字符串结果
     * 自动将结果转换为字符串列表
     *
     * @param jsonObject json对象
     * @param jsonPath JSONPath表达式
     */
    public static List<String> extractStringData(Object jsonObject, String jsonPath) {
        // Null results are dropped and the rest are rendered with String.valueOf, so a matched
        // object becomes its toString text.
        List<Object> results = extractData(jsonObject, jsonPath);
        List<String> stringResults = new ArrayList<>();

        for (Object result : results) {
            if (result != null) {
                stringResults.add(String.valueOf(result));
            }
        }

        return stringResults;
    }

}
