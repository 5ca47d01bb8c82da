/*
 * Plain mutable holder for one match result: sets of matched category names and brand names, a
 * category type code, and the weight of the matched brand. The setters store the references they
 * are given, and the getters return those same references, so callers share the sets they pass in.
 * Every field starts as null until it is set.
 */
package com.zenronix.se.manage.bo;

import java.util.Set;

public class RaNERMateResultBO {

    /**
     * 品类
     */
    private Set<String> catalogList;

    private Integer catalogType;
    /**
     * 品牌
     */
    private Set<String> brandNameList;
    /**
     * 命中的品牌权重
     */
    private Float brandWeight;

    public Set<String> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(Set<String> catalogList) {
        this.catalogList = catalogList;
    }

    public Set<String> getBrandNameList() {
        return brandNameList;
    }

    public void setBrandNameList(Set<String> brandNameList) {
        this.brandNameList = brandNameList;
    }

    public Float getBrandWeight() {
        return brandWeight;
    }

    public void setBrandWeight(Float brandWeight) {
        this.brandWeight = brandWeight;
    }

    public Integer getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(Integer catalogType) {
        this.catalogType = catalogType;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, with each set shown through its own toString
        // and any unset field shown as null.
        return "RaNERMateResultBO{" +
                "catalogList=" + catalogList +
                ", catalogType=" + catalogType +
                ", brandNameList=" + brandNameList +
                ", brandWeight=" + brandWeight +
                '}';
    }
}
