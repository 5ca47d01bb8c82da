/*
 * Fixed set of two file categories, each pairing a lowercase code with a description. getCode
 * yields the string form, so AFTER gives "after" and BEFORE gives "before".
 */
package com.zenronix.se.base.enums;

/**
 * 查询分析文件类别
 */
public enum SearchAnalysisFileEnum {
    /**
     * 上传的待分析文件
     */
    AFTER("after", "上传文件"),
    /**
     * 分析结果文件
     */
    BEFORE("before", "分析结果文件");

    private final String code;
    private final String desc;

    SearchAnalysisFileEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
