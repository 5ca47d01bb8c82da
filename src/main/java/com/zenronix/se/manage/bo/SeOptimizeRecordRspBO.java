/*
 * Serves as a page-shaped response of SeOptimizeRecordBO items, and all paging and list state is
 * inherited from RspPage.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspPage;

import java.io.Serializable;

public class SeOptimizeRecordRspBO extends RspPage<SeOptimizeRecordBO> implements Serializable {
    /**
     * No fields are compared and super.equals is not consulted, so any two instances are equal and
     * all hash to 1, whatever the inherited page holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeOptimizeRecordRspBO)) return false;
        SeOptimizeRecordRspBO other = (SeOptimizeRecordRspBO) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeOptimizeRecordRspBO;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "SeOptimizeRecordRspBO()";
    }
}
