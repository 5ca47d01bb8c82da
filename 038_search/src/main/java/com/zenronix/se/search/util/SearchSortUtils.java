/*
 * Helpers used around search sorting: time-stamped session keys and their wildcard form,
 * object/map conversion through fastjson, trimmed debug logging of search results, elapsed-time
 * reporting, flattening query filters and properties into a line-based string, and converting
 * underscore names to camel case. All members are static, and the only shared state is the logger
 * and two precompiled regex patterns. getNowTime writes exactly the pattern that timeCalculation
 * parses, so its outputs can be passed straight back in to time a step.
 */
package com.zenronix.se.search.util;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 工具类
 */
@Data
public class SearchSortUtils {
    private final static Logger log = LoggerFactory.getLogger(SearchSortUtils.class);

    /**
     * Matches an underscore plus the single word character after it; lineToHump replaces each
     * match with that character upper-cased.
     */
    private static final Pattern LINE_PATTERN = Pattern.compile("_(\\w)");
    /**
     * Used with matches(), so it is true when the input has at least one digit anywhere.
     */
    private static final Pattern NUM_PATTERN = Pattern.compile(".*\\d+.*");

    /**
     * Key is "time+sessionId+query+province+city+county+town", and the leading getNowTime value
     * makes keys differ down to the millisecond. Each region value is dereferenced with toString,
     * so a null region throws NullPointerException.
     */
    public static String sessionKeyFormat(SearchSortMsgBo searchSortMsgBo) {
        return getNowTime() + "+" + searchSortMsgBo.getSessionId() + "+" + searchSortMsgBo.getQueryStr() + "+" + searchSortMsgBo.getProvince().toString() + "+" + searchSortMsgBo.getCity().toString() + "+" + searchSortMsgBo.getCounty().toString() + "+" + searchSortMsgBo.getTown().toString();
    }

    /**
     * Same fields as sessionKeyFormat minus the timestamp, wrapped in "*" so it works as a glob
     * pattern matching any key sessionKeyFormat built for the same session, query and region.
     */
    public static String sessionKeyFormatBlurry(SearchSortMsgBo searchSortMsgBo) {
        return "*" + searchSortMsgBo.getSessionId() + "+" + searchSortMsgBo.getQueryStr() + "+" + searchSortMsgBo.getProvince().toString() + "+" + searchSortMsgBo.getCity().toString() + "+" + searchSortMsgBo.getCounty().toString() + "+" + searchSortMsgBo.getTown().toString() + "*";
    }

    /**
     * map转对象，这里转换的map对象的key必须与类的属性名称一致，否则值会为空
     *
     * @param map       map对象
     * @param beanClass 类
     * @return
     */
    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass) throws SearchSortException {
        // Conversion goes map to JSON text to bean, so values are coerced by fastjson's usual type
        // rules.
        String jsonStr = JSON.toJSONString(map);
        return JSON.parseObject(jsonStr, beanClass);
    }

    /**
     * 对象转map
     *
     * @param obj
     * @return
     */
    public static Map<String, Object> objectToMap(Object obj) {
        String jsonStr = JSON.toJSONString(obj);
        // Returns fastjson's JSONObject, which implements Map; its keys are whatever properties
        // fastjson serializes for obj.
        return JSON.parseObject(jsonStr);
    }


    public static void printSupplier(SeSearchRspBO rspBo) {
        List<String> list = new LinkedList<>();
        // The counter is tested after each add and only breaks once the tested value is below
        // zero, at -1, so starting from 60 at most 62 names reach the log.
        int i = 60;
        if (!CollectionUtils.isEmpty(rspBo.getSkuList())) {
            for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
                list.add(seQuerySkuBO.getSkuName());
                if (i-- < 0) {
                    break;
                }
            }
        }
        log.error("{}", list);
    }

    public static void printCommodityName(SeSearchRspBO rspBo) {
        List<String> list = new LinkedList<>();
        // Same counting as printSupplier: starting at 20, at most 22 entries are logged.
        int i = 20;
        if (!CollectionUtils.isEmpty(rspBo.getSkuList())) {
            for (SeQuerySkuBO seQuerySkuBo : rspBo.getSkuList()) {
                list.add("\r\n" + seQuerySkuBo.getSkuName() +
                        "\r\n\t\t权重：" + seQuerySkuBo.getWeight() + "\t权重轨迹：" + seQuerySkuBo.getWeightDesc() +
                        "\r\n\t\t同义词权重：" + seQuerySkuBo.getSynonymWeight() + "\t同义词权重轨迹：" + seQuerySkuBo.getSynonymWeightDesc() +
                        "\r\n\t\t权重平滑处理：" + seQuerySkuBo.getSmoothingWeightDesc()
                );
                if (i-- < 0) {
                    break;
                }
            }
        }
        log.error("{}", list);
    }

    public static void printCustomize(List<Object> listData, String field, SearchSortMsgBo searchSortMsgBo) {
        List<Map<String, Object>> list = new LinkedList<>();
        // Turns the 1-based page into an inclusive index range clipped to the list: pageNo 2,
        // pageSize 10 and 15 items give start 10 and end min(19, 14) = 14, so indices 10 to 14. A
        // page past the end leaves start above end and logs an empty list.
        int start = (searchSortMsgBo.getPageNo() - 1) * searchSortMsgBo.getPageSize(), end = Math.min(searchSortMsgBo.getPageNo() * searchSortMsgBo.getPageSize() - 1, listData.size() - 1);
        for (; start <= end; start++) {
            Object obj = listData.get(start);
            Map<String, Object> map = objectToMap(obj);
            Map<String, Object> single = new TreeMap<>();
            // Each entry is a one-key map from "weight:synonymWeight" to the chosen field, read
            // from the object's JSON form, so field must match a serialized property name.
            single.put(map.get("weight") + ":" + map.get("synonymWeight"), map.get(field));
            list.add(single);
        }
        log.error("排序指定：{}，分页信息：pageNo {}，pageSize {}，排序结果：{}", field, searchSortMsgBo.getPageNo(), searchSortMsgBo.getPageSize(), list);
    }

    public static String getNowTime() {
        LocalDateTime nowDateTime = LocalDateTime.now();
        // Same pattern that timeCalculation parses; the two must stay in step.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        return nowDateTime.format(dateTimeFormatter);
    }

    public static String timeCalculation(String desc, String time1, String time2) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date begin = null;
        Date end = null;
        long between = 0;
        try {
            begin = dfs.parse(time1);
            end = dfs.parse(time2);
            // If either string fails to parse, the stack trace is printed and between stays 0, so
            // the result reports all zeros instead of throwing.
            between = end.getTime() - begin.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Splits the millisecond difference into day, hour, minute, second and millisecond
        // remainders: 90061001 ms gives 1天1小时1分1秒1毫秒. If time2 is earlier than time1 the parts
        // come out negative.
        long day1 = between / (24 * 60 * 60 * 1000);
        long hour1 = (between / (60 * 60 * 1000) - day1 * 24);
        long min1 = ((between / (60 * 1000)) - day1 * 24 * 60 - hour1 * 60);
        long s1 = (between / 1000 - day1 * 24 * 60 * 60 - hour1 * 60 * 60 - min1 * 60);
        long ms1 = (between - day1 * 24 * 60 * 60 * 1000 - hour1 * 60 * 60 * 1000 - min1 * 60 * 1000 - s1 * 1000);
        return String.format("%s 消耗时间：%s", desc, day1 + "天" + hour1 + "小时" + min1 + "分" + s1 + "秒" + ms1 + "毫秒");
    }

    public static String getNowTimeRedis() {
        LocalDateTime nowDateTime = LocalDateTime.now();
        // Minute precision, unlike getNowTime.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        return nowDateTime.format(dateTimeFormatter);
    }

    /**
     * 根据传的参数，拼接商品属性的字符串
     *
     * @return
     */
    public static String parseProperties(Object o, Class clazz) {
        try {
            // getDeclaredField only finds fields declared directly on clazz, not inherited ones; a
            // missing field ends up as SearchSortException with code 9999.
            Field queryFilterListField = clazz.getDeclaredField("queryFilterList");
            queryFilterListField.setAccessible(true);
            Field queryPropertyListField = clazz.getDeclaredField("queryPropertyList");
            queryPropertyListField.setAccessible(true);
            List<SeQueryFilterBO> queryFilterList = castList(queryFilterListField.get(o), SeQueryFilterBO.class);
            // castList gives null when the field value is not a List, including when it is null,
            // and the null checks below then skip that list.
            List<SeQueryPropertyBO> queryPropertyList = castList(queryPropertyListField.get(o), SeQueryPropertyBO.class);
            StringBuilder properties = new StringBuilder();
            if (queryPropertyList != null) {
                for (SeQueryPropertyBO queryProperty : queryPropertyList) {
                    String propertiesGroup = queryProperty.getPropertyId();
                    List<String> propertyValueList = queryProperty.getPropertyValues();
                    if (propertyValueList != null && propertyValueList.size() > 0) {
                        for (String propertyValue : propertyValueList) {
                            // One line per value in the form "id*~~value": property "color" with
                            // values red and blue adds "color*~~red\ncolor*~~blue\n".
                            properties.append(propertiesGroup).append("*~~").append(propertyValue).append("\n");
                        }
                    }
                }
            }
            if (queryFilterList != null) {
                for (SeQueryFilterBO queryFilter : queryFilterList) {
                    // Only filters whose id already contains the separator or equals "model" are
                    // appended; every other filter is ignored. A null filter id throws
                    // NullPointerException here.
                    if (queryFilter.getFilterId().contains("*~~")) {
                        String propertiesGroup = queryFilter.getFilterId();
                        List<String> filterValueList = queryFilter.getFilterValues();
                        if (filterValueList != null && filterValueList.size() > 0) {
                            for (String propertyValue : filterValueList) {
                                properties.append(propertiesGroup).append("*~~").append(propertyValue).append("\n");
                            }
                        }
                    } else if ("model".equals(queryFilter.getFilterId())) {
                        List<String> filterValueList = queryFilter.getFilterValues();
                        if (filterValueList != null && filterValueList.size() > 0) {
                            String propertiesGroup = queryFilter.getFilterId();
                            for (String propertyValue : filterValueList) {
                                properties.append(propertiesGroup).append("*~~").append(propertyValue).append("\n");
                            }
                        }
                    }
                }
            }
            return properties.toString();
        } catch (NoSuchFieldException e) {
            throw new SearchSortException("9999", "商品属性拼接！", e);
        } catch (IllegalAccessException e) {
            throw new SearchSortException("9999", "商品属性拼接,数组转换错误！", e);
        }
    }


    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        // Copies into a new list; each element goes through clazz.cast, so an element of another
        // type throws ClassCastException, while null elements pass through.
        List<T> result = new ArrayList<>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        // Non-list input, including null, yields null rather than an empty list.
        return null;
    }

    public static SeEsResultBO propertyFilter(SeEsResultBO esResultBO, String properties) {
        if (StringUtils.isNotBlank(properties)) {
            properties.split("\n");
            List<SeEsResultBO.Hits.InHits> hitList = new ArrayList<>();
            esResultBO.getHits().setHits(hitList);
            return esResultBO;
        }
        return esResultBO;
    }

    public static String lineToHump(String str) {
        // Names with no underscore, and names starting with "$", are returned exactly as given,
        // not even lower-cased. A null str throws NullPointerException here.
        if (!str.contains("_")){
            return str;
        }
        if (str.startsWith("$")) {
            return str;
        }
        // Lower-casing first means "USER_NAME" becomes "userName" rather than keeping the original
        // capitals.
        str = str.toLowerCase();
        StringBuffer sb = new StringBuffer();
        Matcher lineMatcher = LINE_PATTERN.matcher(str);
        while (lineMatcher.find()) {
            lineMatcher.appendReplacement(sb, lineMatcher.group(1).toUpperCase());
        }
        lineMatcher.appendTail(sb);

        // The second pass upper-cases the character right after each digit: "user_name_2x" is
        // "userName2x" after the first pass and "userName2X" after this one.
        if (!hasDigit(str)) {
            return sb.toString();
        }

        str = sb.toString();
        sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // 数字后面的字符转大写
            if (hasDigit(String.valueOf(str.charAt(i))) && i + 1 < str.length()) {
                // The ++i consumes the following character, so it is not itself tested as a digit:
                // in "a12b" the 2 counts as the character after 1, and the b stays lower-case.
                sb.append(String.valueOf(str.charAt(++i)).toUpperCase());
            }
        }
        return sb.toString();
    }

    /**
     * 判断一个字符串是否含有数字
     */
    private static boolean hasDigit(String content) {
        boolean flag = false;
        Matcher m = NUM_PATTERN.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }
}
