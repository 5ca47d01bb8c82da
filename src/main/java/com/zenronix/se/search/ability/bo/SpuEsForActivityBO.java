/*
 * A serializable holder of three nullable Long values, an id pair and a price, with value-based
 * equals and hashCode over all three. Instances can therefore act as map keys or set members,
 * provided none of the setters is called after insertion, since that would change the hash.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;

public class SpuEsForActivityBO implements Serializable {

    private static final long serialVersionUID = -8186544950011558219L;
    /**
     * Long rather than long, so null is allowed and is compared as its own value.
     */
    private Long commodityId;

    private Long skuId;

    //活动价格
    private Long activityPrice;

    public Long getCommodityId() {
        return this.commodityId;
    }

    public Long getSkuId() {
        return this.skuId;
    }

    public Long getActivityPrice() {
        return this.activityPrice;
    }

    public void setCommodityId(final Long commodityId) {
        this.commodityId = commodityId;
    }

    public void setSkuId(final Long skuId) {
        this.skuId = skuId;
    }

    public void setActivityPrice(final Long activityPrice) {
        this.activityPrice = activityPrice;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SpuEsForActivityBO)) return false;
        final SpuEsForActivityBO other = (SpuEsForActivityBO) o;
        if (!other.canEqual(this)) return false;
        final Object this$commodityId = this.getCommodityId();
        final Object other$commodityId = other.getCommodityId();
        // Long.equals compares values, so two separately boxed 1000L match even where == on them
        // might not.
        if (this$commodityId == null ? other$commodityId != null :
                !this$commodityId.equals(other$commodityId)) return false;
        final Object this$skuId = this.getSkuId();
        final Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null :
                !this$skuId.equals(other$skuId)) return false;
        final Object this$activityPrice = this.getActivityPrice();
        final Object other$activityPrice = other.getActivityPrice();
        if (this$activityPrice == null ? other$activityPrice != null :
                !this$activityPrice.equals(other$activityPrice)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SpuEsForActivityBO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $commodityId = this.getCommodityId();
        // Long.hashCode folds the high and low 32 bits together, which for small non-negative
        // values is the value itself. For example, commodityId 1 with the others null gives 60,
        // then 3583, then 211440.
        result = result * PRIME + ($commodityId == null ? 43 :
                $commodityId.hashCode());
        final Object $skuId = this.getSkuId();
        result = result * PRIME + ($skuId == null ? 43 :
                $skuId.hashCode());
        final Object $activityPrice = this.getActivityPrice();
        result = result * PRIME + ($activityPrice == null ? 43 :
                $activityPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, so an unset price is told apart from a price of 0.
        return "SpuEsForActivityBO(commodityId=" + this.getCommodityId() + ", skuId=" + this.getSkuId() + ", activityPrice=" + this.getActivityPrice() + ")";
    }
}
