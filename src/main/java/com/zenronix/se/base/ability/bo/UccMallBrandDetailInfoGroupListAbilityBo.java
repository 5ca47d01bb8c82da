/*
 * A plain record describing one mall brand: its id, two name fields, a list of brand info strings,
 * an operator id and a modification time kept as text. The setters store what they are given and
 * the getters hand back the same references. equals and hashCode both walk all six fields in the
 * same order, so they stay consistent.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌详情ObjBO
 * <p>
 */
public class UccMallBrandDetailInfoGroupListAbilityBo implements Serializable {

    /**
     * Fixed value; changing it stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 6913624205260268922L;
    //品牌名称 关联表： brand 字段名称 brandCcode
    private String mallBrandName;
    //商城品牌id 关系表：uuc_mall_brand的 id
    private Long mallBrandId;
    //品牌名称
    private List<String> brandInfoList;
    //操作人id
    private String updateOperId;
    //修改时间
    private String updatTime;
    // 品牌名称 brand 字段名称 brandCName
    private String brandName;

    public String getMallBrandName() {
        return this.mallBrandName;
    }

    public Long getMallBrandId() {
        return this.mallBrandId;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this object
     * and its hash.
     */
    public List<String> getBrandInfoList() {
        return this.brandInfoList;
    }

    public String getUpdateOperId() {
        return this.updateOperId;
    }

    /**
     * The time is kept as a String, so no format is checked here, and equals compares the exact
     * text: two strings for the same moment written differently do not match.
     */
    public String getUpdatTime() {
        return this.updatTime;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setMallBrandName(final String mallBrandName) {
        this.mallBrandName = mallBrandName;
    }

    public void setMallBrandId(final Long mallBrandId) {
        this.mallBrandId = mallBrandId;
    }

    /**
     * Stores the caller's list as is, so the caller and this object share one list from then on.
     */
    public void setBrandInfoList(final List<String> brandInfoList) {
        this.brandInfoList = brandInfoList;
    }

    public void setUpdateOperId(final String updateOperId) {
        this.updateOperId = updateOperId;
    }

    public void setUpdatTime(final String updatTime) {
        this.updatTime = updatTime;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false. A null field
     * matches only null. brandInfoList uses List.equals, which is order-sensitive, so ["x","y"]
     * and ["y","x"] differ.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccMallBrandDetailInfoGroupListAbilityBo)) return false;
        final UccMallBrandDetailInfoGroupListAbilityBo other = (UccMallBrandDetailInfoGroupListAbilityBo) o;
        // The call on the other object lets a subclass narrow canEqual and still keep equals
        // symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$mallBrandName = this.getMallBrandName();
        final Object other$mallBrandName = other.getMallBrandName();
        if (this$mallBrandName == null ? other$mallBrandName != null : !this$mallBrandName.equals(other$mallBrandName))
            return false;
        final Object this$mallBrandId = this.getMallBrandId();
        final Object other$mallBrandId = other.getMallBrandId();
        if (this$mallBrandId == null ? other$mallBrandId != null : !this$mallBrandId.equals(other$mallBrandId))
            return false;
        final Object this$brandInfoList = this.getBrandInfoList();
        final Object other$brandInfoList = other.getBrandInfoList();
        if (this$brandInfoList == null ? other$brandInfoList != null : !this$brandInfoList.equals(other$brandInfoList))
            return false;
        final Object this$updateOperId = this.getUpdateOperId();
        final Object other$updateOperId = other.getUpdateOperId();
        if (this$updateOperId == null ? other$updateOperId != null : !this$updateOperId.equals(other$updateOperId))
            return false;
        final Object this$updatTime = this.getUpdatTime();
        final Object other$updatTime = other.getUpdatTime();
        if (this$updatTime == null ? other$updatTime != null : !this$updatTime.equals(other$updatTime)) return false;
        final Object this$brandName = this.getBrandName();
        final Object other$brandName = other.getBrandName();
        if (this$brandName == null ? other$brandName != null : !this$brandName.equals(other$brandName)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccMallBrandDetailInfoGroupListAbilityBo;
    }

    /**
     * Folds each field's hash, or 43 for null, as result*59 + h, starting from 1. With every field
     * null the steps run 102, 6061, 357642, 21100921, 1244954382, and the sixth step,
     * 1244954382*59+43, overflows int and wraps to 437864549. Wrapping is expected and does not
     * break hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mallBrandName = this.getMallBrandName();
        result = result * PRIME + ($mallBrandName == null ? 43 : $mallBrandName.hashCode());
        final Object $mallBrandId = this.getMallBrandId();
        result = result * PRIME + ($mallBrandId == null ? 43 : $mallBrandId.hashCode());
        final Object $brandInfoList = this.getBrandInfoList();
        result = result * PRIME + ($brandInfoList == null ? 43 : $brandInfoList.hashCode());
        final Object $updateOperId = this.getUpdateOperId();
        result = result * PRIME + ($updateOperId == null ? 43 : $updateOperId.hashCode());
        final Object $updatTime = this.getUpdatTime();
        result = result * PRIME + ($updatTime == null ? 43 : $updatTime.hashCode());
        final Object $brandName = this.getBrandName();
        result = result * PRIME + ($brandName == null ? 43 : $brandName.hashCode());
        return result;
    }

    /**
     * Lists all six fields. A null value prints as "null", and the list prints through its own
     * toString.
     */
    public String toString() {
        return "UccMallBrandDetailInfoGroupListAbilityBo(mallBrandName=" + this.getMallBrandName() + ", mallBrandId=" + this.getMallBrandId() + ", brandInfoList=" + this.getBrandInfoList() + ", updateOperId=" + this.getUpdateOperId() + ", updatTime=" + this.getUpdatTime() + ", brandName=" + this.getBrandName() + ")";
    }
}
