/*
 * Carries one quick-inquiry result row: descriptive text about the product and order, two prices
 * held as Long, delivery-time and stock counts held as Integer, and a success flag. The success
 * flag starts true, so a row reports success until setIsSuccess changes it. equals, hashCode and
 * toString each walk all eleven fields in the same declared order and accept null in any field.
 * Because hashCode reads mutable fields, an instance stored in a hash-based collection must not be
 * changed while it is there, or lookups will miss it.
 */
package com.zenronix.se.base.opensearch.bo;

import java.io.Serializable;

public class QuickInquiryVO implements Serializable {


    /**
     * 品牌
     */
    private String brandName;
    /**
     * 型号
     */
    private String model;
    /**
     * 订单编号
     */
    private String brandMerchantsOrderNo;


    /**
     * 单位
     */
    private String measureName;

    /**
     * 商品名称
     */
    private String skuName;

    /**
     * 商品编号
     */
    private String skuCode;


    /**
     * 销售价格
     */
    private Long salePrice;

    /**
     * 面询价
     */
    private Long brandMerchantsInterviewPrice;


    /**
     * 预计订货期
     */
    private Integer preDeliverDay;


    /**
     * 库存
     */
    private Integer unsaleNum;

    /**
     * Defaults to true, so a freshly built row counts as successful without any call. The setter
     * also accepts null, which equals and hashCode then treat as a value of its own.
     */
    private Boolean isSuccess = true;

    public String getBrandName() {
        return brandName;
    }

    public String getModel() {
        return model;
    }

    public String getBrandMerchantsOrderNo() {
        return brandMerchantsOrderNo;
    }

    public String getMeasureName() {
        return measureName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public Long getSalePrice() {
        return salePrice;
    }

    public Long getBrandMerchantsInterviewPrice() {
        return brandMerchantsInterviewPrice;
    }

    public Integer getPreDeliverDay() {
        return preDeliverDay;
    }

    public Integer getUnsaleNum() {
        return unsaleNum;
    }

    /**
     * Returns the wrapper type, so callers that unbox it must allow for the null the setter
     * permits.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrandMerchantsOrderNo(String brandMerchantsOrderNo) {
        this.brandMerchantsOrderNo = brandMerchantsOrderNo;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSalePrice(Long salePrice) {
        this.salePrice = salePrice;
    }

    public void setBrandMerchantsInterviewPrice(Long brandMerchantsInterviewPrice) {
        this.brandMerchantsInterviewPrice = brandMerchantsInterviewPrice;
    }

    public void setPreDeliverDay(Integer preDeliverDay) {
        this.preDeliverDay = preDeliverDay;
    }

    public void setUnsaleNum(Integer unsaleNum) {
        this.unsaleNum = unsaleNum;
    }

    /**
     * Passing null makes equals match only another row whose flag is also null, and makes this
     * field add 43 to the hash.
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuickInquiryVO)) return false;
        QuickInquiryVO other = (QuickInquiryVO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        // Fields are compared one by one, and the method returns false at the first mismatch. Null
        // matches only null, and non-null values use their own equals.
        Object this$brandName = this.getBrandName();
        Object other$brandName = other.getBrandName();
        if (this$brandName == null ? other$brandName != null : !this$brandName.equals(other$brandName)) return false;
        Object this$model = this.getModel();
        Object other$model = other.getModel();
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) return false;
        Object this$brandMerchantsOrderNo = this.getBrandMerchantsOrderNo();
        Object other$brandMerchantsOrderNo = other.getBrandMerchantsOrderNo();
        if (this$brandMerchantsOrderNo == null ? other$brandMerchantsOrderNo != null : !this$brandMerchantsOrderNo.equals(other$brandMerchantsOrderNo))
            return false;
        Object this$measureName = this.getMeasureName();
        Object other$measureName = other.getMeasureName();
        if (this$measureName == null ? other$measureName != null : !this$measureName.equals(other$measureName))
            return false;
        Object this$skuName = this.getSkuName();
        Object other$skuName = other.getSkuName();
        if (this$skuName == null ? other$skuName != null : !this$skuName.equals(other$skuName)) return false;
        Object this$skuCode = this.getSkuCode();
        Object other$skuCode = other.getSkuCode();
        if (this$skuCode == null ? other$skuCode != null : !this$skuCode.equals(other$skuCode)) return false;
        Object this$salePrice = this.getSalePrice();
        Object other$salePrice = other.getSalePrice();
        // Long.equals compares the numeric values, so two separately boxed prices of the same
        // amount are equal even when they are different objects.
        if (this$salePrice == null ? other$salePrice != null : !this$salePrice.equals(other$salePrice)) return false;
        Object this$brandMerchantsInterviewPrice = this.getBrandMerchantsInterviewPrice();
        Object other$brandMerchantsInterviewPrice = other.getBrandMerchantsInterviewPrice();
        if (this$brandMerchantsInterviewPrice == null ? other$brandMerchantsInterviewPrice != null : !this$brandMerchantsInterviewPrice.equals(other$brandMerchantsInterviewPrice))
            return false;
        Object this$preDeliverDay = this.getPreDeliverDay();
        Object other$preDeliverDay = other.getPreDeliverDay();
        if (this$preDeliverDay == null ? other$preDeliverDay != null : !this$preDeliverDay.equals(other$preDeliverDay))
            return false;
        Object this$unsaleNum = this.getUnsaleNum();
        Object other$unsaleNum = other.getUnsaleNum();
        // Integer.equals compares values rather than references, so equal stock counts match even
        // outside the boxed-integer cache.
        if (this$unsaleNum == null ? other$unsaleNum != null : !this$unsaleNum.equals(other$unsaleNum)) return false;
        Object this$isSuccess = this.getIsSuccess();
        Object other$isSuccess = other.getIsSuccess();
        // Boolean.equals compares the wrapped values, so this field is equal only when both flags
        // are true, both are false, or both are null.
        if (this$isSuccess == null ? other$isSuccess != null : !this$isSuccess.equals(other$isSuccess)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof QuickInquiryVO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = result * 59 + fieldHash, with 43 standing for null. With
        // brand and model both null, the first two steps give 1 * 59 + 43 = 102, then 102 * 59 +
        // 43 = 6061. Later steps can overflow int, which wraps silently and is harmless for a
        // hash.
        final int PRIME = 59;
        int result = 1;
        Object $brandName = this.getBrandName();
        result = result * PRIME + ($brandName == null ? 43 : $brandName.hashCode());
        Object $model = this.getModel();
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        Object $brandMerchantsOrderNo = this.getBrandMerchantsOrderNo();
        result = result * PRIME + ($brandMerchantsOrderNo == null ? 43 : $brandMerchantsOrderNo.hashCode());
        Object $measureName = this.getMeasureName();
        result = result * PRIME + ($measureName == null ? 43 : $measureName.hashCode());
        Object $skuName = this.getSkuName();
        result = result * PRIME + ($skuName == null ? 43 : $skuName.hashCode());
        Object $skuCode = this.getSkuCode();
        result = result * PRIME + ($skuCode == null ? 43 : $skuCode.hashCode());
        Object $salePrice = this.getSalePrice();
        result = result * PRIME + ($salePrice == null ? 43 : $salePrice.hashCode());
        Object $brandMerchantsInterviewPrice = this.getBrandMerchantsInterviewPrice();
        result = result * PRIME + ($brandMerchantsInterviewPrice == null ? 43 : $brandMerchantsInterviewPrice.hashCode());
        Object $preDeliverDay = this.getPreDeliverDay();
        result = result * PRIME + ($preDeliverDay == null ? 43 : $preDeliverDay.hashCode());
        Object $unsaleNum = this.getUnsaleNum();
        result = result * PRIME + ($unsaleNum == null ? 43 : $unsaleNum.hashCode());
        Object $isSuccess = this.getIsSuccess();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the default flag adds 1231
        // in the last step.
        result = result * PRIME + ($isSuccess == null ? 43 : $isSuccess.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed through its getter with no formatting. Null fields print as the
        // text null, and prices and counts appear as their raw numbers.
        return "QuickInquiryVO(brandName=" + this.getBrandName() + ", model=" + this.getModel() + ", brandMerchantsOrderNo=" + this.getBrandMerchantsOrderNo() + ", measureName=" + this.getMeasureName() + ", skuName=" + this.getSkuName() + ", skuCode=" + this.getSkuCode() + ", salePrice=" + this.getSalePrice() + ", brandMerchantsInterviewPrice=" + this.getBrandMerchantsInterviewPrice() + ", preDeliverDay=" + this.getPreDeliverDay() + ", unsaleNum=" + this.getUnsaleNum() + ", isSuccess=" + this.getIsSuccess() + ")";
    }
}
