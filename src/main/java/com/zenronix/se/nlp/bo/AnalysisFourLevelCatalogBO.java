/*
 * Serializable catalog entry that holds an id, a name and a parent id as strings, plus a list of
 * AnalysisExtCatalogBO extension entries; AnalysisFourLevelCatalogCacheBO groups lists of these
 * entries under one name.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;
import java.util.List;

/***
 * 四级类目词对象
 *
 */
public class AnalysisFourLevelCatalogBO implements Serializable {
    //id
    private String cId;
    //name
    private String cName;
    //parentId
    private String pCId;
    //exCalalogList
    private List<AnalysisExtCatalogBO> extList;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getpCId() {
        return pCId;
    }

    public void setpCId(String pCId) {
        this.pCId = pCId;
    }

    public List<AnalysisExtCatalogBO> getExtList() {
        return extList;
    }

    public void setExtList(List<AnalysisExtCatalogBO> extList) {
        this.extList = extList;
    }

    @Override
    public String toString() {
        // cId and pCId print unquoted while cName is quoted; extList prints through each element's
        // toString, so each entry reads ExtCalalogBO{...}, and a null list prints as null.
        return "FourLevelCatalogBO{" +
                "cId=" + cId +
                ", cName='" + cName + '\'' +
                ", pCId=" + pCId +
                ", extList=" + extList +
                '}';
    }
}
