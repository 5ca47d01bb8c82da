/*
 * Reads field values from a SeQuerySkuBO by reflection, looking each name up in the given class
 * and then its superclasses, and skipping names that start with "$". One method collects each
 * field's values into a map of lists, and the other appends comma-terminated text to a caller's
 * StringBuilder. Both decide list versus single value by the field's declared generic type, and
 * both wrap failures in SearchSortException with code "9999". The rest are standalone helpers: a
 * character-code check and recursive field and method lookups.
 */
package com.zenronix.se.search.sort.impl.steps.utils;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

public class SearchStepRelevanceUtil {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceUtil.class);

    /**
     * Names that resolve to no field are silently left out of the map, so the result holds one
     * entry per resolvable, non-"$" name. Each such entry is a non-null list.
     */
    public static Map<String, List> correlationStringPackagingMap(SeQuerySkuBO seQuerySkuBO, Set<String> fields, Class<SeQuerySkuBO> clazz) {
        Map<String, List> result = new HashMap<>();
        try {
            for (String fieldName : fields) {
                if (fieldName.startsWith("$")) {
                    continue;
                }
                Field field = null;
                try {
                    field = getDeclaredFieldRecursively(clazz, fieldName);
                } catch (Exception e) {
                    // The lookup walks up through Object and throws when nothing matches, and that
                    // throw lands here.
                    continue;
                }

                Type type = field.getGenericType();
                String pattern = "java.util.List<.*>";
                // A field declared as List<String> has the type name
                // "java.util.List<java.lang.String>", which matches. Any other declared type,
                // including a raw List or a concrete list class, takes the single-value branch
                // below.
                boolean isMatch = Pattern.matches(pattern, type.getTypeName());
                if (isMatch) {
                    List value = (List) field.get(seQuerySkuBO);
                    // A null or empty list is stored as a fresh empty list. Otherwise the map
                    // holds the field's own list instance, not a copy.
                    if (CollectionUtils.isEmpty(value)) {
                        result.put(fieldName, new ArrayList<>());
                        continue;
                    }
                    result.put(fieldName, value);
                } else {
                    List value = new ArrayList<>();
                    Object object = field.get(seQuerySkuBO);
                    // Spring's isEmpty treats null, an empty string, an empty array, collection or
                    // map, and an empty Optional as empty, and each of these yields an empty list.
                    if (!ObjectUtils.isEmpty(object)) {
                        value.add(object);
                    }
                    result.put(fieldName, value);
                }
            }

        } catch (Exception e) {
            // Reached by reflection failures on an existing field; missing fields never get here
            // because they were caught earlier.
            log.error("{}{}{}", "9999", "动态字段值提前错误！", e);
            throw new SearchSortException("9999", "动态字段值提前错误！", e);
        }
        return result;
    }

    /**
     * 相关性字符串封装
     *
     * @param seQuerySkuBO
     * @param fields
     * @param clazz
     * @param stringBuilder
     */
    public static void correlationStringPackaging(SeQuerySkuBO seQuerySkuBO, String[] fields, Class<SeQuerySkuBO> clazz, StringBuilder stringBuilder) {
        // Unlike the map variant, a field name that cannot be resolved throws here and is rethrown
        // as SearchSortException. Each non-empty value ends with a comma. For example, a List
        // field holding ["a","b"] followed by a scalar 5 appends "ab,5,".
        try {
            for (String s : fields) {
                if (!s.startsWith("$")) {
                    Field field = getDeclaredFieldRecursively(clazz, s);
                    Type type = field.getGenericType();
                    String pattern = "java.util.List<.*>";
                    boolean isMatch = Pattern.matches(pattern, type.getTypeName());
                    if (isMatch) {
                        List value = (List) field.get(seQuerySkuBO);
                        StringBuilder sb = new StringBuilder();
                        if (!ObjectUtils.isEmpty(value)) {
                            // List elements are joined with no separator, and each is rendered by
                            // String.valueOf, so a null element appears as "null".
                            value.forEach((x) -> sb.append(String.valueOf(x)));
                        }
                        stringBuilder.append(ObjectUtils.isEmpty(value) ? "" : sb.toString() + ",");
                    } else {
                        stringBuilder.append(ObjectUtils.isEmpty(field.get(seQuerySkuBO)) ? "" : field.get(seQuerySkuBO) + ",");
                    }
                }
            }
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "属性错误！", e);
            throw new SearchSortException("9999", "属性错误！", e);
        }
    }

    /**
     * 检查不存在中文
     *
     * @param name
     * @return
     */
    public static boolean checkNotExistChinese(String name) {
        // Returns false at the first char whose code lies in [19968, 40869), and true otherwise,
        // including for an empty string. Each UTF-16 unit is tested on its own.
        int n = 0;
        for (int i = 0; i < name.length(); i++) {
            n = (int) name.charAt(i);
            if (19968 <= n && n < 40869) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the class chain but stops before Object, so Object's own fields are never found. A
     * null class returns false.
     */
    public static boolean doesFieldExist(Class<?> clazz, String fieldName) {
        while (clazz != null && clazz != Object.class) {
            try {
                // 尝试获取字段
                clazz.getDeclaredField(fieldName);
                return true; // 字段存在
            } catch (NoSuchFieldException e) {
                // 如果字段不存在，继续检查父类
                clazz = clazz.getSuperclass();
            }
        }
        return false; // 字段不存在
    }

    /**
     * Searches the class first and then its superclasses up to Object, and makes the found field
     * accessible so later get calls reach private fields. When no class declares the name, the
     * NoSuchFieldException from the last class searched propagates.
     */
    public static Field getDeclaredFieldRecursively(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        try {
            // 尝试在当前类中查找字段
            Field field = clazz.getDeclaredField(fieldName);
            // 确保字段可访问
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            // 如果当前类中没有找到字段，尝试在父类中查找
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                return getDeclaredFieldRecursively(superClass, fieldName);
            } else {
                // 如果没有父类，则抛出异常
                throw e;
            }
        }
    }


    /**
     * Parameter types must match the declared signature exactly. Only the superclass chain is
     * searched, not interfaces, and the returned method is not made accessible.
     */
    public static Method getDeclaredMethodRecursively(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            // 尝试在当前类中查找方法
            return clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            // 如果当前类中没有找到方法，尝试在父类中查找
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                return getDeclaredMethodRecursively(superClass, methodName, parameterTypes);
            } else {
                // 如果没有父类，则抛出异常
                throw e;
            }
        }
    }

}
