/*
 * Stand-in for Alibaba's HSF consumer annotation (HSF is served by no registry). Here the
 * marked field gets the bean of its type from the same Spring context.
 */
package com.alibaba.boot.hsf.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Autowired;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Autowired
public @interface HSFConsumer {

    String serviceGroup() default "";

    String serviceVersion() default "";
}
