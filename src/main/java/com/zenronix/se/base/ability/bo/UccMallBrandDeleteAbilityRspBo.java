/*
 * A response carrying a list of BrandESBO entries on top of the fields of RspUccBo. equals and
 * hashCode combine the parent's versions with that list.
 */
package com.zenronix.se.base.ability.bo;

import java.util.List;

/**
 * 商城品牌管理 删除品牌信息  响应参数
 * <p>
 */
public class UccMallBrandDeleteAbilityRspBo extends RspUccBo {

    private static final long serialVersionUID = 3073296404373205729L;
    // 要变更的品牌
    private List<BrandESBO> brandList;

    /**
     * The lists are compared with List.equals: same size and equal elements in the same order,
     * each checked by BrandESBO.equals. A null list matches only null, and an empty list does not
     * match null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccMallBrandDeleteAbilityRspBo)) return false;
        final UccMallBrandDeleteAbilityRspBo other = (UccMallBrandDeleteAbilityRspBo) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$brandList = this.getBrandList();
        final Object other$brandList = other.getBrandList();
        if (this$brandList == null ? other$brandList != null : !this$brandList.equals(other$brandList)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccMallBrandDeleteAbilityRspBo;
    }

    /**
     * Seeds with the parent's hash, then folds in the list hash, which List derives from every
     * element, or 43 when the list is null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $brandList = this.getBrandList();
        result = result * PRIME + ($brandList == null ? 43 : $brandList.hashCode());
        return result;
    }

    public List<BrandESBO> getBrandList() {
        return brandList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in this response.
     */
    public void setBrandList(final List<BrandESBO> brandList) {
        this.brandList = brandList;
    }

    public String toString() {
        return "UccMallBrandDeleteAbilityRspBo(brandList=" + this.getBrandList() + ")";
    }
}
