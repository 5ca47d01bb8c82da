/*
 * Holds one should clause of an Es query: a field name and its string values (fields inherited
 * from SeTermsBO), plus an exists flag, a wildcard flag (false by default) and a groupBy key
 * ("default" by default). The constructors fill the inherited name and value list. equals,
 * hashCode and toString read only the three fields declared here.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 构建Es查询should模块BO
 *
 */
public class SeShouldBO extends SeTermsBO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 是否需要判断字段 true 不是空 false是空
     */
    private Boolean exists;

    /**
     * 是否采用模糊查询
     */
    private Boolean isWildcard = false;

    /**
     * 去重字段
     */
    private String groupBy = "default";

    public SeShouldBO() {
        super();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this clause.
     */
    public SeShouldBO(String name, List<String> valueList) {
        super();
        this.name = name;
        this.valueList = valueList;
    }

    /**
     * Wraps one value in a new list through String.valueOf, so 5 becomes ["5"] and a null value
     * becomes the text "null".
     */
    public SeShouldBO(String name, Object value) {
        super();
        this.name = name;
        this.valueList = new ArrayList<>();
        valueList.add(String.valueOf(value));
    }

    public Boolean getExists() {
        return exists;
    }

    public Boolean getIsWildcard() {
        return isWildcard;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }

    public void setIsWildcard(Boolean isWildcard) {
        this.isWildcard = isWildcard;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeShouldBO)) return false;
        final SeShouldBO other = (SeShouldBO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$exists = this.getExists();
        final Object other$exists = other.getExists();
        // Two null values count as equal; one null and one set value do not.
        if (this$exists == null ? other$exists != null : !this$exists.equals(other$exists)) return false;
        final Object this$isWildcard = this.getIsWildcard();
        final Object other$isWildcard = other.getIsWildcard();
        if (this$isWildcard == null ? other$isWildcard != null : !this$isWildcard.equals(other$isWildcard))
            return false;
        final Object this$groupBy = this.getGroupBy();
        final Object other$groupBy = other.getGroupBy();
        if (this$groupBy == null ? other$groupBy != null : !this$groupBy.equals(other$groupBy)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeShouldBO;
    }

    /**
     * Inherited name and valueList take no part, matching equals.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $exists = this.getExists();
        // A null field adds 43, so with all three set to null the result is
        // ((1*59+43)*59+43)*59+43 = 357642.
        result = result * PRIME + ($exists == null ? 43 : $exists.hashCode());
        final Object $isWildcard = this.getIsWildcard();
        result = result * PRIME + ($isWildcard == null ? 43 : $isWildcard.hashCode());
        final Object $groupBy = this.getGroupBy();
        result = result * PRIME + ($groupBy == null ? 43 : $groupBy.hashCode());
        return result;
    }

    /**
     * Prints only the three fields declared here, not the name or values.
     */
    public String toString() {
        return "SeShouldBO(exists=" + this.getExists() + ", isWildcard=" + this.getIsWildcard() + ", groupBy=" + this.getGroupBy() + ")";
    }
}
