/*
 * Carries a leftName and leftId pair as a serializable value object, and its equals, hashCode and
 * toString are built from exactly those two fields.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;

public class SeLeftNameBO implements Serializable {
    private String leftName;
    private String leftId;

    public String getLeftName() {
        return leftName;
    }

    public String getLeftId() {
        return leftId;
    }

    public void setLeftName(final String leftName) {
        this.leftName = leftName;
    }

    public void setLeftId(final String leftId) {
        this.leftId = leftId;
    }

    /**
     * Two instances are equal only when both leftName and leftId match, and null matches only
     * null. Calling canEqual on the other object lets a subclass that narrows canEqual refuse
     * equality with a plain SeLeftNameBO, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeLeftNameBO)) return false;
        SeLeftNameBO other = (SeLeftNameBO) o;
        if (!other.canEqual(this)) return false;
        Object this$leftName = getLeftName();
        Object other$leftName = other.getLeftName();
        if (this$leftName == null ? other$leftName != null : !this$leftName.equals(other$leftName)) return false;
        Object this$leftId = getLeftId();
        Object other$leftId = other.getLeftId();
        if (this$leftId == null ? other$leftId != null : !this$leftId.equals(other$leftId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeLeftNameBO;
    }

    /**
     * Folds the two fields in order with multiplier 59 and uses 43 for a null field, so equal
     * objects always hash alike; with both fields null the result is (1*59+43)*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $leftName = getLeftName();
        result = result * PRIME + ($leftName == null ? 43 : $leftName.hashCode());
        Object $leftId = getLeftId();
        result = result * PRIME + ($leftId == null ? 43 : $leftId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SeLeftNameBO(leftName=" + getLeftName() + ", leftId=" + getLeftId() + ")";
    }
}
