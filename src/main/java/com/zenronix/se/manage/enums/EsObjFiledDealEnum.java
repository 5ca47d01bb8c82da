/*
 * Enum of three field-handling modes, each pairing a lowercase code string with a Chinese
 * description, read through getCode and getDescription.
 */
package com.zenronix.se.manage.enums;

/**
 * ES 对象字段筛选的处理方法（EsFiledObjConfigPo.dealWay）
 */
public enum EsObjFiledDealEnum {

    SINGLE("single", "单一文本框"),

    TWO("two", "两个文本框"),

    INTERVAL("interval", "时间选择");

    private final String code;

    private final String description;

    EsObjFiledDealEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
