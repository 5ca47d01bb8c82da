/*
 * Static helpers for a search-sort flow. They build session keys from a message BO and convert
 * between maps and beans with a fastjson round-trip. They also log slices of sku results, format
 * and diff timestamps, and convert underscore names to camel case. parseProperties turns property
 * and filter selections into a newline-separated "group*~~value" string, which propertyFilter then
 * matches against ES hits, so both must agree on the "*~~" separator. The class holds no mutable
 * state; the two regex patterns are precompiled constants shared by lineToHump and hasDigit.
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
 * @description: 搜索排序工具类
 */
@Data
public class SearchSortUtils {
    private static final Logger log = LoggerFactory.getLogger(SearchSortUtils.class);
    /**
     * Captures the single word character after each underscore, so lineToHump can replace "_x"
     * with "X".
     */
    private static final Pattern LINE_PATTERN = Pattern.compile("_(\\w)");
    /**
     * Used with matches(), so the surrounding .* is what lets any string containing one or more
     * digits match as a whole.
     */
    private static final Pattern NUM_PATTERN = Pattern.compile(".*\\d+.*");

    /**
     * 会话Key格式化
     * <p>
     * <获取当前时间>"+"+<会话id>+"+"+<搜索关键词>+"+"+<省级ID>+"+"+<地市ID>+"+"+<区县ID>+"+"+<乡镇ID>
     *
     * @param searchSortMsgBo 消息Bo
     * @return String 会话Key
     */
    public static String sessionKeyFormat(SearchSortMsgBo searchSortMsgBo) {
        // The key begins with a millisecond timestamp, so keys for the same session and location
        // differ per call; province, city, county and town have toString called on them and must
        // not be null.
        return getNowTime() + "+" + searchSortMsgBo.getSessionId() + "+" + searchSortMsgBo.getQueryStr() + "+" + searchSortMsgBo.getProvince().toString() + "+" + searchSortMsgBo.getCity().toString() + "+" + searchSortMsgBo.getCounty().toString() + "+" + searchSortMsgBo.getTown().toString();
    }

    /**
     * 模糊匹配用的会话Key格式化
     * <p>
     * "*"+<会话id>+"+"+<搜索关键词>+"+"+<省级ID>+"+"+<地市ID>+"+"+<区县ID>+"+"+<乡镇ID>+“*”
     *
     * @param searchSortMsgBo 消息Bo
     * @return String 会话Key
     */
    public static String sessionKeyFormatBlurry(SearchSortMsgBo searchSortMsgBo) {
        // Same segments as sessionKeyFormat minus the timestamp, wrapped in "*" so a glob such as
        // "*s1+phone+1+2+3+4*" matches every timestamped key "<time>+s1+phone+1+2+3+4" of that
        // session.
        return "*" + searchSortMsgBo.getSessionId() + "+" + searchSortMsgBo.getQueryStr() + "+" + searchSortMsgBo.getProvince().toString() + "+" + searchSortMsgBo.getCity().toString() + "+" + searchSortMsgBo.getCounty().toString() + "+" + searchSortMsgBo.getTown().toString() + "*";
    }

    /**
     * map转换bean对象
     *
     * @param map       用户bean属性名及属性值构成的map
     * @param beanClass 用户bean类对象
     * @return 转换后的bean对象
     * @throws SearchSortException 异常
     */
    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass) throws SearchSortException {
        // Serializing to JSON and parsing back maps entries onto bean properties by their JSON
        // names.
        String jsonStr = JSON.toJSONString(map);
        return JSON.parseObject(jsonStr, beanClass);
    }

    public static Map<String, Object> objectToMap(Object obj) {
        String jsonStr = JSON.toJSONString(obj);
        // The reverse round-trip; the parsed JSON object is itself a Map.
        return JSON.parseObject(jsonStr);
    }

    public static void printSupplier(SeSearchRspBO rspBo) {
        List<String> list = new LinkedList<>();
        // The post-decrement check breaks only once i has gone negative, so up to 62 names are
        // collected (item 62 sees i = -1).
        int i = 60;
        if (!CollectionUtils.isEmpty(rspBo.getSkuList())) {
            for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
                list.add(seQuerySkuBO.getSkuName());
                if (i-- < 0) {
                    break;
                }
            }
        }
        // Logged at error level.
        log.error("{}", list);

    }

    public static void printCommodityName(SeSearchRspBO rspBo) {
        List<String> list = new LinkedList<>();
        // Same counting as printSupplier, giving up to 22 entries.
        int i = 20;
        if (!CollectionUtils.isEmpty(rspBo.getSkuList())) {
            for (SeQuerySkuBO seQuerySkuBo : rspBo.getSkuList()) {
                list.add("\r\n" + seQuerySkuBo.getSkuName() + "\r\n\t\t权重：" + seQuerySkuBo.getWeight() + "\t权重轨迹：" + seQuerySkuBo.getWeightDesc() + "\r\n\t\t" +
                        "同义词权重：" + seQuerySkuBo.getSynonymWeight() + "\t同义词权重轨迹：" + seQuerySkuBo.getSynonymWeightDesc() + "\r\n\t\t智能推荐参数：" +
                        "[" + seQuerySkuBo.getRecLabelName() + "]");
                if (i-- < 0) {
                    break;
                }
            }
        }
        log.error("{}", list);
    }

    public static void printCustomize(List<Object> listData, String field, SearchSortMsgBo searchSortMsgBo) {
        List<Map<String, Object>> list = new LinkedList<>();
        // pageNo is 1-based: pageNo 2 and pageSize 10 give start 10 and end min(19, size-1); with
        // 15 items only indices 10 to 14 are logged, and when start exceeds end nothing is.
        int start = (searchSortMsgBo.getPageNo() - 1) * searchSortMsgBo.getPageSize();
        int end = Math.min(searchSortMsgBo.getPageNo() * searchSortMsgBo.getPageSize() - 1, listData.size() - 1);
        Map<String, Object> single;
        for (; start <= end; start++) {
            Object obj = listData.get(start);
            Map<String, Object> map = objectToMap(obj);
            single = new TreeMap<>();
            // Each entry is a one-entry map keyed "weight:synonymWeight" holding the chosen
            // field's value, read from the bean's JSON form.
            single.put(map.get("weight") + ":" + map.get("synonymWeight"), map.get(field));
            list.add(single);
        }
        log.error("排序指定：{}，分页信息：pageNo {}，pageSize {}，排序结果：{}", field, searchSortMsgBo.getPageNo(), searchSortMsgBo.getPageSize(), list);
    }


    /**
     * 获取当前日期时间
     *
     * @return 当前时间
     */
    public static String getNowTime() {
        LocalDateTime nowDateTime = LocalDateTime.now();
        // Same pattern that timeCalculation parses, so values from this method can be passed to it
        // directly.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        return nowDateTime.format(dateTimeFormatter);
    }

    /**
     * 时间消耗计算
     *
     * @param desc  标记
     * @param time1 开始时间
     * @param time2 结束时间
     * @return String 时间消耗
     */
    public static String timeCalculation(String desc, String time1, String time2) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date begin;
        Date end;
        // If either string fails to parse, between stays 0 and every unit in the result is zero.
        long between = 0;
        try {
            begin = dfs.parse(time1);
            end = dfs.parse(time2);
            between = end.getTime() - begin.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Splits the difference into units by removing each larger unit: 90061001 ms gives 1 day,
        // 1 hour, 1 minute, 1 second and 1 ms; a negative difference gives negative parts.
        long day = between / (24 * 60 * 60 * 1000);
        long hour = between / (60 * 60 * 1000) - day * 24;
        long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ms = (between - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - s * 1000);
        return String.format("%s 消耗时间：%s", desc, day + "天" + hour + "小时" + min + "分" + s + "秒" + ms + "毫秒");
    }

    /**
     * 获取当前日期时间(Redis List使用时用)
     *
     * @return 当前时间
     */
    public static String getNowTimeRedis() {
        LocalDateTime nowDateTime = LocalDateTime.now();
        // Minute precision, so all calls within the same minute return the same string.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        return nowDateTime.format(dateTimeFormatter);
    }

    /**
     * 商品属性filter转拼接字符串
     *
     * @param o     实体对象
     * @param clazz 目标对象类型
     * @return 过滤拼接字符串
     */
    public static String parseProperties(Object o, Class clazz) {
        try {
            // getDeclaredField only looks at fields declared on clazz itself; a missing field
            // becomes a SearchSortException.
            Field queryFilterListField = clazz.getDeclaredField("queryFilterList");
            queryFilterListField.setAccessible(true);
            Field queryPropertyListField = clazz.getDeclaredField("queryPropertyList");
            queryPropertyListField.setAccessible(true);
            // castList returns null when a field value is not a List (including null), and the
            // null checks below then skip that source.
            List<SeQueryFilterBO> queryFilterList = castList(queryFilterListField.get(o), SeQueryFilterBO.class);
            List<SeQueryPropertyBO> queryPropertyList = castList(queryPropertyListField.get(o), SeQueryPropertyBO.class);
            StringBuilder properties = new StringBuilder();
            if (queryPropertyList != null) {
                for (SeQueryPropertyBO queryProperty : queryPropertyList) {
                    // One line per value: propertyId "color" with values [red, blue] adds
                    // "color*~~red\ncolor*~~blue\n".
                    String propertiesGroup = queryProperty.getPropertyId();
                    List<String> propertyValueList = queryProperty.getPropertyValues();
                    if (propertyValueList != null && propertyValueList.size() > 0) {
                        for (String propertyValue : propertyValueList) {
                            properties.append(propertiesGroup);
                            properties.append("*~~");
                            properties.append(propertyValue);
                            properties.append("\n");
                        }
                    }
                }
            }
            if (queryFilterList != null) {
                for (SeQueryFilterBO queryFilter : queryFilterList) {
                    // Only filters whose id already contains "*~~", or equals "model", are
                    // emitted; all other filters add nothing.
                    if (queryFilter.getFilterId().contains("*~~")) {
                        String propertiesGroup = queryFilter.getFilterId();
                        List<String> filterValueList = queryFilter.getFilterValues();
                        if (filterValueList != null && filterValueList.size() > 0) {
                            for (String propertyValue : filterValueList) {
                                properties.append(propertiesGroup);
                                properties.append("*~~");
                                properties.append(propertyValue);
                                properties.append("\n");
                            }
                        }
                    } else if ("model".equals(queryFilter.getFilterId())) {
                        List<String> filterValueList = queryFilter.getFilterValues();
                        if (filterValueList != null && filterValueList.size() > 0) {
                            String propertiesGroup = queryFilter.getFilterId();
                            for (String propertyValue : filterValueList) {
                                properties.append(propertiesGroup);
                                properties.append("*~~");
                                properties.append(propertyValue);
                                properties.append("\n");
                            }
                        }
                    }
                }

            }
            return properties.toString();
        } catch (NoSuchFieldException e) {
            // Both reflection failures are reported with code "9999".
            throw new SearchSortException("9999", "商品属性拼接！", e);
        } catch (IllegalAccessException e) {
            throw new SearchSortException("9999", "商品属性拼接,数组转换错误！", e);
        }
    }

    /**
     * 强制转化数组，非List时返回null
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        // Each element is cast individually into a new list, so a wrong element type throws
        // ClassCastException.
        List<T> result = new ArrayList<T>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }

    /**
     * 过滤商品属性
     *
     * @param esResultBO 查询返回实体对象
     * @param properties 属性集合拼接字符串
     * @return 过滤后返回实体对象
     */
    public static SeEsResultBO propertyFilter(SeEsResultBO esResultBO, String properties) {
        // A blank string means no selection, and the hits are returned untouched.
        if (StringUtils.isNotBlank(properties)) {
            // Each line is one "group*~~value" token as built by parseProperties.
            String[] proArr = properties.split("\n");
            List<SeEsResultBO.Hits.InHits> hitList = new ArrayList<>();
            for (SeEsResultBO.Hits.InHits hit : esResultBO.getHits().getHits()) {
                boolean flag = false;
                if (StringUtils.isNotBlank(hit.get_source().getProperties())) {
                    for (int i = 0; i < proArr.length; i++) {
                        // A hit is kept if its properties text contains any token as a substring;
                        // hits with blank properties never match here.
                        if (hit.get_source().getProperties().contains(proArr[i])) {
                            flag = true;
                            break;
                        }
                    }
                }
                // Only the first token is checked: when its group is "model", every hit is kept.
                // Because parseProperties writes property lines before filters, this applies only
                // when model is the first entry written.
                if ("model".equals(proArr[0].split("\\*~~")[0])) {
                    flag = true;
                }
                if (flag) {
                    hitList.add(hit);
                }
            }
            // The hit list is replaced on the same result object, which is then returned.
            esResultBO.getHits().setHits(hitList);
            return esResultBO;
        }
        return esResultBO;

    }

    /**
     * 下划线转驼峰
     */
    public static String lineToHump(String str) {
        // Names without an underscore come back unchanged, including their case.
        if (!str.contains("_")) {
            return str;
        }
        // Lowercasing first means "USER_NAME" becomes "user_name" and then "userName".
        str = str.toLowerCase();
        StringBuffer sb = new StringBuffer();
        Matcher lineMatcher = LINE_PATTERN.matcher(str);
        while (lineMatcher.find()) {
            lineMatcher.appendReplacement(sb, lineMatcher.group(1).toUpperCase());
        }
        lineMatcher.appendTail(sb);
        // Second pass when digits are present: the character after each digit is uppercased, so
        // "item_2a" becomes "item2a" and then "item2A".
        if (!hasDigit(str)) {
            return sb.toString();
        }
        str = sb.toString();
        sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // Because i is advanced past the uppercased character, that character is never tested
            // as a digit itself: "a_12b" becomes "a12b" and keeps its lowercase b.
            if (hasDigit(String.valueOf(str.charAt(i))) && i + 1 < str.length()) {
                i++;
                sb.append(String.valueOf(str.charAt(i)).toUpperCase());
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串中是否包含数字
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
