/*
 * Associates each of three intent kinds, category, brand and vendor, with a service name, a
 * parameter name and a description string, and can look a constant up again by its service name.
 */
package com.zenronix.se.search.normalized.enumType;

public enum IntentRecognitionServiceEnum {
    CATALOG("analyzerCatalogIndexService","l3_category_id_name","\u5206\u7c7b")
    ,BRAND("analyzerBrandIndexService","brand_id_name","\u54c1\u724c")
    ,VENDOR("analyzerVendorIndexService","vendor_id_name","\u4f9b\u5e94\u5546");

    private String serviceName;

    private String paramName;

    private String paramDesc;

    IntentRecognitionServiceEnum(String serviceName, String paramName, String paramDesc) {
        this.serviceName = serviceName;
        this.paramName = paramName;
        this.paramDesc = paramDesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    /**
     * Scans values() and compares with equals, so matching is exact and case-sensitive; an unknown
     * or null name returns null rather than throwing, so callers must check the result.
     */
    public static IntentRecognitionServiceEnum getServiceEnum(String serviceName){
        for (IntentRecognitionServiceEnum recognitionServiceEnum : IntentRecognitionServiceEnum.values()) {
            if(recognitionServiceEnum.getServiceName().equals(serviceName)){
                return recognitionServiceEnum;
            }
        }
        return null;
    }

}
