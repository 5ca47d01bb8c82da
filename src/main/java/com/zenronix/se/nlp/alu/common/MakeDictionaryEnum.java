/*
 * Pairs each dictionary kind (brand, customer, catalog, color) with a fixed service name string,
 * read back through getServiceName.
 */
package com.zenronix.se.nlp.alu.common;

public enum MakeDictionaryEnum {
    BRAND ("makeBrandDictionaryService"),
    CUSTOMER("makeCustomerDictionaryService"),
    CATALOG("makeCatalogDictionaryService"),
    COLOR("makeColorDictionaryService");;
    
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    MakeDictionaryEnum (String serviceName) {
        this.serviceName = serviceName;
    }
}
