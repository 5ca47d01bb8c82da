/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.zenronix.se.es.constants;

public class RespConstants {
}
