/*
 * Enumerates search modes, each pairing a short code with a description.
 */
package com.zenronix.se.base.enums;

public enum SearchTypeEnum {

    L0("L0", "非数字精准查询(单字处理)"),
    L1("L1", "纯数字精准查询"),
    L3("L3", "分词查询"),
    L4("L4", "分类并集查询");

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Unused by the four constants; it would leave type and desc null.
     */
    SearchTypeEnum() {
    }

    SearchTypeEnum(final String type, final String desc) {
        this.type = type;
        this.desc = desc;
    }
}
