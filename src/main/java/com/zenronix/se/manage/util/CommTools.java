/*
 * Stateless helpers: a blank-string check, conversion of JFinal Record rows to beans through
 * fastjson, and regex stripping of HTML markup.
 */
package com.zenronix.se.manage.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommTools {

    /**
     * The non-greedy [\s\S]*? lets a block span line breaks yet stop at its first closing tag.
     */
    private static final Pattern SCRIPT_TAG = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_TAG = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);

    private CommTools() {
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean strIsEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * 把 JFinal 的查询记录按列名（别名）转成 bean 列表
     */
    public static <T> List<T> getBeanList(List<Record> records, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (records == null) {
            return list;
        }
        for (Record record : records) {
            // Each row's column map becomes a JSONObject, and fastjson maps its keys onto clazz
            // properties, so SQL aliases should match property names.
            list.add(JSON.toJavaObject(new JSONObject(record.getColumns()), clazz));
        }
        return list;
    }

    /**
     * 去掉 script、style 及其他 html 标签
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        // Script and style blocks go first, so their inner code is removed with them; stripping
        // bare tags first would leave that code behind as text.
        htmlStr = SCRIPT_TAG.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE_TAG.matcher(htmlStr).replaceAll("");
        htmlStr = HTML_TAG.matcher(htmlStr).replaceAll("");
        return htmlStr.trim();
    }
}
