/*
 * Sorts search field names into plain and nested groups; nested catalog fields written as
 * JSON-path filters are parsed into a level, a dotted field name and a boost, grouped under one
 * parent path.
 */
package com.zenronix.se.base.util;

import com.zenronix.se.base.ability.bo.ManageCatalogListNestedFieldBO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NestedUtil {

    public static void parseFields(List<String> fields, List<String> normalFields, Map<String, List<ManageCatalogListNestedFieldBO>> nestedFieldsMap) {
        if (fields == null) {
            return;
        }

        // Only fields containing the manageCatalogLevel filter go to the map; the caller-supplied
        // lists and map are filled in place.
        for (String field : fields) {
            if (field.contains("[?(@.manageCatalogLevel==")) {
                parseNestedField(field, nestedFieldsMap);
            } else {
                normalFields.add(field);
            }
        }
    }

    public static void parseEsFields(List<String> fields, List<String> normalFields, List<String> nestedFields) {
        if (fields == null) {
            return;
        }

        for (String field : fields) {
            // The weight suffix is cut first, so a dot inside it is ignored: "name^1.3" stays
            // normal while "manageCatalogList.catalogsPath^2" counts as nested, and the added
            // entry keeps its weight.
            String fieldWithoutWeight = field.split("\\^")[0];
            if (fieldWithoutWeight.contains(".")) {
                nestedFields.add(field);
            } else {
                normalFields.add(field);
            }
        }
    }

    /**
     * 解析嵌套字段
     * $['manageCatalogList'][?(@.manageCatalogLevel=='5')].catalogsPath
     * $['manageCatalogList'][?(@.manageCatalogLevel=='5')].catalogsPath^1.3
     * @param field            原始字段
     * @param nestedFieldsMap  嵌套字段集合与path构成的map
     */
    public static void parseNestedField(String field, Map<String, List<ManageCatalogListNestedFieldBO>> nestedFieldsMap) {
        //嵌套字段的父路径
        String path = "manageCatalogList";

        String levelPattern = "manageCatalogLevel=='(\\d+)'";
        Pattern pattern = Pattern.compile(levelPattern);
        Matcher matcher = pattern.matcher(field);

        // For the second example above, the level is 5, splitting on "]." leaves
        // "catalogsPath^1.3", giving fieldName manageCatalogList.catalogsPath and boost 1.3; a
        // field without a quoted numeric level is dropped, reaching neither the map nor
        // normalFields.
        if (matcher.find()) {
            //层级
            String level = matcher.group(1);

            //字段
            String[] parts = field.split("\\]\\.")[1].split("\\^");
            String fieldName = path + "." + parts[0];

            //查询权重
            Double boost = parts.length > 1 ? Double.parseDouble(parts[1]) : 1.0;

            ManageCatalogListNestedFieldBO nestedFieldInfo = new ManageCatalogListNestedFieldBO();
            nestedFieldInfo.setLevel(Integer.parseInt(level));
            nestedFieldInfo.setFieldName(fieldName);
            nestedFieldInfo.setBoost(boost);

            // Every entry is stored under the fixed key manageCatalogList, whatever parent the
            // field text names.
            nestedFieldsMap.computeIfAbsent(path, k -> new ArrayList<>()).add(nestedFieldInfo);
        }
    }

}
