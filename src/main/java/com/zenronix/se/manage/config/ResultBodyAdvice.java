/*
 * Wraps the return value of each controller class or method marked with ResponseResultBody into a
 * map with code, message and data keys before Spring writes the body. supports picks the return
 * values to handle by checking the marker on the declaring class or on the method. beforeBodyWrite
 * then builds the map by the value's type: page results go under data unchanged, other RspBaseBO
 * results are first flattened through fastjson, and anything else gets a default success code.
 * When the String converter was chosen, the map is written as JSON text instead.
 */
package com.zenronix.se.manage.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@RestControllerAdvice
public class ResultBodyAdvice implements ResponseBodyAdvice<Object> {
    private static final Logger log = LoggerFactory.getLogger(ResultBodyAdvice.class);
    private static final Class<? extends Annotation> ANNOTATION_TYPE = ResponseResultBody.class;
 
    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // The class check uses AnnotatedElementUtils, so it also matches the marker when it is
        // present as a meta-annotation; the method check looks only at the method itself.
        return AnnotatedElementUtils.hasAnnotation(returnType.getContainingClass(), ANNOTATION_TYPE) || returnType.hasMethodAnnotation(ANNOTATION_TYPE);
    }
 
    @Override
    public Object beforeBodyWrite(Object obj, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        Map<String, Object> rsp = new HashMap<>();
        try{
            if (obj instanceof RspPage) {
                rsp.put("data",obj);

                // A null or empty code counts as success and gets code "0" with the fixed success
                // message; otherwise the object's own code and message are copied to the top
                // level.
                if (StringUtils.isNotEmpty(((RspPage)obj).getCode())){
                    rsp.put("code", ((RspPage)obj).getCode());
                    rsp.put("message", ((RspPage)obj).getMessage());
                }else {
                    rsp.put("code", "0");
                    rsp.put("message", "成功");
                }
            }else if (obj instanceof RspBaseBO){
                // Serializing with the null-filling features and parsing back with OrderedField
                // gives a map that keeps serialization order, writes null numbers, strings, lists
                // and booleans as 0, "", [] and false, and keeps null-valued keys because of
                // WriteMapNullValue, so they count in the size check below.
                LinkedHashMap linkedHashMap = JSONObject.parseObject(objToJsonString(obj), LinkedHashMap.class, Feature.OrderedField);
                JSONObject jsonObject =new JSONObject();
                jsonObject.putAll(linkedHashMap);
                // An object that serializes to a single property has that property's value used as
                // data, e.g. {"rows":[...]} yields data=[...]; with two or more properties the
                // whole object is used, and since the size is 1 the loop runs once.
                if (jsonObject.size() == 1) {
                    //可变长度的json  截取属性值
                    Set<String> keySet = jsonObject.keySet();
                    Iterator<String> keyIterator = keySet.iterator();
                    String key;
                    Object value;
                    while (keyIterator.hasNext()) {
                        key = keyIterator.next();
                        value = jsonObject.get(key);
                        rsp.put("data",value);
                    }
                } else {
                    rsp.put("data",jsonObject);
                }
                if (StringUtils.isNotEmpty(((RspBaseBO)obj).getCode())){
                    rsp.put("code", ((RspBaseBO)obj).getCode());
                    rsp.put("message", ((RspBaseBO)obj).getMessage());
                }else {
                    rsp.put("code", "0");
                    rsp.put("message", "成功");
                }
            }else {
                // Any other value, null included, is treated as success; the data key is left out
                // entirely when the value is null.
                rsp.put("code", "0");
                rsp.put("message", "成功");
                if (obj != null){
                    rsp.put("data",obj);
                }
            }
            // a String answer is written by the String converter, which takes only text
            if (StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
                // Returning the map here would fail, because that converter can only write a
                // String, so the content type is reset to JSON and the map is serialized; for
                // every other converter the map itself is returned for that converter to write.
                response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
                return JSON.toJSONString(rsp);
            }
            return rsp;
        }catch (Exception e){
            // Any failure while building the map is logged and rethrown as IllegalStateException
            // with the original as its cause.
            log.error("转换信息失败，返回消息转换", e);
            throw new IllegalStateException("转换信息失败", e);
        }
    }

     /**
      * Used only in the RspBaseBO branch; WriteDateUseDateFormat writes dates with fastjson's
      * default date format rather than as timestamps.
      */
     private String objToJsonString(Object msg) {
        return JSON.toJSONString(msg, SerializerFeature.WriteDateUseDateFormat, SerializerFeature.WriteNullNumberAsZero,
                SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullListAsEmpty,
                SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullBooleanAsFalse);
    }
}
