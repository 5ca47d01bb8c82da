/*
 * Holds one range or existence condition for a search. It has a field name, a JSON object of range
 * conditions, and flags for existence checks, negation, nested inner hits and merging nested
 * filters, plus a group label. The four flags start as FALSE and groupBy starts as "default", so
 * only rangeName, rangeFilters and existsField begin as null. Equality, hashing and toString all
 * cover the same eight fields, so two instances given the same settings compare equal and hash
 * alike.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/*
    搜索 范围 筛选
 */
public class SeRangeFilterBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rangeName;                //远程多字段

    /**
     * This field is held by reference and can be changed in place. Changing its entries after the
     * object has been used as a hash key changes hashCode, and the object can then no longer be
     * found in that set or map.
     */
    private JSONObject rangeFilters;            //范围字段条件

    private Boolean exists = Boolean.FALSE;                 //是否存在

    private String existsField;                //过滤非正常

    private Boolean mustNot = Boolean.FALSE;      //当 exists 为 true 的 时候，过滤有值的字段，否 无值的字段

    private Boolean isMerge = Boolean.FALSE;  //嵌套 过滤合并开关  true 同查，false 异查

    private Boolean isNested = Boolean.FALSE;  //是否 嵌套 inner_hits

    /**
     * The group label starts with the same "default" value as SeShouldBO.groupBy.
     */
    private String groupBy = "default";

    public String getRangeName() {
        return rangeName;
    }

    public JSONObject getRangeFilters() {
        return rangeFilters;
    }

    public Boolean getExists() {
        return exists;
    }

    public String getExistsField() {
        return existsField;
    }

    public Boolean getMustNot() {
        return mustNot;
    }


    public Boolean getIsMerge() {
        return isMerge;
    }

    public Boolean getIsNested() {
        return isNested;
    }


    public String getGroupBy() {
        return groupBy;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public void setRangeFilters(JSONObject rangeFilters) {
        this.rangeFilters = rangeFilters;
    }

    /**
     * Every Boolean setter accepts null, and null counts as a different value from FALSE. In
     * hashCode a null flag contributes 43, while FALSE contributes Boolean's 1237.
     */
    public void setExists(Boolean exists) {
        this.exists = exists;
    }

    public void setExistsField(String existsField) {
        this.existsField = existsField;
    }

    public void setMustNot(Boolean mustNot) {
        this.mustNot = mustNot;
    }

    public void setIsMerge(Boolean isMerge) {
        this.isMerge = isMerge;
    }

    public void setIsNested(Boolean isNested) {
        this.isNested = isNested;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeRangeFilterBo)) return false;
        final SeRangeFilterBo other = (SeRangeFilterBo) o;
        // Asking other.canEqual(this) keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        // Each field is compared in declaration order with a null-safe check. Two nulls match,
        // null against a value does not, and otherwise the field's own equals decides.
        final Object this$rangeName = this.getRangeName();
        final Object other$rangeName = other.getRangeName();
        if (this$rangeName == null ? other$rangeName != null : !this$rangeName.equals(other$rangeName))
            return false;
        final Object this$rangeFilters = this.getRangeFilters();
        final Object other$rangeFilters = other.getRangeFilters();
        // The range conditions are compared with JSONObject's own equals, which compares the
        // stored entries rather than object identity.
        if (this$rangeFilters == null ? other$rangeFilters != null : !this$rangeFilters.equals(other$rangeFilters))
            return false;
        final Object this$exists = this.getExists();
        final Object other$exists = other.getExists();
        if (this$exists == null ? other$exists != null : !this$exists.equals(other$exists)) return false;
        final Object this$existsField = this.getExistsField();
        final Object other$existsField = other.getExistsField();
        if (this$existsField == null ? other$existsField != null : !this$existsField.equals(other$existsField))
            return false;
        final Object this$mustNot = this.getMustNot();
        final Object other$mustNot = other.getMustNot();
        if (this$mustNot == null ? other$mustNot != null : !this$mustNot.equals(other$mustNot)) return false;
        final Object this$isMerge = this.getIsMerge();
        final Object other$isMerge = other.getIsMerge();
        if (this$isMerge == null ? other$isMerge != null : !this$isMerge.equals(other$isMerge)) return false;
        final Object this$isNested = this.getIsNested();
        final Object other$isNested = other.getIsNested();
        if (this$isNested == null ? other$isNested != null : !this$isNested.equals(other$isNested)) return false;
        final Object this$groupBy = this.getGroupBy();
        final Object other$groupBy = other.getGroupBy();
        if (this$groupBy == null ? other$groupBy != null : !this$groupBy.equals(other$groupBy)) return false;
        return true;
    }

    /**
     * A subclass can override this to refuse equality with plain SeRangeFilterBo instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeRangeFilterBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The hash folds the same eight fields in the same order that equals checks them, using
        // result = result * 59 + field hash, with 43 for null. For a new instance, the null
        // rangeName gives 1 * 59 + 43 = 102, and the null rangeFilters then gives 102 * 59 + 43 =
        // 6061.
        int result = 1;
        final Object $rangeName = this.getRangeName();
        result = result * PRIME + ($rangeName == null ? 43 : $rangeName.hashCode());
        final Object $rangeFilters = this.getRangeFilters();
        result = result * PRIME + ($rangeFilters == null ? 43 : $rangeFilters.hashCode());
        final Object $exists = this.getExists();
        result = result * PRIME + ($exists == null ? 43 : $exists.hashCode());
        final Object $existsField = this.getExistsField();
        result = result * PRIME + ($existsField == null ? 43 : $existsField.hashCode());
        final Object $mustNot = this.getMustNot();
        result = result * PRIME + ($mustNot == null ? 43 : $mustNot.hashCode());
        final Object $isMerge = this.getIsMerge();
        result = result * PRIME + ($isMerge == null ? 43 : $isMerge.hashCode());
        final Object $isNested = this.getIsNested();
        result = result * PRIME + ($isNested == null ? 43 : $isNested.hashCode());
        final Object $groupBy = this.getGroupBy();
        result = result * PRIME + ($groupBy == null ? 43 : $groupBy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, and rangeFilters appears as the output of its own toString.
        return "SeRangeFilterBo(rangeName=" + this.getRangeName() + ", rangeFilters=" + this.getRangeFilters() + ", exists=" + this.getExists() + ", existsField=" + this.getExistsField() + ", mustNot=" + this.getMustNot() + ", isMerge=" + this.getIsMerge() + ", isNested=" + this.getIsNested() + ", groupBy=" + this.getGroupBy() + ")";
    }

}
