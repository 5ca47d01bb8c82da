/*
 * Maps string operation-mode codes "15" to "24" to Chinese labels, and desc turns a code back into
 * its label.
 */
package com.zenronix.se.manage.enums;

public enum OperModeEnum {

    synonymManage("15", "同义词管理"),
    stopManage("16", "停用词管理"),
    frequentManage("17", "频用词管理"),
    frequentCateManage("18", "频用词类目管理"),
    standardCateManage("19", "标准类目管理"),
    outCateManage("20", "外部类目管理"),
    overwriteConfig("21", "搜索改写配置"),
    recallPolicyConfig("22", "召回策略配置"),
    sortPolicyConfig("23", "排序策略配置"),
    analysisManage("24", "分析词类目管理");;

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private OperModeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans the constants in declaration order and calls equals on each stored code. A null or
     * unknown code such as "14" falls through and yields null rather than an exception. The match
     * is exact, so " 15" with a space also misses.
     */
    public static String desc(String type) {
        for (OperModeEnum th : OperModeEnum.values()) {
            if (th.getType().equals(type)) {
                return th.getDesc();
            }
        }
        return null;
    }
}
