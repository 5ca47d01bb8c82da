/*
 * A mutable request object for the search interfaces: a keyword, several lists of query, property,
 * term and should filters, sort settings, price bounds, stock and area-limit flags, four address
 * codes, a token, catalog entries, a search type and a channel. It extends ReqPage and adds no
 * logic beyond plain getters and setters, so every value is stored exactly as given, with no
 * validation and no copying. equals and hashCode both fold in the parent's result and then compare
 * or hash the same 23 fields in the same order, which keeps them consistent. Because lists are
 * stored by reference, a caller who changes a list later also changes this request's equality and
 * hash.
 */
package com.zenronix.se.base.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索所有接口 公共 入参 BO
 */

public class SeSearchReqBO extends ReqPage implements Serializable {

    /**
     * Pinning the UID lets streams written before a field was added still be read. Such a missing
     * field then comes back as null, not as its initializer value, because deserialization does
     * not run this class's constructor. An old request would therefore arrive with a null sortMode
     * and null flags.
     */
    private static final long serialVersionUID = 1L;

    //搜索关键字
    private String queryStr;
    //查询条件列表 * 同层嵌套查询 条件转 [{},{}]
    private List<SeQueryFilterBO> queryFilterList;
    //筛选条件列表  *不同层级 嵌套'大查询条件'：仅在同一嵌套中条件嵌套 OR 相连，不同嵌套条件 AND 相连
    //亦用于外部传参 多个类别属性参数 多个属性值参数 不嵌套  直接 term
    private List<SeQueryPropertyBO> queryPropertyList;
    // 排序方式 有综合排序，销量排序，最新上架排序，价格排序，好评度排序
    private String sortMode = "COMPREHENSIVE_SORT";
    // 综合排序方式 1/2/3/4
    private List<SeComSortBO> comSortList;
    //推荐条件
    private RecProductReqBO recProductReqBO;
    //价格区间(上限)
    private String maxSalePrice;
    //价格区间(下限)
    private String minSalePrice;
    //筛选条件列表，与条件，仅限参数为单一值情况 且值无逗号分隔开
    private List<SeTermsBO> mustTermsList;
    //筛选条件列表，非条件，仅限参数为单一值情况 且值无逗号分隔开
    private List<SeTermsBO> mustNotTermsList;
    //筛选条件列表
    private List<SeShouldBO> shouldList;
    //是否查询类别属性签名值
    private Boolean showSkuProperty;

    //多电商查询参数
    private List<SeEsbVendorBo> esbVendorBoList;

    //是否获取最新库存
    private Boolean getNewStockById = Boolean.FALSE;

    //是否校验地区限购 (需要有地址信息)
    private Boolean checkAreaLimit = Boolean.FALSE;
    //-------------地址信息-------------------
    private Long province;//省级编码

    /**
     * The four address codes default to null and are independent here. For example, a city can be
     * set without a province.
     */
    private Long city;//	市级编码

    /**
     * A Long, so "not given" is null rather than 0. equals and hashCode treat null and 0L as
     * different codes.
     */
    private Long county;//区县级编码

    /**
     * Like the other three codes, it only counts toward equality, hashing and printing. Nothing in
     * this class reads it.
     */
    private Long town;//乡镇级编码
    //-------------地址信息-------------------

    private String qryToken;

    /**
     * Stored by reference and compared as a List, so the same entries in another order make two
     * requests unequal.
     */
    private List<String> guideCatalogCache;

    /**
     * Unlike sortMode, it has no default and stays null until set.
     */
    private String searchType;

    //搜索渠道
    private Long seChannelType;

    /**
     * Returns the keyword exactly as stored, with no trimming. An empty string and null stay
     * distinct values.
     */
    public String getQueryStr() {
        return queryStr;
    }

    /**
     * Returns the stored list object itself. Adding to it through this getter changes the
     * request's hashCode, which matters if the request is already a key in a hash set or map.
     */
    public List<SeQueryFilterBO> getQueryFilterList() {
        return queryFilterList;
    }

    public List<SeQueryPropertyBO> getQueryPropertyList() {
        return queryPropertyList;
    }

    /**
     * Returns "COMPREHENSIVE_SORT" unless setSortMode replaced it. After setSortMode(null) it
     * returns null.
     */
    public String getSortMode() {
        return sortMode;
    }

    public List<SeComSortBO> getComSortList() {
        return comSortList;
    }

    public RecProductReqBO getRecProductReqBO() {
        return recProductReqBO;
    }

    /**
     * Returns the raw string. Callers that need a number must parse it themselves and handle text
     * that is not numeric.
     */
    public String getMaxSalePrice() {
        return maxSalePrice;
    }

    public String getMinSalePrice() {
        return minSalePrice;
    }

    public List<SeTermsBO> getMustTermsList() {
        return mustTermsList;
    }

    public List<SeTermsBO> getMustNotTermsList() {
        return mustNotTermsList;
    }

    public List<SeShouldBO> getShouldList() {
        return shouldList;
    }

    public Boolean getShowSkuProperty() {
        return showSkuProperty;
    }

    public List<SeEsbVendorBo> getEsbVendorBoList() {
        return esbVendorBoList;
    }

    /**
     * Returns FALSE on a new object, but null after setGetNewStockById(null). Unboxing into a
     * boolean would then throw NullPointerException.
     */
    public Boolean getGetNewStockById() {
        return getNewStockById;
    }

    public Boolean getCheckAreaLimit() {
        return checkAreaLimit;
    }

    public Long getProvince() {
        return province;
    }

    public Long getCity() {
        return city;
    }

    public Long getCounty() {
        return county;
    }

    public Long getTown() {
        return town;
    }

    public String getQryToken() {
        return qryToken;
    }

    public List<String> getGuideCatalogCache() {
        return guideCatalogCache;
    }

    public String getSearchType() {
        return searchType;
    }

    public Long getSeChannelType() {
        return seChannelType;
    }

    /**
     * An empty string is stored as is. It does not equal a null keyword in equals and hashes
     * differently (0 versus 43).
     */
    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    /**
     * The list is stored by reference. A caller who changes it afterwards changes this request,
     * including its equals and hashCode.
     */
    public void setQueryFilterList(List<SeQueryFilterBO> queryFilterList) {
        this.queryFilterList = queryFilterList;
    }

    /**
     * A null list and an empty list are different values: equals sees null on one side and a list
     * on the other and returns false.
     */
    public void setQueryPropertyList(List<SeQueryPropertyBO> queryPropertyList) {
        this.queryPropertyList = queryPropertyList;
    }

    /**
     * Overwrites the default "COMPREHENSIVE_SORT" with any string, including null, without
     * checking it.
     */
    public void setSortMode(String sortMode) {
        this.sortMode = sortMode;
    }

    public void setComSortList(List<SeComSortBO> comSortList) {
        // Order is significant, both for equality here and for any consumer that reads the entries
        // in sequence.
        this.comSortList = comSortList;
    }

    /**
     * Equality of two requests then also depends on RecProductReqBO's own equals and hashCode.
     */
    public void setRecProductReqBO(RecProductReqBO recProductReqBO) {
        this.recProductReqBO = recProductReqBO;
    }

    /**
     * Prices are kept as strings and are not parsed or compared here. A non-numeric value, or a
     * minimum above the maximum, passes through this object unchanged.
     */
    public void setMaxSalePrice(String maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    /**
     * Same as the upper bound: stored as given, with no check against maxSalePrice.
     */
    public void setMinSalePrice(String minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    /**
     * Nothing here stops the same term from appearing in both mustTermsList and mustNotTermsList.
     * The two lists are stored and compared independently.
     */
    public void setMustTermsList(List<SeTermsBO> mustTermsList) {
        this.mustTermsList = mustTermsList;
    }

    public void setMustNotTermsList(List<SeTermsBO> mustNotTermsList) {
        this.mustNotTermsList = mustNotTermsList;
    }

    public void setShouldList(List<SeShouldBO> shouldList) {
        this.shouldList = shouldList;
    }

    /**
     * Unlike getNewStockById and checkAreaLimit, this flag has no default and stays null until
     * set.
     */
    public void setShowSkuProperty(Boolean showSkuProperty) {
        this.showSkuProperty = showSkuProperty;
    }

    public void setEsbVendorBoList(List<SeEsbVendorBo> esbVendorBoList) {
        this.esbVendorBoList = esbVendorBoList;
    }

    /**
     * Accepts null in place of the FALSE default, so readers cannot assume a non-null value.
     */
    public void setGetNewStockById(Boolean getNewStockById) {
        this.getNewStockById = getNewStockById;
    }

    /**
     * This only sets the flag. Nothing here requires province, city, county or town to be filled
     * when it is true.
     */
    public void setCheckAreaLimit(Boolean checkAreaLimit) {
        this.checkAreaLimit = checkAreaLimit;
    }

    public void setProvince(Long province) {
        this.province = province;
    }

    public void setCity(Long city) {
        this.city = city;
    }

    public void setCounty(Long county) {
        this.county = county;
    }

    public void setTown(Long town) {
        this.town = town;
    }

    public void setQryToken(String qryToken) {
        this.qryToken = qryToken;
    }

    public void setGuideCatalogCache(List<String> guideCatalogCache) {
        this.guideCatalogCache = guideCatalogCache;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * A Long with no default. A request that never sets it differs from one set to any channel.
     */
    public void setSeChannelType(Long seChannelType) {
        this.seChannelType = seChannelType;
    }

    /**
     * Equality covers all 23 fields declared here plus the parent's equality. A new field must be
     * added here, in hashCode and in toString together.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut skips all 23 field comparisons and the parent comparison when an
        // object is compared with itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without throwing.
        if (!(o instanceof SeSearchReqBO)) return false;
        final SeSearchReqBO other = (SeSearchReqBO) o;
        // canEqual runs before super.equals, so a subclass that narrows canEqual is rejected early
        // and equality stays symmetric.
        if (!other.canEqual(this)) return false;
        // The parent ReqPage's equality must also hold. Removing this call would make requests
        // that differ only in inherited state compare equal.
        if (!super.equals(o)) return false;
        final Object this$queryStr = this.getQueryStr();
        final Object other$queryStr = other.getQueryStr();
        // Each field uses the same test: both null counts as equal, one null means unequal,
        // otherwise the value's own equals decides. The first mismatch returns false at once, so
        // later fields are not read.
        if (this$queryStr == null ? other$queryStr != null : !this$queryStr.equals(other$queryStr)) return false;
        // Lists compare element by element and in order. The same filters given in another order
        // make two requests unequal and give different hashes.
        final Object this$queryFilterList = this.getQueryFilterList();
        final Object other$queryFilterList = other.getQueryFilterList();
        if (this$queryFilterList == null ? other$queryFilterList != null : !this$queryFilterList.equals(other$queryFilterList))
            return false;
        final Object this$queryPropertyList = this.getQueryPropertyList();
        final Object other$queryPropertyList = other.getQueryPropertyList();
        if (this$queryPropertyList == null ? other$queryPropertyList != null : !this$queryPropertyList.equals(other$queryPropertyList))
            return false;
        final Object this$sortMode = this.getSortMode();
        final Object other$sortMode = other.getSortMode();
        // Two newly built requests both hold "COMPREHENSIVE_SORT" here and compare equal on this
        // field without either setting it.
        if (this$sortMode == null ? other$sortMode != null : !this$sortMode.equals(other$sortMode)) return false;
        final Object this$comSortList = this.getComSortList();
        final Object other$comSortList = other.getComSortList();
        if (this$comSortList == null ? other$comSortList != null : !this$comSortList.equals(other$comSortList))
            return false;
        final Object this$recProductReqBO = this.getRecProductReqBO();
        final Object other$recProductReqBO = other.getRecProductReqBO();
        if (this$recProductReqBO == null ? other$recProductReqBO != null : !this$recProductReqBO.equals(other$recProductReqBO))
            return false;
        final Object this$maxSalePrice = this.getMaxSalePrice();
        final Object other$maxSalePrice = other.getMaxSalePrice();
        if (this$maxSalePrice == null ? other$maxSalePrice != null : !this$maxSalePrice.equals(other$maxSalePrice))
            return false;
        final Object this$minSalePrice = this.getMinSalePrice();
        final Object other$minSalePrice = other.getMinSalePrice();
        if (this$minSalePrice == null ? other$minSalePrice != null : !this$minSalePrice.equals(other$minSalePrice))
            return false;
        final Object this$mustTermsList = this.getMustTermsList();
        final Object other$mustTermsList = other.getMustTermsList();
        if (this$mustTermsList == null ? other$mustTermsList != null : !this$mustTermsList.equals(other$mustTermsList))
            return false;
        final Object this$mustNotTermsList = this.getMustNotTermsList();
        final Object other$mustNotTermsList = other.getMustNotTermsList();
        if (this$mustNotTermsList == null ? other$mustNotTermsList != null : !this$mustNotTermsList.equals(other$mustNotTermsList))
            return false;
        final Object this$shouldList = this.getShouldList();
        final Object other$shouldList = other.getShouldList();
        if (this$shouldList == null ? other$shouldList != null : !this$shouldList.equals(other$shouldList))
            return false;
        final Object this$showSkuProperty = this.getShowSkuProperty();
        final Object other$showSkuProperty = other.getShowSkuProperty();
        if (this$showSkuProperty == null ? other$showSkuProperty != null : !this$showSkuProperty.equals(other$showSkuProperty))
            return false;
        final Object this$esbVendorBoList = this.getEsbVendorBoList();
        final Object other$esbVendorBoList = other.getEsbVendorBoList();
        if (this$esbVendorBoList == null ? other$esbVendorBoList != null : !this$esbVendorBoList.equals(other$esbVendorBoList))
            return false;
        final Object this$getNewStockById = this.getGetNewStockById();
        final Object other$getNewStockById = other.getGetNewStockById();
        // FALSE and null are unequal here. A request whose flag was explicitly set to null differs
        // from a fresh one.
        if (this$getNewStockById == null ? other$getNewStockById != null : !this$getNewStockById.equals(other$getNewStockById))
            return false;
        final Object this$checkAreaLimit = this.getCheckAreaLimit();
        final Object other$checkAreaLimit = other.getCheckAreaLimit();
        if (this$checkAreaLimit == null ? other$checkAreaLimit != null : !this$checkAreaLimit.equals(other$checkAreaLimit))
            return false;
        final Object this$province = this.getProvince();
        final Object other$province = other.getProvince();
        // Long.equals compares the numeric value, so two distinct Long objects holding the same
        // code are equal even when == would be false.
        if (this$province == null ? other$province != null : !this$province.equals(other$province)) return false;
        final Object this$city = this.getCity();
        final Object other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        final Object this$county = this.getCounty();
        final Object other$county = other.getCounty();
        if (this$county == null ? other$county != null : !this$county.equals(other$county)) return false;
        final Object this$town = this.getTown();
        final Object other$town = other.getTown();
        if (this$town == null ? other$town != null : !this$town.equals(other$town)) return false;
        final Object this$qryToken = this.getQryToken();
        final Object other$qryToken = other.getQryToken();
        if (this$qryToken == null ? other$qryToken != null : !this$qryToken.equals(other$qryToken)) return false;
        final Object this$guideCatalogCache = this.getGuideCatalogCache();
        final Object other$guideCatalogCache = other.getGuideCatalogCache();
        if (this$guideCatalogCache == null ? other$guideCatalogCache != null : !this$guideCatalogCache.equals(other$guideCatalogCache))
            return false;
        final Object this$searchType = this.getSearchType();
        final Object other$searchType = other.getSearchType();
        if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
            return false;
        final Object this$seChannelType = this.getSeChannelType();
        final Object other$seChannelType = other.getSeChannelType();
        if (this$seChannelType == null ? other$seChannelType != null : !this$seChannelType.equals(other$seChannelType))
            return false;
        // Reached only when the parent and all 23 fields match.
        return true;
    }

    /**
     * Subclasses that add fields should override this to accept only their own type. Otherwise a
     * base instance could equal a subclass instance in one direction only.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeSearchReqBO;
    }

    @Override
    public int hashCode() {
        // The same multiplier is used at every step, so the position of a field in the sequence
        // affects the result.
        final int PRIME = 59;
        // Seeded with the parent's hash so that it agrees with equals, which also calls
        // super.equals. Example: with queryStr null the next step gives super.hashCode() * 59 +
        // 43. Each of the 23 fields below then repeats result * 59 + hash, with 43 for null.
        int result = super.hashCode();
        final Object $queryStr = this.getQueryStr();
        result = result * PRIME + ($queryStr == null ? 43 : $queryStr.hashCode());
        // Worked step: with queryStr and queryFilterList both null and a parent hash h, result
        // becomes (h*59+43)*59+43 = h*3481+2580.
        final Object $queryFilterList = this.getQueryFilterList();
        result = result * PRIME + ($queryFilterList == null ? 43 : $queryFilterList.hashCode());
        final Object $queryPropertyList = this.getQueryPropertyList();
        result = result * PRIME + ($queryPropertyList == null ? 43 : $queryPropertyList.hashCode());
        final Object $sortMode = this.getSortMode();
        // On a fresh request this adds the String hash of "COMPREHENSIVE_SORT", not 43, because
        // the field starts non-null.
        result = result * PRIME + ($sortMode == null ? 43 : $sortMode.hashCode());
        final Object $comSortList = this.getComSortList();
        result = result * PRIME + ($comSortList == null ? 43 : $comSortList.hashCode());
        final Object $recProductReqBO = this.getRecProductReqBO();
        result = result * PRIME + ($recProductReqBO == null ? 43 : $recProductReqBO.hashCode());
        final Object $maxSalePrice = this.getMaxSalePrice();
        result = result * PRIME + ($maxSalePrice == null ? 43 : $maxSalePrice.hashCode());
        final Object $minSalePrice = this.getMinSalePrice();
        result = result * PRIME + ($minSalePrice == null ? 43 : $minSalePrice.hashCode());
        final Object $mustTermsList = this.getMustTermsList();
        result = result * PRIME + ($mustTermsList == null ? 43 : $mustTermsList.hashCode());
        final Object $mustNotTermsList = this.getMustNotTermsList();
        result = result * PRIME + ($mustNotTermsList == null ? 43 : $mustNotTermsList.hashCode());
        final Object $shouldList = this.getShouldList();
        result = result * PRIME + ($shouldList == null ? 43 : $shouldList.hashCode());
        final Object $showSkuProperty = this.getShowSkuProperty();
        // Boolean contributes 1231 for TRUE, 1237 for FALSE and 43 for null here, so all three
        // states hash differently.
        result = result * PRIME + ($showSkuProperty == null ? 43 : $showSkuProperty.hashCode());
        final Object $esbVendorBoList = this.getEsbVendorBoList();
        result = result * PRIME + ($esbVendorBoList == null ? 43 : $esbVendorBoList.hashCode());
        final Object $getNewStockById = this.getGetNewStockById();
        result = result * PRIME + ($getNewStockById == null ? 43 : $getNewStockById.hashCode());
        final Object $checkAreaLimit = this.getCheckAreaLimit();
        result = result * PRIME + ($checkAreaLimit == null ? 43 : $checkAreaLimit.hashCode());
        final Object $province = this.getProvince();
        // Long.hashCode is (int)(value ^ (value >>> 32)). For example, 5 hashes to 5, while -1
        // hashes to 0 because the high and low halves cancel.
        result = result * PRIME + ($province == null ? 43 : $province.hashCode());
        final Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        final Object $county = this.getCounty();
        result = result * PRIME + ($county == null ? 43 : $county.hashCode());
        final Object $town = this.getTown();
        result = result * PRIME + ($town == null ? 43 : $town.hashCode());
        final Object $qryToken = this.getQryToken();
        result = result * PRIME + ($qryToken == null ? 43 : $qryToken.hashCode());
        final Object $guideCatalogCache = this.getGuideCatalogCache();
        result = result * PRIME + ($guideCatalogCache == null ? 43 : $guideCatalogCache.hashCode());
        final Object $searchType = this.getSearchType();
        result = result * PRIME + ($searchType == null ? 43 : $searchType.hashCode());
        final Object $seChannelType = this.getSeChannelType();
        result = result * PRIME + ($seChannelType == null ? 43 : $seChannelType.hashCode());
        // Repeated multiplication overflows int and wraps, so the result may be negative. That is
        // harmless for hashing, but it must not be used as an array index without adjustment.
        return result;
    }

    /**
     * Null fields print as "null", and lists print through their own toString, so element detail
     * depends on each element type.
     */
    @Override
    public String toString() {
        // Only fields declared in this class are printed; inherited values do not appear. qryToken
        // is printed as stored.
        return "SeSearchReqBO(queryStr=" + this.getQueryStr() + ", queryFilterList=" + this.getQueryFilterList() + ", queryPropertyList=" + this.getQueryPropertyList() + ", sortMode=" + this.getSortMode() + ", comSortList=" + this.getComSortList() + ", recProductReqBO=" + this.getRecProductReqBO() + ", maxSalePrice=" + this.getMaxSalePrice() + ", minSalePrice=" + this.getMinSalePrice() + ", mustTermsList=" + this.getMustTermsList() + ", mustNotTermsList=" + this.getMustNotTermsList() + ", shouldList=" + this.getShouldList() + ", showSkuProperty=" + this.getShowSkuProperty() + ", esbVendorBoList=" + this.getEsbVendorBoList() + ", getNewStockById=" + this.getGetNewStockById() + ", checkAreaLimit=" + this.getCheckAreaLimit() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", county=" + this.getCounty() + ", town=" + this.getTown() + ", qryToken=" + this.getQryToken() + ", guideCatalogCache=" + this.getGuideCatalogCache() + ", searchType=" + this.getSearchType() + ", seChannelType=" + this.getSeChannelType() + ")";
    }
}
