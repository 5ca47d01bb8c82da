/*
 * Holds one token: its term with start and end offsets, plus an optional catalogue set and type, a
 * string-to-float map and an ignore flag. The only constructor takes the term and offsets, so the
 * other fields stay null until their setters run. There is no equals or hashCode, so two tokens
 * compare by identity.
 */
package com.zenronix.se.nlp.req;

import java.util.Map;
import java.util.Set;

public class TokenBO {

    private String term;

    /**
     * Nothing checks that the start offset is not after the end offset, and either offset may be
     * null.
     */
    private Integer startOffSet;

    private Integer endOffSet;

    //扩展目录列表
    private Set<String> extCatalogList;

    //扩展类型
    private Integer catalogType;

    private Map<String,Float> typeMap;

    //忽略查询
    private Boolean notQuery;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }


    public Integer getStartOffSet() {
        return startOffSet;
    }

    public void setStartOffSet(Integer startOffSet) {
        this.startOffSet = startOffSet;
    }

    public Integer getEndOffSet() {
        return endOffSet;
    }

    public void setEndOffSet(Integer endOffSet) {
        this.endOffSet = endOffSet;
    }

    public Set<String> getExtCatalogList() {
        return extCatalogList;
    }

    public void setExtCatalogList(Set<String> extCatalogList) {
        this.extCatalogList = extCatalogList;
    }

    public Map<String, Float> getTypeMap() {
        return typeMap;
    }

    public void setTypeMap(Map<String, Float> typeMap) {
        this.typeMap = typeMap;
    }

    public Integer getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(Integer catalogType) {
        this.catalogType = catalogType;
    }

    /**
     * Returns null when never set, so unboxing this in a condition throws NullPointerException.
     */
    public Boolean getNotQuery() {
        return notQuery;
    }

    public void setNotQuery(Boolean notQuery) {
        this.notQuery = notQuery;
    }

    /**
     * No no-args constructor exists, so the term and offsets must be known when the token is
     * created.
     */
    public TokenBO(String term, Integer startOffSet, Integer endOffSet) {
        this.term = term;
        this.startOffSet = startOffSet;
        this.endOffSet = endOffSet;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as "null".
        return "TokenBO{" +
                "term='" + term + '\'' +
                ", startOffSet=" + startOffSet +
                ", endOffSet=" + endOffSet +
                ", extCatalogList=" + extCatalogList +
                ", catalogType=" + catalogType +
                ", typeMap=" + typeMap +
                ", notQuery=" + notQuery +
                '}';
    }
}
