/*
 * Holds one material number as a serializable search value with value equality: two instances are
 * equal when both numbers are null or equal as strings, and the hash and text form come from that
 * same field, so they agree with equals.
 */
package com.zenronix.se.base.opensearch.bo;

import java.io.Serializable;

public class QuickInquirySearchVO implements Serializable {


    /**
     * 物料编号
     */
    private String materialNo;

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuickInquirySearchVO)) return false;
        QuickInquirySearchVO other = (QuickInquirySearchVO) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain instance, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$materialNo = this.getMaterialNo();
        Object other$materialNo = other.getMaterialNo();
        if (this$materialNo == null ? other$materialNo != null : !this$materialNo.equals(other$materialNo))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof QuickInquirySearchVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $materialNo = this.getMaterialNo();
        // A null number contributes 43, so an empty instance hashes to 1 * 59 + 43 = 102.
        result = result * PRIME + ($materialNo == null ? 43 : $materialNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "QuickInquirySearchVO(materialNo=" + this.getMaterialNo() + ")";
    }
}
