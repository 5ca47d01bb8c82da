/*
 * Looks up a Spring bean by name, calls one of its public methods by name with the search response
 * and sort message, and returns that method's result as the new response.
 */
package com.zenronix.se.search.sort.impl;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.SearchCommodityReflectionService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * 排序 使用反射实现：按名称取服务，按名称调用方法
 */
@Service
public class SearchCommodityReflectionServiceImpl implements SearchCommodityReflectionService {

    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public SeSearchRspBO invokeService(String serviceName, String methodName, SeSearchRspBO seSearchRspBO, SearchSortMsgBo searchSortMsgBo) throws Exception {
        Object service = applicationContext.getBean(serviceName);
        // getMethod matches only a public method whose parameters are exactly (SeSearchRspBO,
        // SearchSortMsgBo). A wrong name or signature throws NoSuchMethodException before anything
        // is invoked.
        Method method = service.getClass().getMethod(methodName, SeSearchRspBO.class, SearchSortMsgBo.class);
        try {
            // A null return passes through as null. Any other return type fails the cast with
            // ClassCastException.
            return (SeSearchRspBO) method.invoke(service, seSearchRspBO, searchSortMsgBo);
        } catch (InvocationTargetException e) {
            // 排序步骤自身的异常原样抛出
            if (e.getTargetException() instanceof Exception) {
                throw (Exception) e.getTargetException();
            }
            // Reached only when the target is an Error or another non-Exception Throwable, which
            // stays wrapped.
            throw e;
        }
    }
}
