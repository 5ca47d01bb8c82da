/*
 * A request carrying one mallBrandId on top of the fields of ReqUccBO. equals and hashCode combine
 * the parent's versions with that id.
 */
package com.zenronix.se.base.ability.bo;

/**
 * 商城品牌管理 删除品牌信息  请求参数
 * <p>
 */
public class UccMallBrandDeleteAbilityReqBo extends ReqUccBO {

    private static final long serialVersionUID = -2665709869018591235L;
    
    //商城品牌id
    private Long mallBrandId;

    /**
     * Requires mutual canEqual, agreement from super.equals, and equal mallBrandId values.
     * Long.equals compares values, so two distinct Long objects holding 7 match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UccMallBrandDeleteAbilityReqBo)) return false;
        final UccMallBrandDeleteAbilityReqBo other = (UccMallBrandDeleteAbilityReqBo) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$mallBrandId = this.getMallBrandId();
        final Object other$mallBrandId = other.getMallBrandId();
        if (this$mallBrandId == null ? other$mallBrandId != null : !this$mallBrandId.equals(other$mallBrandId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UccMallBrandDeleteAbilityReqBo;
    }

    /**
     * Seeds with super.hashCode(), then adds mallBrandId's hash times the 59 step, or 43 when the
     * id is null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $mallBrandId = this.getMallBrandId();
        result = result * PRIME + ($mallBrandId == null ? 43 : $mallBrandId.hashCode());
        return result;
    }

    public Long getMallBrandId() {
        return this.mallBrandId;
    }

    public void setMallBrandId(final Long mallBrandId) {
        this.mallBrandId = mallBrandId;
    }

    /**
     * Only mallBrandId is printed; the parent's fields are left out.
     */
    public String toString() {
        return "UccMallBrandDeleteAbilityReqBo(mallBrandId=" + this.getMallBrandId() + ")";
    }
}
