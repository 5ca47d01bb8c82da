/*
 * Holds the inputs of one mall product search as a mutable bean, with an id, a traceId and a
 * createTime beside the query string, filters, sort and price bounds. Apart from pageNo and
 * pageSize every input is a String, so the id collections, the prices and the sort direction reach
 * readers unparsed and unchecked. equals, hashCode and toString are written out by hand and read
 * each value through its getter. A field added or removed therefore has to be handled in all three
 * to keep them in step.
 */
package com.zenronix.se.base.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.Date;

/**
 * Request carrying the parameters of one mall search, alongside the paging inherited from ReqPage.
 * equals, hashCode and toString below cover only the fields declared in this class. Nothing
 * inherited from ReqPage is compared, hashed or printed.
 */
public class UccMallSearchInLogReqBO extends ReqPage implements Serializable {
    /**
     * Changing this value makes streams serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    private Long id;

    /**
     * traceId
     */
    private String traceId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页显示数量
     */
    private int pageSize;

    /**
     * 主搜串
     */
    private String queryStr;

    /**
     * 搜索渠道id
     */
    private String queryChannelId;

    /**
     * 类目id
     */
    private String categoryId;

    /**
     * 商品搜索级别
     */
    private String level;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * 精确店铺id
     */
    private String supplierShopId;

    /**
     * 排序字段
     */
    private String orderByColumn;

    /**
     * 升降序排序
     */
    private String orderType;

    /**
     * 搜索凭证
     */
    private String queryParams;

    /**
     * 价格区间(最小值)
     */
    private String minSaleSprice;

    /**
     * 价格区间(最大值)
     */
    private String maxSalesPrice;

    /**
     * 协议池
     */
    private String agreementId;

    /**
     * 机构树ID
     */
    private String orgPath;

    /**
     * 机构id集合
     */
    private String orgIdIn;

    /**
     * 用户id集合
     */
    private String userIdIn;

    /**
     * 营销活动id
     */
    private String activityId;

    /**
     * 归属公司 ID
     */
    private String companyId;

    /**
     * 商品类型ID集合
     */
    private String commodityTypeIds;

    /**
     * 商品编码
     */
    private String commodityCode;

    /**
     * Returns the boxed Long as stored, so a caller that unboxes it to long gets a
     * NullPointerException while it is unset.
     */
    public Long getId() {
        return id;
    }

    /**
     * Compared exactly and case-sensitively in equals, so trace ids that differ only in letter
     * case make two requests unequal.
     */
    public String getTraceId() {
        return traceId;
    }

    /**
     * Hands out the stored Date itself, so a caller that calls setTime on the result also changes
     * this object's equality and hash.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * pageNo and pageSize are primitive ints, so an unset value reads as 0, never null. equals and
     * hashCode use them by value without boxing.
     */
    public int getPageNo() {
        // Reads the field declared in this class, not any paging state held in ReqPage.
        return pageNo;
    }

    public int getPageSize() {
        // Returns whatever setPageSize stored, zero or negative included, because neither method
        // checks the range.
        return pageSize;
    }

    public String getQueryStr() {
        // Returned as set, with spaces and letter case intact, so " pen" and "pen" give unequal
        // requests.
        return queryStr;
    }

    public String getQueryChannelId() {
        return queryChannelId;
    }

    public String getCategoryId() {
        // The category id is text, so "7" and "07" are different values to equals and hashCode.
        return categoryId;
    }

    public String getLevel() {
        // Free text, with nothing here limiting level to a set of known values.
        return level;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSupplierShopId() {
        return supplierShopId;
    }

    public String getOrderByColumn() {
        // The column name is not checked against any list of sortable fields here.
        return orderByColumn;
    }

    public String getOrderType() {
        // The direction is text here, while SeComSortBO holds orderType as an Integer, so values
        // moved between the two need converting.
        return orderType;
    }

    public String getQueryParams() {
        // Kept as opaque text that this class stores and compares whole and never parses.
        return queryParams;
    }

    /**
     * Both price bounds are kept as text. Nothing in this class parses them or checks that the
     * minimum is not above the maximum.
     */
    public String getMinSaleSprice() {
        return minSaleSprice;
    }

    public String getMaxSalesPrice() {
        // Because the bounds are text, "10" and "10.00" are different values to equals even though
        // they name the same price.
        return maxSalesPrice;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public String getOrgPath() {
        // The path is a single String that equals and hashCode treat as a whole, with no prefix
        // matching.
        return orgPath;
    }

    public String getOrgIdIn() {
        // Several ids share one String and splitting them is left to the reader, while equals
        // compares the whole string, so "1,2" and "2,1" differ.
        return orgIdIn;
    }

    public String getUserIdIn() {
        // Same single-string form as orgIdIn, with the same order-sensitive comparison.
        return userIdIn;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCommodityTypeIds() {
        // Also a single String for many ids, so order and separators matter to equals.
        return commodityTypeIds;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setId(final Long id) {
        // Accepts null, which puts the id back into its unset state.
        this.id = id;
    }

    public void setTraceId(final String traceId) {
        this.traceId = traceId;
    }

    /**
     * The Date is stored as passed, not copied. Changing it later through the caller's reference
     * changes this object's equals and hashCode results, which matters if the object is a hash
     * key.
     */
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setPageNo(final int pageNo) {
        // Stored without checks, and 0 cannot be told apart from never having called this, because
        // the int field starts at 0.
        this.pageNo = pageNo;
    }

    public void setPageSize(final int pageSize) {
        // Zero and negative sizes are stored as given, since no limit is applied here.
        this.pageSize = pageSize;
    }

    public void setQueryStr(final String queryStr) {
        // Stored as given, neither trimmed nor case-folded.
        this.queryStr = queryStr;
    }

    public void setQueryChannelId(final String queryChannelId) {
        this.queryChannelId = queryChannelId;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public void setBrandId(final String brandId) {
        this.brandId = brandId;
    }

    public void setSupplierShopId(final String supplierShopId) {
        this.supplierShopId = supplierShopId;
    }

    public void setOrderByColumn(final String orderByColumn) {
        this.orderByColumn = orderByColumn;
    }

    public void setOrderType(final String orderType) {
        this.orderType = orderType;
    }

    public void setQueryParams(final String queryParams) {
        this.queryParams = queryParams;
    }

    public void setMinSaleSprice(final String minSaleSprice) {
        // Any text is accepted, numeric or not, and parsing is left to whoever reads the value.
        this.minSaleSprice = minSaleSprice;
    }

    public void setMaxSalesPrice(final String maxSalesPrice) {
        this.maxSalesPrice = maxSalesPrice;
    }

    public void setAgreementId(final String agreementId) {
        this.agreementId = agreementId;
    }

    public void setOrgPath(final String orgPath) {
        this.orgPath = orgPath;
    }

    public void setOrgIdIn(final String orgIdIn) {
        this.orgIdIn = orgIdIn;
    }

    public void setUserIdIn(final String userIdIn) {
        this.userIdIn = userIdIn;
    }

    public void setActivityId(final String activityId) {
        this.activityId = activityId;
    }

    public void setCompanyId(final String companyId) {
        this.companyId = companyId;
    }

    public void setCommodityTypeIds(final String commodityTypeIds) {
        this.commodityTypeIds = commodityTypeIds;
    }

    public void setCommodityCode(final String commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * Compares every declared field in declaration order and stops at the first mismatch. Two
     * nulls count as equal, and a null never equals a non-null. Every field added to the class
     * needs a matching step here and in hashCode.
     */
    public boolean equals(final Object o) {
        // A reference to itself is equal without any field being read.
        if (o == this)
            return true;
        // null fails instanceof, so equals(null) returns false instead of throwing.
        if (!(o instanceof UccMallSearchInLogReqBO))
            return false;
        // The cast cannot fail, because the instanceof check above has passed.
        final UccMallSearchInLogReqBO other = (UccMallSearchInLogReqBO) o;
        // Asking the other object's canEqual keeps equality symmetric. A subclass that overrides
        // canEqual to accept only its own type will then also be rejected from this side.
        if (!other.canEqual(this))
            return false;
        // Each value is read through its getter, so a subclass that overrides a getter changes
        // what this comparison sees.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Long.equals compares values, so two distinct Long objects holding 5 match here even
        // where == would not.
        if (this$id == null ? other$id != null : !this$id.equals(other$id))
            return false;
        final Object this$traceId = this.getTraceId();
        final Object other$traceId = other.getTraceId();
        if (this$traceId == null ? other$traceId != null : !this$traceId.equals(other$traceId))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        // Date.equals compares getTime(), so two Date objects for the same millisecond match.
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        // Primitive ints compare with != directly, so pageNo 1 against 2 ends the comparison here
        // with false.
        if (this.getPageNo() != other.getPageNo())
            return false;
        if (this.getPageSize() != other.getPageSize())
            return false;
        final Object this$queryStr = this.getQueryStr();
        final Object other$queryStr = other.getQueryStr();
        // String.equals is case-sensitive, so a queryStr of "Pen" against "pen" returns false.
        if (this$queryStr == null ? other$queryStr != null : !this$queryStr.equals(other$queryStr))
            return false;
        final Object this$queryChannelId = this.getQueryChannelId();
        final Object other$queryChannelId = other.getQueryChannelId();
        if (this$queryChannelId == null ? other$queryChannelId != null
                : !this$queryChannelId.equals(other$queryChannelId))
            return false;
        final Object this$categoryId = this.getCategoryId();
        final Object other$categoryId = other.getCategoryId();
        if (this$categoryId == null ? other$categoryId != null : !this$categoryId.equals(other$categoryId))
            return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        if (this$level == null ? other$level != null : !this$level.equals(other$level))
            return false;
        final Object this$brandId = this.getBrandId();
        final Object other$brandId = other.getBrandId();
        if (this$brandId == null ? other$brandId != null : !this$brandId.equals(other$brandId))
            return false;
        final Object this$supplierShopId = this.getSupplierShopId();
        final Object other$supplierShopId = other.getSupplierShopId();
        if (this$supplierShopId == null ? other$supplierShopId != null
                : !this$supplierShopId.equals(other$supplierShopId))
            return false;
        final Object this$orderByColumn = this.getOrderByColumn();
        final Object other$orderByColumn = other.getOrderByColumn();
        if (this$orderByColumn == null ? other$orderByColumn != null : !this$orderByColumn.equals(other$orderByColumn))
            return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType))
            return false;
        final Object this$queryParams = this.getQueryParams();
        final Object other$queryParams = other.getQueryParams();
        if (this$queryParams == null ? other$queryParams != null : !this$queryParams.equals(other$queryParams))
            return false;
        final Object this$minSaleSprice = this.getMinSaleSprice();
        final Object other$minSaleSprice = other.getMinSaleSprice();
        if (this$minSaleSprice == null ? other$minSaleSprice != null : !this$minSaleSprice.equals(other$minSaleSprice))
            return false;
        final Object this$maxSalesPrice = this.getMaxSalesPrice();
        final Object other$maxSalesPrice = other.getMaxSalesPrice();
        if (this$maxSalesPrice == null ? other$maxSalesPrice != null : !this$maxSalesPrice.equals(other$maxSalesPrice))
            return false;
        final Object this$agreementId = this.getAgreementId();
        final Object other$agreementId = other.getAgreementId();
        if (this$agreementId == null ? other$agreementId != null : !this$agreementId.equals(other$agreementId))
            return false;
        final Object this$orgPath = this.getOrgPath();
        final Object other$orgPath = other.getOrgPath();
        if (this$orgPath == null ? other$orgPath != null : !this$orgPath.equals(other$orgPath))
            return false;
        final Object this$orgIdIn = this.getOrgIdIn();
        final Object other$orgIdIn = other.getOrgIdIn();
        if (this$orgIdIn == null ? other$orgIdIn != null : !this$orgIdIn.equals(other$orgIdIn))
            return false;
        final Object this$userIdIn = this.getUserIdIn();
        final Object other$userIdIn = other.getUserIdIn();
        if (this$userIdIn == null ? other$userIdIn != null : !this$userIdIn.equals(other$userIdIn))
            return false;
        final Object this$activityId = this.getActivityId();
        final Object other$activityId = other.getActivityId();
        if (this$activityId == null ? other$activityId != null : !this$activityId.equals(other$activityId))
            return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId))
            return false;
        final Object this$commodityTypeIds = this.getCommodityTypeIds();
        final Object other$commodityTypeIds = other.getCommodityTypeIds();
        if (this$commodityTypeIds == null ? other$commodityTypeIds != null
                : !this$commodityTypeIds.equals(other$commodityTypeIds))
            return false;
        final Object this$commodityCode = this.getCommodityCode();
        final Object other$commodityCode = other.getCommodityCode();
        if (this$commodityCode == null ? other$commodityCode != null : !this$commodityCode.equals(other$commodityCode))
            return false;
        // Reached only after every check above has passed.
        return true;
    }

    /**
     * A subclass that adds fields to equality should override this to accept only its own type.
     * Otherwise a parent and a child instance could compare equal one way but not the other.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UccMallSearchInLogReqBO;
    }

    /**
     * Must use the same fields as equals, so that equal objects hash alike. Each step multiplies
     * the running value by 59 and adds the field's hash, or 43 for a null field. int arithmetic
     * wraps on overflow without error. With id null the first step gives 1*59+43 = 102. With
     * traceId also null the next gives 102*59+43 = 6061.
     */
    public int hashCode() {
        // The running value is multiplied before each field is added, so field order counts, and
        // swapping the values of two String fields usually changes the hash.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Long.hashCode folds the high and low 32 bits, which gives 5 for id 5, so this step
        // yields 1*59+5 = 64.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $traceId = this.getTraceId();
        result = result * PRIME + ($traceId == null ? 43 : $traceId.hashCode());
        final Object $createTime = this.getCreateTime();
        // Date.hashCode derives from getTime() alone, matching Date.equals, so equal instants hash
        // alike.
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        // The int fields are added as they are, so pageNo 2 turns a running value r into r*59+2.
        result = result * PRIME + this.getPageNo();
        // With id, traceId and createTime all null the running value reaches 1, 102, 6061 and then
        // 357642. pageNo 0 then gives 357642*59 = 21100878, and pageSize 0 here gives 21100878*59
        // = 1244951802, which is still inside int range.
        result = result * PRIME + this.getPageSize();
        final Object $queryStr = this.getQueryStr();
        // "a".hashCode() is 97, so a queryStr of "a" adds 97 where a null adds 43.
        result = result * PRIME + ($queryStr == null ? 43 : $queryStr.hashCode());
        final Object $queryChannelId = this.getQueryChannelId();
        result = result * PRIME + ($queryChannelId == null ? 43 : $queryChannelId.hashCode());
        final Object $categoryId = this.getCategoryId();
        result = result * PRIME + ($categoryId == null ? 43 : $categoryId.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        final Object $brandId = this.getBrandId();
        result = result * PRIME + ($brandId == null ? 43 : $brandId.hashCode());
        final Object $supplierShopId = this.getSupplierShopId();
        result = result * PRIME + ($supplierShopId == null ? 43 : $supplierShopId.hashCode());
        final Object $orderByColumn = this.getOrderByColumn();
        result = result * PRIME + ($orderByColumn == null ? 43 : $orderByColumn.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $queryParams = this.getQueryParams();
        result = result * PRIME + ($queryParams == null ? 43 : $queryParams.hashCode());
        final Object $minSaleSprice = this.getMinSaleSprice();
        result = result * PRIME + ($minSaleSprice == null ? 43 : $minSaleSprice.hashCode());
        final Object $maxSalesPrice = this.getMaxSalesPrice();
        result = result * PRIME + ($maxSalesPrice == null ? 43 : $maxSalesPrice.hashCode());
        final Object $agreementId = this.getAgreementId();
        result = result * PRIME + ($agreementId == null ? 43 : $agreementId.hashCode());
        final Object $orgPath = this.getOrgPath();
        result = result * PRIME + ($orgPath == null ? 43 : $orgPath.hashCode());
        final Object $orgIdIn = this.getOrgIdIn();
        result = result * PRIME + ($orgIdIn == null ? 43 : $orgIdIn.hashCode());
        final Object $userIdIn = this.getUserIdIn();
        result = result * PRIME + ($userIdIn == null ? 43 : $userIdIn.hashCode());
        final Object $activityId = this.getActivityId();
        result = result * PRIME + ($activityId == null ? 43 : $activityId.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $commodityTypeIds = this.getCommodityTypeIds();
        result = result * PRIME + ($commodityTypeIds == null ? 43 : $commodityTypeIds.hashCode());
        final Object $commodityCode = this.getCommodityCode();
        result = result * PRIME + ($commodityCode == null ? 43 : $commodityCode.hashCode());
        // Different requests can still share a value, because many field combinations fold into
        // one int, and only equal requests are sure to match.
        return result;
    }

    /**
     * Lists all declared fields in declaration order, with null shown as "null". Inherited paging
     * state does not appear.
     */
    public String toString() {
        // createTime prints through Date.toString in the JVM's default time zone, so the same
        // instant reads differently on hosts set to different zones.
        return "UccMallSearchInLogReqBO(id=" + this.getId() + ", traceId=" + this.getTraceId() + ", createTime="
                + this.getCreateTime() + ", pageNo=" + this.getPageNo() + ", pageSize=" + this.getPageSize()
                + ", queryStr=" + this.getQueryStr() + ", queryChannelId=" + this.getQueryChannelId() + ", categoryId="
                + this.getCategoryId() + ", level=" + this.getLevel() + ", brandId=" + this.getBrandId()
                + ", supplierShopId=" + this.getSupplierShopId() + ", orderByColumn=" + this.getOrderByColumn()
                + ", orderType=" + this.getOrderType() + ", queryParams=" + this.getQueryParams() + ", minSaleSprice="
                + this.getMinSaleSprice() + ", maxSalesPrice=" + this.getMaxSalesPrice() + ", agreementId="
                + this.getAgreementId() + ", orgPath=" + this.getOrgPath() + ", orgIdIn=" + this.getOrgIdIn()
                + ", userIdIn=" + this.getUserIdIn() + ", activityId=" + this.getActivityId() + ", companyId="
                + this.getCompanyId() + ", commodityTypeIds=" + this.getCommodityTypeIds() + ", commodityCode="
                + this.getCommodityCode() + ")";
    }

}
