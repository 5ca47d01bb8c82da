/*
 * Carries one search or filter condition. The name and the list of string values live in the
 * parent SeTermsBO; this class adds a merge switch for nested filters and a group label that
 * starts as "default". Constructors fill the inherited name and values either from a ready list or
 * from a single value. Equality and hashing build on the parent's result and then add the two own
 * fields.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索  or 筛选条件bean
 */
public class SeShouldBO extends SeTermsBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean isMerge = Boolean.FALSE;   //嵌套 过滤合并开关  true 同查，false 异查

    private String groupBy = "default";       //过滤分组属性

    public SeShouldBO() {

    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * condition.
     */
    public SeShouldBO(String name, List<String> valueList) {
        super.name = name;
        super.valueList = valueList;
    }

    /**
     * Wraps one value as a one-element list of its string form. For example, 5 becomes ["5"], and
     * a null value becomes ["null"] rather than an empty list.
     */
    public SeShouldBO(String name, Object value) {
        super.name = name;
        super.valueList = new ArrayList<>();
        super.valueList.add(String.valueOf(value));
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeShouldBO)) return false;
        final SeShouldBO other = (SeShouldBO) o;
        // Asking other.canEqual(this) keeps equality symmetric when a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        // The parent's fields must match first; only then are isMerge and groupBy compared with
        // null-safe checks.
        if (!super.equals(o)) return false;
        final Object this$isMerge = this.getIsMerge();
        final Object other$isMerge = other.getIsMerge();
        if (this$isMerge == null ? other$isMerge != null : !this$isMerge.equals(other$isMerge)) return false;
        final Object this$groupBy = this.getGroupBy();
        final Object other$groupBy = other.getGroupBy();
        if (this$groupBy == null ? other$groupBy != null : !this$groupBy.equals(other$groupBy)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SeShouldBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding the hash with the parent's hash keeps hashCode in step with equals, which also
        // checks the parent's fields. Each own field then adds its hash after a multiply by 59,
        // with 43 standing for null.
        int result = super.hashCode();
        final Object $isMerge = this.getIsMerge();
        result = result * PRIME + ($isMerge == null ? 43 : $isMerge.hashCode());
        final Object $groupBy = this.getGroupBy();
        result = result * PRIME + ($groupBy == null ? 43 : $groupBy.hashCode());
        return result;
    }

    public Boolean getIsMerge() {
        return isMerge;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setIsMerge(Boolean isMerge) {
        this.isMerge = isMerge;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public String toString() {
        // Only the two own fields are printed; the inherited name and values do not appear.
        return "SeShouldBO(isMerge=" + this.getIsMerge() + ", groupBy=" + this.getGroupBy() + ")";
    }
}
