/*
 * Static helpers for the search NLP layer: string checks, switches and numbers read from the
 * "{SEARCH}_CONFIG" and "{SEARCH}_INDEX" cache hashes, descending sorts of scored SKU ids, and
 * conversion of search-hit JSON into SeQuerySkuBO and AnalysisSkuBO. The only shared state is the
 * logger and the default date pattern, so every method depends only on its arguments and the
 * cache. jsonToAnalysisSkuBO first runs jsonToSkuBO, which edits the same JSONObject in place
 * through dealList before binding it. getReplaceSubStr uses getReplaceStr so that each search
 * token is matched literally and case-insensitively against the full text.
 */
package com.zenronix.se.nlp.util;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.exception.BusinessException;
import com.zenronix.se.nlp.bo.AnalysisSkuBO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalysisCommTools {

    private static final Logger logger = LoggerFactory.getLogger(AnalysisCommTools.class);

    /**
     * Seventeen digits running from year down to millisecond; formatDate uses it when no pattern
     * is passed.
     */
    private static final String defaultFormat = "yyyyMMddHHmmssSSS";

    /**
     * @功能: 校验字符串是否为空
     * @param str
     * @return Boolean
     */
    public static boolean strIsEmpty(String str) {
        if (str == null) {
            return true;
        }
        if ("".equals(str)) {
            return true;
        }
        if (str == "") {
            return true;
        }
        // Only the space character is stripped here, so "   " counts as empty but a string made
        // only of tabs does not.
        if (str.replaceAll(" ", "").length() < 1) {
            return true;
        }
        // The literal text "null" counts as empty in any letter case, while "undefined" below must
        // match exactly.
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        if (str.length() < 1) {
            return true;
        }
        if ("undefined".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * @功能: 校验字符串中是否有任意一个为空
     * @param value
     * @return Boolean
     */
    public static boolean strIsEmpty(String... value) {
        // True as soon as any argument is empty by the single-string rules; with zero arguments
        // the loop never runs and the result is false.
        for (String str : value) {
            if (strIsEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取主键
     */
    public static long getPrimaryKey() {
        // Ids come from the Sequence singleton's nextId; this method adds no formatting of its
        // own.
        Sequence sequence = Sequence.getInstance();
        return sequence.nextId();
    }

    /**
     * 校验String是否为有效的数字类型（以0开头的除外）
     * @param str
     * @return Boolean
     */
    public static boolean isEffNumeric(String str) {
        // Empty-like input such as "null" or "   " is rejected before the digit scan.
        if (strIsEmpty(str)) {
            return false;
        }

        int i = str.length();
        // 从末位向前逐个扫描字符
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) { // 字符不是数字则返回false
                return false;
            }
        }
        // The leading-zero check comes after the digit scan, so "120" is true while "0" and "012"
        // are both false; a string with surrounding spaces fails because a space is not a digit.
        if (str.startsWith("0")) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串（去除首尾空格后）是否全为数字
     * @param str
     * @return Boolean
     */
    public static boolean isNumeric(String str) {
        if (strIsEmpty(str)) {
            return false;
        }

        // Unlike isEffNumeric, surrounding whitespace is trimmed and leading zeros are allowed, so
        // " 007 " is true.
        String str1 = str.trim();
        int i = str1.length();

        while(--i >= 0) {
            if (!Character.isDigit(str1.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断字符串是否包含中文
     * @param word
     * @return Boolean
     */
    public static boolean strIsChinese(String word) {
        if (strIsEmpty(word)) {
            return false;
        }

        // Compares the byte count in the platform default charset with the char count, so any
        // character that encodes to more than one byte makes the result true, not only Chinese
        // text.
        int i = word.getBytes().length;
        int j = word.length();
        return i != j;
    }

    /**
     * 检查是否全部为英文
     * @param word
     * @return Boolean
     */
    public static boolean isEngilsh(String word) {
        if (strIsEmpty(word)) {
            return false;
        }

        // Letters and ASCII digits only, so "abc1" passes while "a b" or "a-b" fails.
        String reg = "^[a-zA-Z0-9]+$";
        return word.matches(reg);
    }

    /**
     * 获取排序配置
     * @param cacheClient
     * @param key
     * @return Boolean
     */
    public static Boolean getIsOpen(CacheClient cacheClient, String key) {
        // 开关：0 关闭；1 开启
        Boolean isOpen = false;
        try {
            // Only the exact value "1" turns the switch on; any other value, a missing field, or a
            // cache error leaves it false.
            String vaule = cacheClient.hget("{SEARCH}_CONFIG", key);
            if ("1".equals(vaule)) {
                isOpen = true;
            }
        } catch (Exception e) {
            logger.error("获取排序配置异常，key:{}，err:{}", key, e.getMessage());
            isOpen = false;
        }

        return isOpen;
    }

    /**
     * 获取排序配置
     * @param cacheClient
     * @param key
     * @return Boolean
     */
    public static Double getNum(CacheClient cacheClient, String key, Double defaultValue) {
        Double num = 0D;
        try {
            String str = cacheClient.hget("{SEARCH}_CONFIG", key);
            // Any exception here, whether from the cache or from a value that does not parse as a
            // double, returns defaultValue instead.
            num = Double.parseDouble(str);
        } catch (Exception e) {
            logger.error("获取排序配置异常，key:{}，err:{}", key, e.getMessage());
            num = defaultValue;
        }

        return num;
    }

    /**
     * 降序
     * @param skuIdMap
     * @return
     */
    public static List<Long> sort(Map<Long, Float> skuIdMap) {
        //根据Map.entrySet()  把hashMap转换为List

        List<Map.Entry<Long, Float>> list =new ArrayList<Map.Entry<Long, Float>>(skuIdMap.entrySet());

        //通过比较器，对list进行排序
        list.sort((o1,o2) -> {
            //降序
            if (o2.getValue() > o1.getValue()) {
                // Sorts the entries by their Float value from high to low; List.sort is stable, so
                // ties keep the map's iteration order. For {1:0.2, 2:0.9, 3:0.5} the result is [2,
                // 3, 1].
                return 1;
            } else if (o2.getValue().equals(o1.getValue())) {
                return 0;
            } else {
                return -1;
            }
        });

        List<Long> resList = new ArrayList<>();
        for (Map.Entry<Long, Float> entry : list) {
            resList.add(entry.getKey());
        }

        return resList;
    }

    /**
     * 降序
     * @param skuIdMap
     * @param checkBlankCollapse
     * @return
     */
    public static List<Long> sort(Map<Long, JSONObject> skuIdMap, Boolean checkBlankCollapse) {
        //根据Map.entrySet()  把hashMap转换为List

        List<Map.Entry<Long, JSONObject>> list =new ArrayList<>(skuIdMap.entrySet());

        //通过比较器，对list进行排序
        list.sort((o1,o2) -> {
            //降序
            if (o2.getValue().getFloat("score") > o1.getValue().getFloat("score")) {
                // Same descending order, keyed by the "score" field of each JSON value.
                return 1;
            } else if (o2.getValue().getFloat("score").equals(o1.getValue().getFloat("score"))) {
                return 0;
            } else {
                return -1;
            }
        });

        List<Long> commodiryIdList = new ArrayList<>();
        List<Long> resList = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> entry : list) {
            // With collapsing on, only the first and so highest-scoring SKU of each commodity_id
            // is kept. Entries whose commodity_id is null always pass, because the null check
            // comes before the contains check.
            if (checkBlankCollapse) {
                //空白折叠
                Long commodityId = entry.getValue().getLong("commodity_id");
                if (commodityId == null || !commodiryIdList.contains(commodityId)) {
                    commodiryIdList.add(commodityId);
                    resList.add(entry.getKey());
                }
            } else {
                resList.add(entry.getKey());
            }
        }

        return resList;
    }

    public static SeQuerySkuBO jsonToSkuBO(JSONObject o) {
        // Drops fields from the caller's own JSONObject before binding. The getLong and getInteger
        // results are not kept.
        o.remove("material_id");
        o.getLong("l4mg_category_id");
        o.remove("l4mg_category_id");

        o.getInteger("sku_type");
        o.remove("sku_type");

        o.getInteger("bind_status");
        o.remove("bind_status");

        //时间字段（on_shelve_time）补偿，避免解析报错
        if (!AnalysisCommTools.strIsEmpty(o.getString("on_shelve_time")) && !AnalysisCommTools.isEffNumeric(o.getString("on_shelve_time"))) {
            Date d = o.getDate("on_shelve_time");
            o.remove("on_shelve_time");
            try {
                o.put("on_shelve_time", d.getTime());
            } catch (Exception e) {
                logger.info("时间字符串转long异常，err:{}", e.getMessage());
            }
        }

        // dealList is called for its side effect: single scalar values are rewritten in place as
        // one-element arrays so they bind to list properties.
        dealList(o, "l1_category_id");
        dealList(o, "l2_category_id");
        dealList(o, "l3_category_id");
        dealList(o, "channel_id");
        dealList(o, "skuPoolIds");

        dealList(o, "l1_category_name");
        dealList(o, "l2_category_name");
        dealList(o, "l3_category_name");
        dealList(o, "channel_Name");

        // Round-trips through a JSON string so fastjson binds the normalized fields into
        // SeQuerySkuBO.
        return JSONObject.parseObject(JSONObject.toJSONString(o), SeQuerySkuBO.class);
    }

    public static AnalysisSkuBO jsonToAnalysisSkuBO(JSONObject jsonObject) {
        try {
            // jsonToSkuBO mutates jsonObject, so the fields it removes are gone here too. The
            // score fields read below are not touched by it.
            SeQuerySkuBO seQuerySkuBO = AnalysisCommTools.jsonToSkuBO(jsonObject);
            AnalysisSkuBO analysisSkuBO = new AnalysisSkuBO();
            // Copies the bean properties shared with SeQuerySkuBO; the analysis-only scores and
            // lists are then set from the raw JSON.
            PropertyUtils.copyProperties(analysisSkuBO, seQuerySkuBO);

            analysisSkuBO.setTypeName(jsonObject.getString("type_name"));

            analysisSkuBO.setVectorScore(jsonObject.getDouble("vectorScore"));
            analysisSkuBO.setSimilarityScore(jsonObject.getDouble("similarityScore"));
            analysisSkuBO.setSimilaritySigmoidScore(jsonObject.getDouble("similaritySigmoidScore"));
            analysisSkuBO.setEsScore(jsonObject.getDouble("esScore"));
            analysisSkuBO.setSimilarityFieldScoreList((List) jsonObject.getObject("similarityFieldScoreList", ArrayList.class));
            analysisSkuBO.setCatelogScore(jsonObject.getDouble("catelogScore"));
            analysisSkuBO.setCatelogScoreMap((Map)jsonObject.getObject("catelogScoreMap", HashMap.class));
            analysisSkuBO.setDataCatelogScoreMap((Map)jsonObject.getObject("dataCatelogScoreMap", HashMap.class));

            analysisSkuBO.setWordWeightScore(jsonObject.getDouble("wordWeightScore"));
            analysisSkuBO.setWordScore(jsonObject.getDouble("wordScore"));

            analysisSkuBO.setDataCatelogScore(jsonObject.getDouble("dataCatelogScore"));
            analysisSkuBO.setWordWeightDataCatelogMap((Map)jsonObject.getObject("wordWeightDataCatelogMap", HashMap.class));
            analysisSkuBO.setWordList((List)jsonObject.getObject("wordList", ArrayList.class));
            analysisSkuBO.setSynonymList((List)jsonObject.getObject("synonymList", ArrayList.class));

            analysisSkuBO.setWordCharScore(jsonObject.getDouble("wordCharScore"));
            analysisSkuBO.setWordCharList((List)jsonObject.getObject("wordCharList", ArrayList.class));
            analysisSkuBO.setCharScore(jsonObject.getDouble("charScore"));
            analysisSkuBO.setCharList((List)jsonObject.getObject("charList", ArrayList.class));

            analysisSkuBO.setNerCategoryName(jsonObject.getString("ner_category_name"));
            analysisSkuBO.setEntityMatchScore(jsonObject.getDouble("entityMatchScore"));

            return analysisSkuBO;
        } catch (Exception e) {
            logger.error(e.getMessage());
            return null;
        }
    }

    public static void dealSeQuerySkuBO(SeQuerySkuBO seQuerySkuBO) {
    }

    public static List<String> getReplaceSubStr(String allStr, String subStr, List<String> analyerList) {
        Set<String> replaceSubStrSet = new HashSet<>();
        List<String> al=new ArrayList<String>();
        // If either string is empty, nothing is matched and an empty list is returned.
        if (!AnalysisCommTools.strIsEmpty(allStr, subStr)) {
            // Collects search tokens from subStr: whole runs of letters, digits and ASCII
            // punctuation, then pure letter runs and pure digit runs. For "iphone13" this gives
            // "iphone13", "iphone" and "13".
            Matcher matcher = Pattern.compile("[a-zA-Z0-9\\p{Punct}]+").matcher(subStr);
            while (matcher.find()) {
                String a="";
                char[] chars = matcher.group().toCharArray();
                // Rebuilds the matched run character by character, which yields the same text as
                // matcher.group().
                for (int i=0;i<chars.length;i++){
                    a = a+chars[i];
                }
                al.add(a);
            }
            Matcher matcher1 = Pattern.compile("[a-zA-Z]+").matcher(subStr);
            while (matcher1.find()) {
                al.add(matcher1.group());
            }
            Matcher matcher2 = Pattern.compile("[0-9]+").matcher(subStr);
            while (matcher2.find()) {
                al.add(matcher2.group());
            }
            if (analyerList != null && analyerList.size() > 0) {
                al.addAll(analyerList);
            }

            // A subStr of exactly "()" skips all matching, including for the extra tokens, so the
            // result is empty.
            if (!subStr.equals("()")) {
                // Each token is escaped by getReplaceStr and matched case-insensitively. The set
                // keeps the text as it appears in allStr, so "iPhone13 Pro" with token "iphone"
                // yields "iPhone".
                Pattern p = Pattern.compile("(?i)" + getReplaceStr(subStr));
                Matcher m = p.matcher(allStr);
                while (m.find()){
                    replaceSubStrSet.add(m.group(0));
                }

            }

            for (String s : al) {
                if (!subStr.equals("()")) {
                    Pattern ap = Pattern.compile("(?i)" + getReplaceStr(s));
                    Matcher am = ap.matcher(allStr);
                    while (am.find()){
                        replaceSubStrSet.add(am.group(0));
                    }
                }
            }
        }

        List<String> replaceSubStrList = new ArrayList<>();
        if (replaceSubStrSet.size() > 0) {
            replaceSubStrList.addAll(replaceSubStrSet);

            //按长度降序
            replaceSubStrList.sort((o1, o2) -> {
                if (o1.length() > o2.length()) {
                    return -1;
                } else if (o1.length() == o2.length()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }


        return replaceSubStrList;
    }

    /**
     * Backslash-escapes regex metacharacters so the text matches literally. For example, "a+b(1)"
     * becomes a\+b\(1\). Empty-like input is returned unchanged.
     */
    private static String getReplaceStr(String oldStr) {
        if (strIsEmpty(oldStr)) {
            return oldStr;
        }

        String newStr = "";
        for (char c : oldStr.toCharArray()) {
            if ("$()*+.[]?^{}|".contains(String.valueOf(c)) || "\\".equals(String.valueOf(c))) {
                newStr += "\\" + c;
            } else {
                newStr += c;
            }
        }
        return newStr;
    }

    /**
     * 值转list
     * @param o
     * @param field
     * @return
     */
    public static List<String> dealList(JSONObject o, String field) {
        List<String> list = new ArrayList<>();
        String s = o.getString(field);
        if (!strIsEmpty(s)) {
            // A value that already looks like a JSON array is parsed and the field is left as it
            // is. Any other value, such as "12", becomes ["12"] and is written back into the
            // field.
            if (s.startsWith("[") && s.endsWith("]")) {
                list = JSONObject.parseObject(s, List.class);
            } else {
                list.add(s);
                o.put(field, list);
            }
        }

        return list;
    }

    /**
     * 将value从[minValue, maxValue]线性映射到[0.7, 0.99]（值越小得分越高）
     * @param value
     * @param maxValue
     * @param minValue
     * @return double
     */
    public static double sigmoid(double value,  float maxValue,  float minValue) {
        // 设置最小得分为0.7
        double k = 0.29000000000000004/(maxValue - minValue);
        // Maps linearly and inversely: with maxValue 10 and minValue 0, k is 0.029, so value 0
        // gives 0.99, value 5 gives 0.845 and value 10 gives 0.7.
        return 0.7 + k*(maxValue-value);
    }


    /**
     * 格式转换
     *
     * @param date
     * @param patterns
     */
    public static String formatDate(Date date, String...patterns) {
        String pattern;
        // Only the first pattern is used and any extra ones are ignored. A new SimpleDateFormat is
        // built on each call, so no formatter is shared between threads.
        if (null == patterns || patterns.length < 1) {
            pattern = defaultFormat;
        } else {
            pattern = patterns[0];
        }
        DateFormat dft = new SimpleDateFormat(pattern, Locale.CHINA);
        return dft.format(date);
    }

    /**
     * 获取索引名称
     * @param cacheClient
     * @param key
     * @return String
     */
    public static String getIndexName(CacheClient cacheClient, String key) {
        String index = cacheClient.hget("{SEARCH}_INDEX", key);
        // An empty-like entry, including the text "null", fails the query with BusinessException
        // code "-9999" instead of returning a blank index name.
        if (strIsEmpty(index)) {
            throw new BusinessException("-9999", "不存在可用索引，查询失败！");
        }
        return index;

    }

    /**
     * 将subStr按其在str中出现的次数重复拼接后返回
     *
     * @param str
     * @param subStr
     * @return String
     */
    public static String countOccurrences(String str, String subStr) {
        String s = "";
        int lastIndex = 0;
        while(lastIndex != -1){
            // Searching resumes after each match, so matches never overlap: "aaaa" with "aa" gives
            // "aaaa", and "ababa" with "aba" gives "aba".
            lastIndex = str.indexOf(subStr,lastIndex);

            if(lastIndex != -1){
                s = s + subStr;
                lastIndex += subStr.length();
            }
        }
        return s;
    }

    /**
     * 是否包含（忽略大小写）
     * @param collection
     * @param str
     */
    public static Boolean occurrences(Collection<String> collection, String str){
        // A match needs a whole element equal to str ignoring case: ["AbC"] with "abc" is true,
        // but with "ab" it is false.
        if (collection == null || strIsEmpty(str)) {
            return false;
        }

        if (collection.stream().anyMatch(str::equalsIgnoreCase)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否包含list中任意一个（忽略大小写）
     * @param collection
     * @param list
     */
    public static Boolean occurrences(Collection<String> collection, List<String> list){
        // True if any list element matches; elements that are empty-like never match, because the
        // single-string overload returns false for them.
        if (collection == null || list == null || list.size() < 1) {
            return false;
        }

        for (String str : list) {
            Boolean flag = occurrences(collection, str);
            if (flag) {
                return true;
            }
        }

        return false;
    }


    public static void main (String[] args) {
        List<String> list = new ArrayList<>();
        list.add("AbCd");
        list.add("aBcD");

        Stream<String> stream = list.stream();
        // Each pass joins every string with each list element it does not already contain,
        // case-sensitively. With two items there is one pass, and it prints [AbCdaBcD, aBcDAbCd].
        for (int i = 1 ; i < list.size(); i++) {
            stream = stream.flatMap(str -> list.stream()
                    .filter(temp -> !str.contains(temp))
                    .map(str::concat));
        }

        System.out.println(stream.collect(Collectors.toList()));
    }
}
