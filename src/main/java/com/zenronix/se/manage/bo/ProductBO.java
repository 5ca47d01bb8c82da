/*
 * Carries one product record: names, ids, picture and description, supplier and brand data,
 * catalogue and shelf data, stock status, several prices, sales volume, external SKU and SPU ids,
 * shelf status and SKU code. It is a mutable holder with a no-argument constructor, paired getters
 * and setters, and a toString. It has no equals or hashCode, so two instances are equal only when
 * they are the same object and cannot serve as content-based keys in hash collections.
 */
package com.zenronix.se.manage.bo;

import java.math.BigDecimal;

public class ProductBO {
    private String modelNumber; // 厂商零件号
    private String specification; // 规格型号
    private Integer purSubSource; // 途径标识
    private Long supShopId; // 厂商Id
    private String pName; // 商品名称
    private String lNames; // 路由名称
    private Long pId; // 商品ID
    private String pPicture; // 商品图片
    private String pDesc; // 商品介绍

    /**
     * The three prices are Float, so they are binary floating point: many decimal amounts such as
     * 0.1 are not stored exactly, and sums or comparisons can be off in the last digits.
     */
    private Float purchasePrice; // 商品原价
    private String supName; // 供应商名称
    private Long supId; // 供应商Id
    private String graName; // 品牌
    /**
     * Unlike the prices, saleNum is a BigDecimal and keeps its decimal digits exactly;
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal saleNum; // 商品销量
    /**
     * The ids do not share one type: pType, pId, supId and purSubCode are Longs, while sId, uId,
     * extSkuId and extSpuId are Strings, so each must be compared with its own type.
     */
    private Long pType; // 商品分类
    private String sName; // 货架，货区名称
    private String sId; // 货架id
    private String uId; // 一级目录
    private Long purSubCode; // 二级目录编码
    private String purSubName; // 二级目录名称
    /**
     * invenStatus is a String, so the listed codes are compared as text such as "1", not as
     * numbers.
     */
    private String invenStatus; // 库存状态 0.无库存  1.有货  2.部分货 3.转单
    private String pCatalogName; // 商品所属目录名称
    private Float salePrice; // 销售价
    private Float marketPrice; // 市场价
    private String catalogName3; // 小分类
    private String vendorName; // 品牌名
    private String extSkuId; // 外部SkuID
    private String extSpuId; // 外部SpuID
    /**
     * shelfStatus is an Integer and may be null; unboxing it while it is unset throws
     * NullPointerException.
     */
    private Integer shelfStatus; // 商品状态
    private String skuCode; // 商品编码

    /**
     * This is the only constructor, so every field starts null and is set one by one.
     */
    public ProductBO() {
    }

    /**
     * Accessors for fields that start with one lowercase letter followed by an uppercase one keep
     * that letter lowercase (getpName, getlNames, getpId, getsName, getuId and so on); renaming
     * them changes the property names that reflection-based mappers derive.
     */
    public String getpName() {
        return this.pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getlNames() {
        return this.lNames;
    }

    public void setlNames(String lNames) {
        this.lNames = lNames;
    }

    public Long getpId() {
        return this.pId;
    }

    public void setpId(Long pId) {
        this.pId = pId;
    }

    public String getpPicture() {
        return this.pPicture;
    }

    public void setpPicture(String pPicture) {
        this.pPicture = pPicture;
    }

    public String getpDesc() {
        return this.pDesc;
    }

    public void setpDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    public String getSupName() {
        return this.supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public Long getSupId() {
        return this.supId;
    }

    public void setSupId(Long supId) {
        this.supId = supId;
    }

    public String getGraName() {
        return this.graName;
    }

    public void setGraName(String graName) {
        this.graName = graName;
    }

    public BigDecimal getSaleNum() {
        return this.saleNum;
    }

    public void setSaleNum(BigDecimal saleNum) {
        this.saleNum = saleNum;
    }

    public Long getpType() {
        return this.pType;
    }

    public void setpType(Long pType) {
        this.pType = pType;
    }

    public String getsName() {
        return this.sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsId() {
        return this.sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getuId() {
        return this.uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public Long getPurSubCode() {
        return this.purSubCode;
    }

    public void setPurSubCode(Long purSubCode) {
        this.purSubCode = purSubCode;
    }

    public String getPurSubName() {
        return this.purSubName;
    }

    public void setPurSubName(String purSubName) {
        this.purSubName = purSubName;
    }

    public String getInvenStatus() {
        return this.invenStatus;
    }

    public void setInvenStatus(String invenStatus) {
        this.invenStatus = invenStatus;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSpecification() {
        return this.specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public Integer getPurSubSource() {
        return this.purSubSource;
    }

    public void setPurSubSource(Integer purSubSource) {
        this.purSubSource = purSubSource;
    }

    public Long getSupShopId() {
        return this.supShopId;
    }

    public void setSupShopId(Long supShopId) {
        this.supShopId = supShopId;
    }

    public String getpCatalogName() {
        return this.pCatalogName;
    }

    public void setpCatalogName(String pCatalogName) {
        this.pCatalogName = pCatalogName;
    }

    public Float getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(Float salePrice) {
        this.salePrice = salePrice;
    }

    public Float getPurchasePrice() {
        return this.purchasePrice;
    }

    public void setPurchasePrice(Float purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Float getMarketPrice() {
        return this.marketPrice;
    }

    public void setMarketPrice(Float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCatalogName3() {
        return this.catalogName3;
    }

    public void setCatalogName3(String catalogName3) {
        this.catalogName3 = catalogName3;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getExtSkuId() {
        return this.extSkuId;
    }

    public void setExtSkuId(String extSkuId) {
        this.extSkuId = extSkuId;
    }

    public String getExtSpuId() {
        return this.extSpuId;
    }

    public void setExtSpuId(String extSpuId) {
        this.extSpuId = extSpuId;
    }

    public Integer getShelfStatus() {
        return this.shelfStatus;
    }

    public void setShelfStatus(Integer shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    public String toString() {
        // Fields print in an order that differs from the declarations, with salePrice early and
        // modelNumber late. String fields and shelfStatus are wrapped in single quotes, so a null
        // in them prints as 'null', while the other numbers print bare.
        return "ProductBO{pName='" + this.pName + '\'' + ", lNames='" + this.lNames + '\'' + ", pId=" + this.pId + ", pPicture='" + this.pPicture + '\'' + ", pDesc='" + this.pDesc + '\'' + ", salePrice=" + this.salePrice + ", purchasePrice=" + this.purchasePrice + ", supName='" + this.supName + '\'' + ", supId=" + this.supId + ", graName='" + this.graName + '\'' + ", saleNum=" + this.saleNum + ", pType=" + this.pType + ", sName='" + this.sName + '\'' + ", sId='" + this.sId + '\'' + ", uId='" + this.uId + '\'' + ", purSubCode=" + this.purSubCode + ", purSubName='" + this.purSubName + '\'' + ", invenStatus='" + this.invenStatus + '\'' + ", marketPrice=" + this.marketPrice + ", modelNumber='" + this.modelNumber + '\'' + ", specification='" + this.specification + '\'' + ", purSubSource=" + this.purSubSource + ", supShopId=" + this.supShopId + ", pCatalogName='" + this.pCatalogName + '\'' + ", catalogName3='" + this.catalogName3 + '\'' + ", vendorName='" + this.vendorName + '\'' + ", extSkuId='" + this.extSkuId + '\'' + ", extSpuId='" + this.extSpuId + '\'' + ", shelfStatus='" + this.shelfStatus + '\'' + ", skuCode='" + this.skuCode + '\'' + '}';
    }
}
