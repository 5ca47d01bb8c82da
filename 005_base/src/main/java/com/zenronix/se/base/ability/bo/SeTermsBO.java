/*
 * Holds one search condition as a name and a list of string values, with a must flag and a
 * wildcard flag that both start false. name, valueList and needMust are protected, so subclass
 * constructors such as SeShouldBO's set them directly. equals, hashCode and toString read each
 * field through its getter, so a subclass that overrides a getter changes what they compare and
 * print.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结构参数
 * <p>
 */
public class SeTermsBO implements Serializable {
    
    private static final long serialVersionUID = 1L;
    //查询条件名称
    protected String name;
    //多个查询条件值
    protected List<String> valueList;
    //是否是必须出现 与 默认 false 应 true 必须
    protected Boolean needMust = false;
    // 默认 否 精确 true
    private Boolean isWildcard = false;

    public SeTermsBO() {
    }

    /**
     * Keeps the caller's list reference as is; no copy is made and null is accepted.
     */
    public SeTermsBO(String name, List<String> valueList) {
        this.name = name;
        this.valueList = valueList;
    }

    /**
     * Turns a single value into a one-element list of its text: ("price", 3.5) gives ["3.5"], and
     * a null value gives ["null"].
     */
    public SeTermsBO(String name, Object value) {
        this.name = name;
        this.valueList = new ArrayList<>();
        this.valueList.add(String.valueOf(value));
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored list itself, so callers can change it in place. After the no-arg
     * constructor it is null until set.
     */
    public List<String> getValueList() {
        return this.valueList;
    }

    public Boolean getNeedMust() {
        return this.needMust;
    }

    public Boolean getIsWildcard() {
        return isWildcard;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setValueList(final List<String> valueList) {
        this.valueList = valueList;
    }

    public void setNeedMust(final Boolean needMust) {
        this.needMust = needMust;
    }

    public void setIsWildcard(final Boolean isWildcard) {
        this.isWildcard = isWildcard;
    }

    /**
     * Each field is null-checked and then compared with equals, so two null names match. valueList
     * uses List.equals, which compares elements in order, so ["a","b"] and ["b","a"] make the
     * objects unequal. canEqual runs on the other object so a subclass can decline the match.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeTermsBO)) return false;
        final SeTermsBO other = (SeTermsBO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$valueList = this.getValueList();
        final Object other$valueList = other.getValueList();
        if (this$valueList == null ? other$valueList != null : !this$valueList.equals(other$valueList)) return false;
        final Object this$needMust = this.getNeedMust();
        final Object other$needMust = other.getNeedMust();
        if (this$needMust == null ? other$needMust != null : !this$needMust.equals(other$needMust)) return false;
        final Object this$isWildcard = this.getIsWildcard();
        final Object other$isWildcard = other.getIsWildcard();
        if (this$isWildcard == null ? other$isWildcard != null : !this$isWildcard.equals(other$isWildcard))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeTermsBO;
    }

    /**
     * A fresh SeTermsBO() hashes as 1*59+43 = 102 for the null name, then 102*59+43 = 6061 for the
     * null list, then 6061*59+1237 = 358836 for needMust false, then 358836*59+1237 = 21172561 for
     * isWildcard false. Larger field hashes overflow int and wrap silently, which is harmless for
     * hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $valueList = this.getValueList();
        result = result * PRIME + ($valueList == null ? 43 : $valueList.hashCode());
        final Object $needMust = this.getNeedMust();
        result = result * PRIME + ($needMust == null ? 43 : $needMust.hashCode());
        final Object $isWildcard = this.getIsWildcard();
        result = result * PRIME + ($isWildcard == null ? 43 : $isWildcard.hashCode());
        return result;
    }

    public String toString() {
        return "SeTermsBO(name=" + this.getName() + ", valueList=" + this.getValueList() + ", needMust=" + this.getNeedMust() + ", isWildcard=" + this.getIsWildcard() + ")";
    }
}
