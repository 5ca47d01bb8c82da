/*
 * Plain bean for one SKU's three-level category path, with an id and a name per level, plus brand
 * and vendor names; hand-written getters and setters store values as given, and toString renders
 * every field.
 */
package com.zenronix.se.manage.bo;

public class SkuCategoryInfoBO {
    private Long skuId;
    /**
     * Category ids are held as Strings, unlike the Long skuId.
     */
    private String l1CategoryId;
    private String l1CategoryName;
    private String l2CategoryId;
    private String l2CategoryName;
    private String l3CategoryId;
    private String l3CategoryName;
    /**
     * Brand and vendor are kept by name only; this bean holds no ids for them.
     */
    private String brandName;
    private String vendorName;

    public Long getSkuId() {
        return skuId;
    }

    /**
     * Like every setter here, this stores the value without checks, so null is accepted.
     */
    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getL1CategoryId() {
        return l1CategoryId;
    }

    public void setL1CategoryId(String l1CategoryId) {
        this.l1CategoryId = l1CategoryId;
    }

    public String getL1CategoryName() {
        return l1CategoryName;
    }

    public void setL1CategoryName(String l1CategoryName) {
        this.l1CategoryName = l1CategoryName;
    }

    public String getL2CategoryId() {
        return l2CategoryId;
    }

    public void setL2CategoryId(String l2CategoryId) {
        this.l2CategoryId = l2CategoryId;
    }

    public String getL2CategoryName() {
        return l2CategoryName;
    }

    public void setL2CategoryName(String l2CategoryName) {
        this.l2CategoryName = l2CategoryName;
    }

    public String getL3CategoryId() {
        return l3CategoryId;
    }

    public void setL3CategoryId(String l3CategoryId) {
        this.l3CategoryId = l3CategoryId;
    }

    public String getL3CategoryName() {
        return l3CategoryName;
    }

    public void setL3CategoryName(String l3CategoryName) {
        this.l3CategoryName = l3CategoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and skuId is not, so skuId 5 with
        // l1CategoryId "10" gives SkuCategoryInfoBO{skuId=5, l1CategoryId='10', ...}, and a null
        // name shows as 'null'.
        return "SkuCategoryInfoBO{" +
                "skuId=" + skuId +
                ", l1CategoryId='" + l1CategoryId + '\'' +
                ", l1CategoryName='" + l1CategoryName + '\'' +
                ", l2CategoryId='" + l2CategoryId + '\'' +
                ", l2CategoryName='" + l2CategoryName + '\'' +
                ", l3CategoryId='" + l3CategoryId + '\'' +
                ", l3CategoryName='" + l3CategoryName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", vendorName='" + vendorName + '\'' +
                '}';
    }
}
