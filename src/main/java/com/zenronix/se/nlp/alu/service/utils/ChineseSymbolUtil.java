/*
 * Helpers for product-name text that detect CJK unified ideographs and strip every character
 * outside a small allowed set.
 */
package com.zenronix.se.nlp.alu.service.utils;

import java.util.regex.Pattern;

/**
 * 商品名分词用的中文、符号判断与处理
 */
public class ChineseSymbolUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 去掉特殊符号时保留的字符：汉字、字母、数字、连字符和小数点
     */
    private static final String SPECIAL_SYMBOLS = "[^\\u4e00-\\u9fa5a-zA-Z0-9.\\-]";

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        // find succeeds if any single character falls in the range. For example, "abc中" is true,
        // and null gives false.
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 去掉括号、空白等特殊符号
     */
    public static String dealSpecialSymbols(String str) {
        // Unlike isChinese, a null input throws NullPointerException. For example, "苹果 (红)"
        // becomes "苹果红".
        return str.replaceAll(SPECIAL_SYMBOLS, "");
    }
}
