/*
 * Runtime marker for controller classes or methods whose return values the response advice wraps
 * into a code, message and data map.
 */
package com.zenronix.se.manage.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface ResponseResultBody {
 
}
