/*
 * Serializable cache record for one word: its name, a replacement name, a list of extension
 * catalog strings, an integer catalog type, and a map from type keys to float weights. The getters
 * return the stored list and map themselves, so callers that modify them modify the cached object.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AnalysisWordCacheBO implements Serializable {
    //wName
    private String wName;
    //wNameReplace
    private String wReName;
    //extCatalog
    private List<String> extCatalogList;
    //catalogType
    private Integer catalogType;
    //typeMap
    private Map<String, Float> typeMap;

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getwReName() {
        return wReName;
    }

    public void setwReName(String wReName) {
        this.wReName = wReName;
    }

    public List<String> getExtCatalogList() {
        return extCatalogList;
    }

    public void setExtCatalogList(List<String> extCatalogList) {
        this.extCatalogList = extCatalogList;
    }

    public Integer getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(Integer catalogType) {
        this.catalogType = catalogType;
    }

    /**
     * The map values are boxed Float, so a get for an absent key returns null rather than zero.
     */
    public Map<String, Float> getTypeMap() {
        return typeMap;
    }

    public void setTypeMap(Map<String, Float> typeMap) {
        this.typeMap = typeMap;
    }

    @Override
    public String toString() {
        // The output is labelled WordCacheBO; the list and the map print through their own
        // toString.
        return "WordCacheBO{" +
                "wName='" + wName + '\'' +
                ", wReName='" + wReName + '\'' +
                ", extCatalogList=" + extCatalogList +
                ", catalogType=" + catalogType +
                ", typeMap=" + typeMap +
                '}';
    }
}
