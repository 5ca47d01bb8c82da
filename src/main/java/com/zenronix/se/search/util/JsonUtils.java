/*
 * Jackson helpers sharing one static ObjectMapper: JSON text to objects by Class, TypeReference or
 * JavaType, objects back to JSON, and building collection JavaTypes. The Class overload reports
 * failures as SeBusinessException, while the TypeReference and JavaType overloads print the stack
 * trace and return null. Because the Class overload reconfigures the shared mapper, every later
 * call through any method here runs with those settings.
 */
package com.zenronix.se.search.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenronix.se.base.SeBusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonUtils {
    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);
    /**
     * Public and non-final, so any caller can replace or reconfigure the mapper that every method
     * here uses.
     */
    public static ObjectMapper objectMapper;

    static {
        objectMapper = new ObjectMapper();
    }

    /**
     * Conveniently convert JSON string to JAVA OBJECT.
     *
     * @return T
     */
    public static <T> T jsonStringToJavaBean(String content, Class<T> valueType) {
        if (valueType == null) {
            return null;
        }
        if (content == null) {
            return null;
        }

        try {
            // These settings are written into the shared mapper on every call and stay set. With
            // FAIL_ON_UNKNOWN_PROPERTIES true, a JSON field the target class lacks makes parsing
            // fail.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
            objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
            objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            //单个值可反序列化为数组
            objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            return objectMapper.readValue(content, valueType);
        } catch (Exception e) {
            log.error("将字符串转Java对象错误，请检查转换类型！", e);
            // Any failure, including unknown fields, becomes SeBusinessException with the C994
            // prefix and the original message.
            throw new SeBusinessException("C994 将字符串转Java对象错误，请检查转换类型 ex:" + e.getMessage());
        }

    }

    // 按TypeReference转换，失败返回null
    public static <T> T jsonStringToJavaBean(String jsonStr, TypeReference<T> valueTypeRef) {
        T o = null;
        try {
            // A null jsonStr also fails inside readValue and, being caught, ends in null.
            o = objectMapper.readValue(jsonStr, valueTypeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    // 按JavaType转换，失败返回null
    public static <T> T jsonStringToJavaBean(String jsonStr, JavaType javatype) {
        T o = null;
        try {
            o = objectMapper.readValue(jsonStr, javatype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Conveniently convert JAVA OBJECT to JSON string.
     *
     * @return JSON STRING
     */
    public static String objectBeanToJsonString(Object object) {
        String taskContent = null;
        try {
            if (object == null) {
                // Null maps to an empty string rather than the JSON literal null.
                taskContent = "";
            } else {
                taskContent = objectMapper.writeValueAsString(object);
            }
        } catch (JsonProcessingException e) {
            log.error("将对象生成json异常，请检查该对象！", e);
            throw new SeBusinessException("C991 对象生成json异常，请检查该对象！ex:" + e.getMessage());
        }
        return taskContent;
    }

    /**
     * GET COLLECTION JavaTYPE FOR JACKSON.
     *
     * @param collectionClass
     * @param elementClasses
     * @return JavaType Java类型
     */
    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        // For example, List.class with Foo.class builds List<Foo>, ready for the JavaType overload
        // of jsonStringToJavaBean.
        return objectMapper.getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }


}
