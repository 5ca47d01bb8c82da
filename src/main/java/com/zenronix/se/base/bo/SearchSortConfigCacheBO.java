/*
 * Serializable holder for one sort configuration entry, using hand-written accessors instead of
 * Lombok.
 */
package com.zenronix.se.base.bo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * adding or retyping a field makes older serialized instances fail to load.
 */
public class SearchSortConfigCacheBO implements Serializable {
    private String confName;
    private String confValue;
    /**
     * Boxed fields stay null until set.
     */
    private Integer isOpen;
    private Integer isComplex;
    private Long seChannelType;

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfValue() {
        return confValue;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getIsComplex() {
        return isComplex;
    }

    public void setIsComplex(Integer isComplex) {
        this.isComplex = isComplex;
    }

    public Long getSeChannelType() {
        return seChannelType;
    }

    public void setSeChannelType(Long seChannelType) {
        this.seChannelType = seChannelType;
    }

    /**
     * Quotes wrap even null strings, e.g. an unset confValue prints as confValue='null' while an
     * unset isOpen prints as isOpen=null.
     */
    @Override
    public String toString() {
        return "SearchSortConfigCacheBO{" +
                "confName='" + confName + '\'' +
                ", confValue='" + confValue + '\'' +
                ", isOpen=" + isOpen +
                ", isComplex=" + isComplex +
                ", seChannelType=" + seChannelType +
                '}';
    }
}
