/*
 * Contract for reading a string variable from a source of type T, with a fallback default.
 */
package com.zenronix.se.manage.constants;

public interface Base<T> {


    String getVariable(T source, String defaultValue);
}
