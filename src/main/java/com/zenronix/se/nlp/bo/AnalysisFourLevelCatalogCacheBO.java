/*
 * Serializable cache entry that groups AnalysisFourLevelCatalogBO records under the single name
 * string in cName; it stores and returns the list as given, without copying or filtering it.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;
import java.util.List;

public class AnalysisFourLevelCatalogCacheBO implements Serializable {
    private static final long serialVersionUID = -4321924735544043883L;
    //name
    private String cName;

    private List<AnalysisFourLevelCatalogBO> catalogList;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public List<AnalysisFourLevelCatalogBO> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<AnalysisFourLevelCatalogBO> catalogList) {
        this.catalogList = catalogList;
    }

    @Override
    public String toString() {
        // The nested catalogs print through AnalysisFourLevelCatalogBO.toString, so this output
        // grows with the size of the list.
        return "FourLevelCatalogCacheBO{" +
                "cName='" + cName + '\'' +
                ", catalogList=" + catalogList +
                '}';
    }
}
