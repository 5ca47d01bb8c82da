/*
 * Holds one "should" search condition: a field name and its values, inherited from SeTermsBO, plus
 * an exists flag and a wildcard flag of its own. The constructors fill the inherited protected
 * fields directly, while equals, hashCode and toString look only at exists and isWildcard.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结构参数 应terms
 * <p>
 */
public class SeShouldBO extends SeTermsBO implements Serializable {
    
    private static final long serialVersionUID = 1L;
    // 是否存在 不存在 ： false  存在：true
    private Boolean exists;
    // 默认 否 精确 true
    private Boolean isWildcard = false;

    public SeShouldBO() {
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getValueList.
     */
    public SeShouldBO(String name, List<String> valueList) {
        super.name = name;
        super.valueList = valueList;
    }


    /**
     * Wraps one value as a one-element list of its text form: new SeShouldBO("brand", 12) gives
     * valueList ["12"]. A null value becomes the string "null" through String.valueOf, not a null
     * entry.
     */
    public SeShouldBO(String name, Object value) {
        super.name = name;
        super.valueList = new ArrayList<>();
        super.valueList.add(String.valueOf(value));
    }

    /**
     * exists has no default, so it reads null until set, which gives three states: null, false or
     * true.
     */
    public Boolean getExists() {
        return exists;
    }

    /**
     * Overrides the SeTermsBO getter and reads this class's own field, so inherited code that
     * calls getIsWildcard on a SeShouldBO sees this value. The setter below overrides in the same
     * way.
     */
    public Boolean getIsWildcard() {
        return isWildcard;
    }

    public void setExists(final Boolean exists) {
        this.exists = exists;
    }

    public void setIsWildcard(final Boolean isWildcard) {
        this.isWildcard = isWildcard;
    }

    /**
     * Two SeShouldBO objects with equal exists and isWildcard compare equal even when name,
     * valueList or needMust differ. hashCode mixes the same two fields, so the two methods agree.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeShouldBO)) return false;
        final SeShouldBO other = (SeShouldBO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$exists = this.getExists();
        final Object other$exists = other.getExists();
        if (this$exists == null ? other$exists != null : !this$exists.equals(other$exists)) return false;
        final Object this$isWildcard = this.getIsWildcard();
        final Object other$isWildcard = other.getIsWildcard();
        if (this$isWildcard == null ? other$isWildcard != null : !this$isWildcard.equals(other$isWildcard))
            return false;
        return true;
    }

    /**
     * Called on the other object by equals, so a subclass that overrides this can refuse to equal
     * a plain SeShouldBO and keep equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeShouldBO;
    }

    /**
     * With the defaults (exists null, isWildcard false): 1*59+43 = 102, then 102*59 +
     * Boolean.FALSE.hashCode() 1237 = 7255.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $exists = this.getExists();
        result = result * PRIME + ($exists == null ? 43 : $exists.hashCode());
        final Object $isWildcard = this.getIsWildcard();
        result = result * PRIME + ($isWildcard == null ? 43 : $isWildcard.hashCode());
        return result;
    }

    public String toString() {
        return "SeShouldBO(exists=" + this.getExists() + ", isWildcard=" + this.getIsWildcard() + ")";
    }
}
