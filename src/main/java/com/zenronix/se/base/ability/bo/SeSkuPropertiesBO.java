/*
 * A plain record of five string properties of one item: a definition id, a tag, a link, a group
 * name and a value. Each field is null until set. equals and hashCode both use all five fields, in
 * the same order, so two records match only when every field matches, with null equal to null.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;

/**
 * 搜索 SkuProperty Bo 非接口文档中类
 * <p>
 */
public class SeSkuPropertiesBO implements Serializable {

    /**
     * Kept at 1L. Changing it makes bytes written under the old value fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    //属性定义ID
    private String commodityPropDefId;
    //属性标签
    private String propTag;
    //属性链接
    private String propertyLink;
    //属性分组名称
    private String commodityPropGrpName;
    //属性值
    private String propValue;

    public String getCommodityPropDefId() {
        return commodityPropDefId;
    }

    public String getPropTag() {
        return propTag;
    }

    public String getPropertyLink() {
        return propertyLink;
    }

    public String getCommodityPropGrpName() {
        return commodityPropGrpName;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setCommodityPropDefId(final String commodityPropDefId) {
        this.commodityPropDefId = commodityPropDefId;
    }

    public void setPropTag(final String propTag) {
        this.propTag = propTag;
    }

    public void setPropertyLink(final String propertyLink) {
        this.propertyLink = propertyLink;
    }

    public void setCommodityPropGrpName(final String commodityPropGrpName) {
        this.commodityPropGrpName = commodityPropGrpName;
    }

    public void setPropValue(final String propValue) {
        this.propValue = propValue;
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch. A null field
     * matches only a null field, and String.equals is case-sensitive.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeSkuPropertiesBO)) return false;
        final SeSkuPropertiesBO other = (SeSkuPropertiesBO) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // is never reported equal to a plain SeSkuPropertiesBO from either side.
        if (!other.canEqual(this)) return false;
        final Object this$commodityPropDefId = this.getCommodityPropDefId();
        final Object other$commodityPropDefId = other.getCommodityPropDefId();
        if (this$commodityPropDefId == null ? other$commodityPropDefId != null : !this$commodityPropDefId.equals(other$commodityPropDefId))
            return false;
        final Object this$propTag = this.getPropTag();
        final Object other$propTag = other.getPropTag();
        if (this$propTag == null ? other$propTag != null : !this$propTag.equals(other$propTag)) return false;
        final Object this$propertyLink = this.getPropertyLink();
        final Object other$propertyLink = other.getPropertyLink();
        if (this$propertyLink == null ? other$propertyLink != null : !this$propertyLink.equals(other$propertyLink))
            return false;
        final Object this$commodityPropGrpName = this.getCommodityPropGrpName();
        final Object other$commodityPropGrpName = other.getCommodityPropGrpName();
        if (this$commodityPropGrpName == null ? other$commodityPropGrpName != null : !this$commodityPropGrpName.equals(other$commodityPropGrpName))
            return false;
        final Object this$propValue = this.getPropValue();
        final Object other$propValue = other.getPropValue();
        if (this$propValue == null ? other$propValue != null : !this$propValue.equals(other$propValue)) return false;
        return true;
    }

    /**
     * Subclasses that add fields to equals should override this to test for their own type.
     * Otherwise a base instance could equal a subclass instance one way but not the other.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeSkuPropertiesBO;
    }

    /**
     * Each field's hash, or 43 for null, is folded in as result*59 + h, starting from 1. With all
     * five fields null: 102, 6061, 357642, 21100921, then 1244954382. Non-null strings can push
     * the sum past int range, where it wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $commodityPropDefId = this.getCommodityPropDefId();
        result = result * PRIME + ($commodityPropDefId == null ? 43 : $commodityPropDefId.hashCode());
        final Object $propTag = this.getPropTag();
        result = result * PRIME + ($propTag == null ? 43 : $propTag.hashCode());
        final Object $propertyLink = this.getPropertyLink();
        result = result * PRIME + ($propertyLink == null ? 43 : $propertyLink.hashCode());
        final Object $commodityPropGrpName = this.getCommodityPropGrpName();
        result = result * PRIME + ($commodityPropGrpName == null ? 43 : $commodityPropGrpName.hashCode());
        final Object $propValue = this.getPropValue();
        result = result * PRIME + ($propValue == null ? 43 : $propValue.hashCode());
        return result;
    }

    /**
     * Prints every field by name. A null field shows as the text "null", because string
     * concatenation converts it that way.
     */
    public String toString() {
        return "SeSkuPropertiesBO(commodityPropDefId=" + this.getCommodityPropDefId() + ", propTag=" + this.getPropTag() + ", propertyLink=" + this.getPropertyLink() + ", commodityPropGrpName=" + this.getCommodityPropGrpName() + ", propValue=" + this.getPropValue() + ")";
    }
}
