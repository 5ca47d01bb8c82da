/*
 * Maps each predictive-sort kind to three strings: a code, a getter name and a label. getEumByCode
 * scans values() in declaration order and returns the first constant whose code matches.
 */
package com.zenronix.se.search.sort.enumType;

/**
 * 预测排序：导购分析服务与商品取值方法的对应
 */
public enum PredictiveSortMethodEnum {
    VENDOR("analyzerVendorIndexService", "getSupplierName", "供应商预测"),
    BRAND("analyzerBrandIndexService", "getBrandName", "品牌预测"),
    CATALOG("analyzerCatalogIndexService", "getL3CategoryName", "类目预测");

    /**
     * These fields are set only by the constructor and have no setters, so each constant's strings
     * stay fixed.
     */
    private String code;
    private String method;
    private String desc;

    /**
     * Exact match on the code; null when nothing matches.
     */
    public static PredictiveSortMethodEnum getEumByCode(String code) {
        for (PredictiveSortMethodEnum predictiveSortMethodEnum : PredictiveSortMethodEnum.values()) {
            // Calling equals on the constant's code means a null argument matches nothing and
            // yields null instead of throwing.
            if (predictiveSortMethodEnum.getCode().equals(code)) {
                return predictiveSortMethodEnum;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getMethod() {
        return method;
    }

    public String getDesc() {
        return desc;
    }

    PredictiveSortMethodEnum(String code, String method, String desc) {
        this.code = code;
        this.method = method;
        this.desc = desc;
    }
}
