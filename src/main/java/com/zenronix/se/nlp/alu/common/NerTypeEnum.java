/*
 * Lists entity tags, each with a short tag code and a human-readable Chinese label, and resolves a
 * code back to its constant.
 */
package com.zenronix.se.nlp.alu.common;

public enum NerTypeEnum {
    ORGANIZATION ("nt", "机构实体"),
    PLACE("ns", "地点地域"),
    PERSON("nr", "人名"),
    VENDOR("nvd", "供应商"),
    MODEL("nmd", "型号"),
    SPECS("nsz", "尺寸规格"),
    BRAND("nbd", "品牌"),
    COLOR("ncor", "颜色"),
    CATEGORY("ncg", "品类"),
    COMMON("common", "普通词");

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    NerTypeEnum (String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans values() in declaration order for an exact, case-sensitive code match, so "nbd" gives
     * BRAND and an unknown code such as "xyz" falls back to COMMON; a null code throws
     * NullPointerException.
     */
    public static NerTypeEnum getNerTypeByCode(String code) {
        for (NerTypeEnum nerTypeEnum : NerTypeEnum.values()) {
            if (code.equals(nerTypeEnum.getCode())) {
                return nerTypeEnum;
            }
        }

        return NerTypeEnum.COMMON;
    }
}
