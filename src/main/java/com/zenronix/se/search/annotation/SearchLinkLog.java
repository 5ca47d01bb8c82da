/*
 * Marker for methods or types that is kept at runtime, so reflection can read it. It carries an
 * optional description that defaults to empty.
 */
package com.zenronix.se.search.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 搜索链路日志：标明一个搜索步骤
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SearchLinkLog {

    String desc() default "";
}
