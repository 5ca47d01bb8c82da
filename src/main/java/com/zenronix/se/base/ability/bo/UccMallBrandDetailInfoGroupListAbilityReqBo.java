/*
 * Holds a request for the mall brand list that adds two name strings, brandName and mallBrandName,
 * to the fields of ReqUccPageBo. Setters store the names, and equals, hashCode and toString read
 * them back through the getters.
 */
package com.zenronix.se.base.ability.bo;

/**
 * 商城品牌列表 请求参数
 * <p>
 */
public class UccMallBrandDetailInfoGroupListAbilityReqBo extends ReqUccPageBo {

    /**
     * equals and hashCode defer to ReqUccPageBo first and then add brandName and mallBrandName.
     */
    private static final long serialVersionUID = -2844817096158879903L;
    //品牌名称
    private String brandName;
    //商城品牌名称
    private String mallBrandName;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccMallBrandDetailInfoGroupListAbilityReqBo)) return false;
        final UccMallBrandDetailInfoGroupListAbilityReqBo other = (UccMallBrandDetailInfoGroupListAbilityReqBo) o;
        // canEqual is checked before super.equals so that a subclass overriding canEqual can
        // refuse equality in both directions.
        if (!other.canEqual(this)) return false;
        // Returns false as soon as ReqUccPageBo.equals rejects o, before either name is read.
        if (!super.equals(o)) return false;
        final Object this$brandName = this.getBrandName();
        final Object other$brandName = other.getBrandName();
        // Names are compared as exact strings, so "Ab" and "ab" differ, and a null name matches
        // only another null name.
        if (this$brandName == null ? other$brandName != null : !this$brandName.equals(other$brandName)) return false;
        final Object this$mallBrandName = this.getMallBrandName();
        final Object other$mallBrandName = other.getMallBrandName();
        if (this$mallBrandName == null ? other$mallBrandName != null : !this$mallBrandName.equals(other$mallBrandName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccMallBrandDetailInfoGroupListAbilityReqBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from the parent hash keeps objects that equals accepts on the same hash. Each
        // null name folds in as result * 59 + 43: with a parent hash of 0 and both names null, 0 *
        // 59 + 43 = 43, then 43 * 59 + 43 = 2580.
        int result = super.hashCode();
        final Object $brandName = this.getBrandName();
        result = result * PRIME + ($brandName == null ? 43 : $brandName.hashCode());
        final Object $mallBrandName = this.getMallBrandName();
        result = result * PRIME + ($mallBrandName == null ? 43 : $mallBrandName.hashCode());
        return result;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getMallBrandName() {
        return this.mallBrandName;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setMallBrandName(final String mallBrandName) {
        this.mallBrandName = mallBrandName;
    }

    /**
     * Only the two names are printed; inherited fields do not appear.
     */
    public String toString() {
        return "UccMallBrandDetailInfoGroupListAbilityReqBo(brandName=" + this.getBrandName() + ", mallBrandName=" + this.getMallBrandName() + ")";
    }
}
