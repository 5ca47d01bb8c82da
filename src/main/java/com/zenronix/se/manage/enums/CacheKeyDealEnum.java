package com.zenronix.se.manage.enums;

/**
 * 实体缓存属性 key 的加工方式（StandSeEntityCachePo.entityCacheKeyDeal）
 */
public enum CacheKeyDealEnum {

    /**
     * 拆分：一个名称按括号拆成多个查找 key，如 联想（Lenovo） 得到 联想 和 Lenovo
     */
    SPLIT("0", "拆分名称"),

    /**
     * 不加工：名称原样作为 key
     */
    NONE("1", "不加工");

    private final String code;

    private final String description;

    CacheKeyDealEnum(String code, String description) {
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
