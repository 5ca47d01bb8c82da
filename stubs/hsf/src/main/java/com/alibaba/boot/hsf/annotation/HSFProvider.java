/*
 * Stand-in for Alibaba's HSF provider annotation (HSF is served by no registry). Here a
 * provider is published in this program only: the annotated class becomes a Spring bean.
 */
package com.alibaba.boot.hsf.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface HSFProvider {

    Class<?> serviceInterface() default Object.class;

    String serviceGroup() default "";

    String serviceVersion() default "";
}
