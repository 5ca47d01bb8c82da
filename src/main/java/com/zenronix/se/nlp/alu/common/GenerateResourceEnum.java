/*
 * Pairs each kind of generated resource with a fixed service name string, set once by the
 * constructor and read back through getServiceName.
 */
package com.zenronix.se.nlp.alu.common;

public enum GenerateResourceEnum {
    COMMOIDTY ("queryCommodityService"),
    CATALOG("queryCatalogService"),
    VENDOR("queryVendorService"),
    BRAND("queryBrandService"),
    COLOR("queryColorService"),
    SPEC("querySpecService"),
    MODEL("queryModelService"),
    CLASSIFY("textCategorizationService");
    
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    GenerateResourceEnum (String serviceName) {
        this.serviceName = serviceName;
    }
}
