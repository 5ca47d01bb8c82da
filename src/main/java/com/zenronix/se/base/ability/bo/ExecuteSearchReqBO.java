/*
 * A serializable request object that carries one search call's parameters: paging offset and size,
 * query text, filter, range, sort, term and should lists, which fields to return, index name,
 * regional limits and a group of Boolean switches. It holds data only, and each field is read and
 * written through a plain getter and setter that store and return the passed reference unchanged.
 * Equality, hashing and the string form each read every instance field through its getter, in the
 * same order. A field added to the class stays out of comparison, hashing and logging until it is
 * added to all three methods.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Instances are mutable and are compared by value, not by identity, so changing any field after
 * the object is used as a map key or set member changes its hash and can make it unfindable.
 */
public class ExecuteSearchReqBO implements Serializable {

	/**
	 * The version id is fixed at 1, so the runtime does not compute one from the class shape.
	 * Adding or removing a field therefore does not by itself make older serialized instances
	 * unreadable; new fields simply come back with their Java default, which is null here rather
	 * than the false given in the declarations.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 查询起始位置
	 */
	private Integer from;

	/**
	 * 查询大小
	 */
	private Integer size;

	/**
	 * 查询源字符串
	 */
	private String queryStr;

	/**
	 * 查询过滤
	 */
	private List<SeQueryFilterBO> queryFilterList;

	/**
	 * 查询条件
	 */
	private List<SeQueryPropertyBO> queryPropertyList;

	/**
	 * 区间过滤
	 */
	private List<SeRangeFilterBo> seRangeFilterList;

	/**
	 * 排序集合
	 */
	private List<SeComSortBO> comSortList;

	/**
	 * 是否聚合
	 */
	private Boolean isAggregation = false;

	/**
	 * 必须出现的词汇字符串
	 */
	private List<SeTermsBO> mustTermsList;

	/**
	 * 必须不出现的词汇字符串
	 */
	private List<SeTermsBO> mustNotTermsList;

	/**
	 * 出现几个词汇字段  取值一般为 数字 或者 50%
	 */
	private String minimumShouldMatch;
	/**
	 * 需要返回的属性，英文逗号分隔  '_source'模式的
	 */
	private String properties;

	/**
	 * 每一个查询的请求类型
	 */
	private String searchType;

	/**
	 * 匹配列表 should
	 */
	private List<SeShouldBO> shouldList;

	/**
	 * The four checkBlank flags default to false but are boxed Booleans, so a setter call can make
	 * them null; callers that unbox them directly would then throw a NullPointerException.
	 */
	private Boolean checkBlankQueryStr = false;// 当queryStr为空时不允许过滤
	private Boolean checkBlankCatalog = false;// 当不存在CATALOG时不允许过滤
	private Boolean checkBlankModel = false;// 当不存在MODEL时不允许过滤
	private Boolean checkBlankCollapse = false;// 当不存在collapse时不允许过滤
	/**
	 * Stored exactly as given, with no check for blank or null.
	 */
	private String indexName;//索引名称
    /**
     * This string and the two below are kept as plain strings; nothing in this class splits, trims
     * or checks them.
     */
    private String fieldsStr;
    private String accurateFieldsStr;
    private String longAccurateFieldsStr;
    /**
     * The list reference is kept as passed, so later changes a caller makes to that list show up
     * here and in equals and hashCode.
     */
    private List<SeEsbVendorBo> esbVendorBoList;//厂商

    //按stockId查询走库存接口并进行分页
    private Boolean getNewStockById = Boolean.FALSE;

	//地域检索权限过滤
    private Boolean checkAreaLimit = Boolean.FALSE;
    /**
     * The four region ids are boxed Longs that start as null; nothing in this class links them to
     * checkAreaLimit or requires any of them to be set.
     */
    private Long province;
    private Long city;
    private Long county;
    private Long town;

    //轨迹日志开关
    private Boolean logTrajectoryOpen = Boolean.FALSE;

    //重新查询时候的queryStr 不为空的时候直接使用
	private String rewriteQueryStr;

    //关闭搜索日志等操作
    private Boolean closeNeedQuery = Boolean.FALSE;

	//是否开启标准配置过滤
	private Boolean isOpenStandardReplace = Boolean.FALSE;

	//搜索渠道类型
    private Long seChannelType;

	/**
	 * Returns null until setFrom is called; there is no default offset.
	 */
	public Integer getFrom() {
		return from;
	}

	/**
	 * Returns null until setSize is called; no default size or upper limit is applied here.
	 */
	public Integer getSize() {
		return size;
	}

	/**
	 * Returns the raw query text; no trimming or blank check is done here, even when
	 * checkBlankQueryStr is true.
	 */
	public String getQueryStr() {
		return queryStr;
	}

	public List<SeQueryFilterBO> getQueryFilterList() {
		return queryFilterList;
	}

	public List<SeQueryPropertyBO> getQueryPropertyList() {
		return queryPropertyList;
	}

	public List<SeRangeFilterBo> getSeRangeFilterList() {
		return seRangeFilterList;
	}

	public List<SeComSortBO> getComSortList() {
		return comSortList;
	}

	/**
	 * Returns false unless a setter changed it; a null passed to setIsAggregation is returned as
	 * null, and equals treats that as different from false.
	 */
	public Boolean getIsAggregation() {
		return isAggregation;
	}

	public List<SeTermsBO> getMustTermsList() {
		return mustTermsList;
	}

	public List<SeTermsBO> getMustNotTermsList() {
		return mustNotTermsList;
	}

	public String getProperties() {
		return properties;
	}

	public String getSearchType() {
		return searchType;
	}

	public List<SeShouldBO> getShouldList() {
		return shouldList;
	}

	public Boolean getCheckBlankQueryStr() {
		return checkBlankQueryStr;
	}

	public Boolean getCheckBlankCatalog() {
		return checkBlankCatalog;
	}

	public Boolean getCheckBlankModel() {
		return checkBlankModel;
	}

	public Boolean getCheckBlankCollapse() {
		return checkBlankCollapse;
	}

	public String getIndexName() {
		return indexName;
	}

	public String getFieldsStr() {
		return fieldsStr;
	}

	public String getAccurateFieldsStr() {
		return accurateFieldsStr;
	}

	public String getLongAccurateFieldsStr() {
		return longAccurateFieldsStr;
	}

	public List<SeEsbVendorBo> getEsbVendorBoList() {
		return esbVendorBoList;
	}

	/**
	 * The doubled "get" is because the field itself is named getNewStockById; the accessor pattern
	 * prefixes it once more.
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

	public String getMinimumShouldMatch() {
		return minimumShouldMatch;
	}

	public Boolean getLogTrajectoryOpen() {
		return logTrajectoryOpen;
	}

	/**
	 * Returns null until set; this class does not compare it to queryStr or prefer one over the
	 * other.
	 */
	public String getRewriteQueryStr() {
		return rewriteQueryStr;
	}

	public Boolean getCloseNeedQuery() {
		return closeNeedQuery;
	}

	public Boolean getIsOpenStandardReplace() {
		return isOpenStandardReplace;
	}

	public Long getSeChannelType() {
		return seChannelType;
	}

	/**
	 * No range check: negative or null values are stored as given.
	 */
	public void setFrom(final Integer from) {
		this.from = from;
	}

	/**
	 * No range check: zero, negative or null values are stored as given.
	 */
	public void setSize(final Integer size) {
		this.size = size;
	}

	public void setQueryStr(final String queryStr) {
		this.queryStr = queryStr;
	}

	/**
	 * Stores the caller's list itself, not a copy, so the caller and this object share it from
	 * here on.
	 */
	public void setQueryFilterList(final List<SeQueryFilterBO> queryFilterList) {
		this.queryFilterList = queryFilterList;
	}

	public void setQueryPropertyList(final List<SeQueryPropertyBO> queryPropertyList) {
		this.queryPropertyList = queryPropertyList;
	}

	public void setSeRangeFilterList(final List<SeRangeFilterBo> seRangeFilterList) {
		this.seRangeFilterList = seRangeFilterList;
	}

	public void setComSortList(final List<SeComSortBO> comSortList) {
		this.comSortList = comSortList;
	}

	/**
	 * Accepts null, which replaces the false default.
	 */
	public void setIsAggregation(final Boolean isAggregation) {
		this.isAggregation = isAggregation;
	}

	public void setMustTermsList(final List<SeTermsBO> mustTermsList) {
		this.mustTermsList = mustTermsList;
	}

	public void setMustNotTermsList(final List<SeTermsBO> mustNotTermsList) {
		this.mustNotTermsList = mustNotTermsList;
	}

	public void setProperties(final String properties) {
		this.properties = properties;
	}

	public void setSearchType(final String searchType) {
		this.searchType = searchType;
	}

	public void setShouldList(final List<SeShouldBO> shouldList) {
		this.shouldList = shouldList;
	}

	public void setCheckBlankQueryStr(final Boolean checkBlankQueryStr) {
		this.checkBlankQueryStr = checkBlankQueryStr;
	}

	public void setCheckBlankCatalog(final Boolean checkBlankCatalog) {
		this.checkBlankCatalog = checkBlankCatalog;
	}

	public void setCheckBlankModel(final Boolean checkBlankModel) {
		this.checkBlankModel = checkBlankModel;
	}

	public void setCheckBlankCollapse(final Boolean checkBlankCollapse) {
		this.checkBlankCollapse = checkBlankCollapse;
	}

	public void setIndexName(final String indexName) {
		this.indexName = indexName;
	}

	public void setFieldsStr(final String fieldsStr) {
		this.fieldsStr = fieldsStr;
	}

	public void setAccurateFieldsStr(final String accurateFieldsStr) {
		this.accurateFieldsStr = accurateFieldsStr;
	}

	public void setLongAccurateFieldsStr(final String longAccurateFieldsStr) {
		this.longAccurateFieldsStr = longAccurateFieldsStr;
	}

	public void setEsbVendorBoList(final List<SeEsbVendorBo> esbVendorBoList) {
		this.esbVendorBoList = esbVendorBoList;
	}

	public void setGetNewStockById(final Boolean getNewStockById) {
		this.getNewStockById = getNewStockById;
	}

	public void setCheckAreaLimit(final Boolean checkAreaLimit) {
		this.checkAreaLimit = checkAreaLimit;
	}

	/**
	 * Each region setter stores its value as given; setting a lower level does not clear or check
	 * the higher ones.
	 */
	public void setProvince(final Long province) {
		this.province = province;
	}

	public void setCity(final Long city) {
		this.city = city;
	}

	public void setCounty(final Long county) {
		this.county = county;
	}

	public void setTown(final Long town) {
		this.town = town;
	}

	public void setMinimumShouldMatch(final String minimumShouldMatch) {
		this.minimumShouldMatch = minimumShouldMatch;
	}

	public void setLogTrajectoryOpen(final Boolean logTrajectoryOpen) {
		this.logTrajectoryOpen = logTrajectoryOpen;
	}

	public void setRewriteQueryStr(final String rewriteQueryStr) {
		this.rewriteQueryStr = rewriteQueryStr;
	}

	public void setCloseNeedQuery(final Boolean closeNeedQuery) {
		this.closeNeedQuery = closeNeedQuery;
	}

	public void setIsOpenStandardReplace(final Boolean isOpenStandardReplace) {
		this.isOpenStandardReplace = isOpenStandardReplace;
	}

	public void setSeChannelType(final Long seChannelType) {
		this.seChannelType = seChannelType;
	}

	/**
	 * Compares every field through its getter, so a subclass that overrides a getter changes what
	 * is compared. Two instances built with the same values and default flags are equal; the first
	 * mismatch in field order returns false at once.
	 */
	@Override
	public boolean equals(final Object o) {
		// Identity shortcut: an object always equals itself, and this skips comparing every field.
		if (o == this) return true;
		// The instanceof test also returns false for a null argument, so no null check is needed
		// beyond it.
		if (!(o instanceof ExecuteSearchReqBO)) return false;
		final ExecuteSearchReqBO other = (ExecuteSearchReqBO) o;
		// Asking the other object whether it accepts this one keeps equality symmetric when a
		// subclass narrows canEqual. If a subclass accepts only its own type, comparing a base
		// instance with it is false in both directions.
		if (!other.canEqual(this)) return false;
		final Object this$from = this.getFrom();
		final Object other$from = other.getFrom();
		// Null-safe comparison repeated for every field: both null counts as equal, one null as
		// unequal, otherwise the value's own equals decides.
		if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
		final Object this$size = this.getSize();
		final Object other$size = other.getSize();
		if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
		final Object this$queryStr = this.getQueryStr();
		final Object other$queryStr = other.getQueryStr();
		if (this$queryStr == null ? other$queryStr != null : !this$queryStr.equals(other$queryStr)) return false;
		final Object this$queryFilterList = this.getQueryFilterList();
		final Object other$queryFilterList = other.getQueryFilterList();
		// Lists compare element by element in order, through each element's equals, so two lists
		// with the same items in a different order are unequal.
		if (this$queryFilterList == null ? other$queryFilterList != null : !this$queryFilterList.equals(other$queryFilterList))
			return false;
		final Object this$queryPropertyList = this.getQueryPropertyList();
		final Object other$queryPropertyList = other.getQueryPropertyList();
		if (this$queryPropertyList == null ? other$queryPropertyList != null : !this$queryPropertyList.equals(other$queryPropertyList))
			return false;
		final Object this$seRangeFilterList = this.getSeRangeFilterList();
		final Object other$seRangeFilterList = other.getSeRangeFilterList();
		if (this$seRangeFilterList == null ? other$seRangeFilterList != null : !this$seRangeFilterList.equals(other$seRangeFilterList))
			return false;
		final Object this$comSortList = this.getComSortList();
		final Object other$comSortList = other.getComSortList();
		if (this$comSortList == null ? other$comSortList != null : !this$comSortList.equals(other$comSortList))
			return false;
		// A null flag and a false flag are not equal here, so an instance whose flag was set to
		// null differs from one left at the default false.
		final Object this$isAggregation = this.getIsAggregation();
		final Object other$isAggregation = other.getIsAggregation();
		if (this$isAggregation == null ? other$isAggregation != null : !this$isAggregation.equals(other$isAggregation))
			return false;
		final Object this$mustTermsList = this.getMustTermsList();
		final Object other$mustTermsList = other.getMustTermsList();
		if (this$mustTermsList == null ? other$mustTermsList != null : !this$mustTermsList.equals(other$mustTermsList))
			return false;
		final Object this$mustNotTermsList = this.getMustNotTermsList();
		final Object other$mustNotTermsList = other.getMustNotTermsList();
		if (this$mustNotTermsList == null ? other$mustNotTermsList != null : !this$mustNotTermsList.equals(other$mustNotTermsList))
			return false;
		final Object this$properties = this.getProperties();
		final Object other$properties = other.getProperties();
		if (this$properties == null ? other$properties != null : !this$properties.equals(other$properties))
			return false;
		final Object this$searchType = this.getSearchType();
		final Object other$searchType = other.getSearchType();
		if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
			return false;
		final Object this$shouldList = this.getShouldList();
		final Object other$shouldList = other.getShouldList();
		if (this$shouldList == null ? other$shouldList != null : !this$shouldList.equals(other$shouldList))
			return false;
		final Object this$checkBlankQueryStr = this.getCheckBlankQueryStr();
		final Object other$checkBlankQueryStr = other.getCheckBlankQueryStr();
		if (this$checkBlankQueryStr == null ? other$checkBlankQueryStr != null : !this$checkBlankQueryStr.equals(other$checkBlankQueryStr))
			return false;
		final Object this$checkBlankCatalog = this.getCheckBlankCatalog();
		final Object other$checkBlankCatalog = other.getCheckBlankCatalog();
		if (this$checkBlankCatalog == null ? other$checkBlankCatalog != null : !this$checkBlankCatalog.equals(other$checkBlankCatalog))
			return false;
		final Object this$checkBlankModel = this.getCheckBlankModel();
		final Object other$checkBlankModel = other.getCheckBlankModel();
		if (this$checkBlankModel == null ? other$checkBlankModel != null : !this$checkBlankModel.equals(other$checkBlankModel))
			return false;
		final Object this$checkBlankCollapse = this.getCheckBlankCollapse();
		final Object other$checkBlankCollapse = other.getCheckBlankCollapse();
		if (this$checkBlankCollapse == null ? other$checkBlankCollapse != null : !this$checkBlankCollapse.equals(other$checkBlankCollapse))
			return false;
		final Object this$indexName = this.getIndexName();
		final Object other$indexName = other.getIndexName();
		if (this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName))
			return false;
		final Object this$fieldsStr = this.getFieldsStr();
		final Object other$fieldsStr = other.getFieldsStr();
		if (this$fieldsStr == null ? other$fieldsStr != null : !this$fieldsStr.equals(other$fieldsStr))
			return false;
		final Object this$accurateFieldsStr = this.getAccurateFieldsStr();
		final Object other$accurateFieldsStr = other.getAccurateFieldsStr();
		if (this$accurateFieldsStr == null ? other$accurateFieldsStr != null : !this$accurateFieldsStr.equals(other$accurateFieldsStr))
			return false;
		final Object this$longAccurateFieldsStr = this.getLongAccurateFieldsStr();
		final Object other$longAccurateFieldsStr = other.getLongAccurateFieldsStr();
		if (this$longAccurateFieldsStr == null ? other$longAccurateFieldsStr != null : !this$longAccurateFieldsStr.equals(other$longAccurateFieldsStr))
			return false;
		final Object this$esbVendorBoList = this.getEsbVendorBoList();
		final Object other$esbVendorBoList = other.getEsbVendorBoList();
		if (this$esbVendorBoList == null ? other$esbVendorBoList != null : !this$esbVendorBoList.equals(other$esbVendorBoList))
			return false;
		final Object this$getNewStockById = this.getGetNewStockById();
		final Object other$getNewStockById = other.getGetNewStockById();
		if (this$getNewStockById == null ? other$getNewStockById != null : !this$getNewStockById.equals(other$getNewStockById))
			return false;
		final Object this$checkAreaLimit = this.getCheckAreaLimit();
		final Object other$checkAreaLimit = other.getCheckAreaLimit();
		if (this$checkAreaLimit == null ? other$checkAreaLimit != null : !this$checkAreaLimit.equals(other$checkAreaLimit))
			return false;
		final Object this$province = this.getProvince();
		final Object other$province = other.getProvince();
		if (this$province == null ? other$province != null : !this$province.equals(other$province))
			return false;
		final Object this$city = this.getCity();
		final Object other$city = other.getCity();
		if (this$city == null ? other$city != null : !this$city.equals(other$city))
			return false;
		final Object this$county = this.getCounty();
		final Object other$county = other.getCounty();
		if (this$county == null ? other$county != null : !this$county.equals(other$county))
			return false;
		final Object this$town = this.getTown();
		final Object other$town = other.getTown();
		if (this$town == null ? other$town != null : !this$town.equals(other$town))
			return false;
		// This field is checked here rather than in declaration order; the order only decides
		// which mismatch ends the comparison first, not the result.
		final Object this$minimumShouldMatch = this.getMinimumShouldMatch();
		final Object other$minimumShouldMatch = other.getMinimumShouldMatch();
		if (this$minimumShouldMatch == null ? other$minimumShouldMatch != null : !this$minimumShouldMatch.equals(other$minimumShouldMatch))
			return false;
		final Object this$logTrajectoryOpen = this.getLogTrajectoryOpen();
		final Object other$logTrajectoryOpen = other.getLogTrajectoryOpen();
		if (this$logTrajectoryOpen == null ? other$logTrajectoryOpen != null : !this$logTrajectoryOpen.equals(other$logTrajectoryOpen))
			return false;
		final Object this$rewriteQueryStr = this.getRewriteQueryStr();
		final Object other$rewriteQueryStr = other.getRewriteQueryStr();
		if (this$rewriteQueryStr == null ? other$rewriteQueryStr != null : !this$rewriteQueryStr.equals(other$rewriteQueryStr))
			return false;
		final Object this$closeNeedQuery = this.getCloseNeedQuery();
		final Object other$closeNeedQuery = other.getCloseNeedQuery();
		if (this$closeNeedQuery == null ? other$closeNeedQuery != null : !this$closeNeedQuery.equals(other$closeNeedQuery))
			return false;
		final Object this$isOpenStandardReplace = this.getIsOpenStandardReplace();
		final Object other$isOpenStandardReplace = other.getIsOpenStandardReplace();
		if (this$isOpenStandardReplace == null ? other$isOpenStandardReplace != null : !this$isOpenStandardReplace.equals(other$isOpenStandardReplace))
			return false;
		final Object this$seChannelType = this.getSeChannelType();
		final Object other$seChannelType = other.getSeChannelType();
		if (this$seChannelType == null ? other$seChannelType != null : !this$seChannelType.equals(other$seChannelType))
			return false;
		// Reached only when every field compared equal, including when matching fields are both
		// null.
		return true;
	}

	/**
	 * Returns true for any instance of this class or a subclass; a subclass that adds fields to
	 * equality would override this to accept only its own type.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ExecuteSearchReqBO;
	}

	/**
	 * Mixes every field compared in equals, in the same order, so equal objects always get equal
	 * hashes. For example, with from and size both null, the running value goes from 1 to
	 * 1*59+43=102, then to 102*59+43=6061. Int overflow in the later steps simply wraps.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 59 before adding the next field's hash, so the
		// same values in different fields give different results.
		final int PRIME = 59;
		int result = 1;
		final Object $from = this.getFrom();
		// Null fields contribute 43 instead of calling hashCode, which keeps the method free of
		// NullPointerException and still varies the result.
		result = result * PRIME + ($from == null ? 43 : $from.hashCode());
		final Object $size = this.getSize();
		result = result * PRIME + ($size == null ? 43 : $size.hashCode());
		final Object $queryStr = this.getQueryStr();
		result = result * PRIME + ($queryStr == null ? 43 : $queryStr.hashCode());
		final Object $queryFilterList = this.getQueryFilterList();
		// List hashes depend on every element and its position, so changing a shared list after
		// hashing changes this object's hash too.
		result = result * PRIME + ($queryFilterList == null ? 43 : $queryFilterList.hashCode());
		final Object $queryPropertyList = this.getQueryPropertyList();
		result = result * PRIME + ($queryPropertyList == null ? 43 : $queryPropertyList.hashCode());
		final Object $seRangeFilterList = this.getSeRangeFilterList();
		result = result * PRIME + ($seRangeFilterList == null ? 43 : $seRangeFilterList.hashCode());
		final Object $comSortList = this.getComSortList();
		result = result * PRIME + ($comSortList == null ? 43 : $comSortList.hashCode());
		final Object $isAggregation = this.getIsAggregation();
		// Boolean.TRUE and Boolean.FALSE have fixed hash codes, distinct from the 43 used for
		// null, so the three states of a flag hash differently.
		result = result * PRIME + ($isAggregation == null ? 43 : $isAggregation.hashCode());
		final Object $mustTermsList = this.getMustTermsList();
		result = result * PRIME + ($mustTermsList == null ? 43 : $mustTermsList.hashCode());
		final Object $mustNotTermsList = this.getMustNotTermsList();
		result = result * PRIME + ($mustNotTermsList == null ? 43 : $mustNotTermsList.hashCode());
		final Object $properties = this.getProperties();
		result = result * PRIME + ($properties == null ? 43 : $properties.hashCode());
		final Object $searchType = this.getSearchType();
		result = result * PRIME + ($searchType == null ? 43 : $searchType.hashCode());
		final Object $shouldList = this.getShouldList();
		result = result * PRIME + ($shouldList == null ? 43 : $shouldList.hashCode());
		final Object $checkBlankQueryStr = this.getCheckBlankQueryStr();
		result = result * PRIME + ($checkBlankQueryStr == null ? 43 : $checkBlankQueryStr.hashCode());
		final Object $checkBlankCatalog = this.getCheckBlankCatalog();
		result = result * PRIME + ($checkBlankCatalog == null ? 43 : $checkBlankCatalog.hashCode());
		final Object $checkBlankModel = this.getCheckBlankModel();
		result = result * PRIME + ($checkBlankModel == null ? 43 : $checkBlankModel.hashCode());
		final Object $checkBlankCollapse = this.getCheckBlankCollapse();
		result = result * PRIME + ($checkBlankCollapse == null ? 43 : $checkBlankCollapse.hashCode());
		final Object $indexName = this.getIndexName();
		result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
		final Object $fieldsStr = this.getFieldsStr();
		result = result * PRIME + ($fieldsStr == null ? 43 : $fieldsStr.hashCode());
		final Object $accurateFieldsStr = this.getAccurateFieldsStr();
		result = result * PRIME + ($accurateFieldsStr == null ? 43 : $accurateFieldsStr.hashCode());
		final Object $longAccurateFieldsStr = this.getLongAccurateFieldsStr();
		result = result * PRIME + ($longAccurateFieldsStr == null ? 43 : $longAccurateFieldsStr.hashCode());
		final Object $esbVendorBoList = this.getEsbVendorBoList();
		result = result * PRIME + ($esbVendorBoList == null ? 43 : $esbVendorBoList.hashCode());
		final Object $getNewStockById = this.getGetNewStockById();
		result = result * PRIME + ($getNewStockById == null ? 43 : $getNewStockById.hashCode());
		final Object $checkAreaLimit = this.getCheckAreaLimit();
		result = result * PRIME + ($checkAreaLimit == null ? 43 : $checkAreaLimit.hashCode());
		final Object $province = this.getProvince();
		result = result * PRIME + ($province == null ? 43 : $province.hashCode());
		final Object $city = this.getCity();
		result = result * PRIME + ($city == null ? 43 : $city.hashCode());
		final Object $county = this.getCounty();
		result = result * PRIME + ($county == null ? 43 : $county.hashCode());
		final Object $town = this.getTown();
		result = result * PRIME + ($town == null ? 43 : $town.hashCode());
		// Placed after town to match the order in equals; keeping the two orders aligned makes
		// later edits easier to check side by side.
		final Object $minimumShouldMatch = this.getMinimumShouldMatch();
		result = result * PRIME + ($minimumShouldMatch == null ? 43 : $minimumShouldMatch.hashCode());
		final Object $logTrajectoryOpen = this.getLogTrajectoryOpen();
		result = result * PRIME + ($logTrajectoryOpen == null ? 43 : $logTrajectoryOpen.hashCode());
		final Object $rewriteQueryStr = this.getRewriteQueryStr();
		result = result * PRIME + ($rewriteQueryStr == null ? 43 : $rewriteQueryStr.hashCode());
		final Object $closeNeedQuery = this.getCloseNeedQuery();
		result = result * PRIME + ($closeNeedQuery == null ? 43 : $closeNeedQuery.hashCode());
		final Object $isOpenStandardReplace = this.getIsOpenStandardReplace();
		result = result * PRIME + ($isOpenStandardReplace == null ? 43 : $isOpenStandardReplace.hashCode());
		final Object $seChannelType = this.getSeChannelType();
		result = result * PRIME + ($seChannelType == null ? 43 : $seChannelType.hashCode());
		// Can be any int, including negative, once the multiplications overflow.
		return result;
	}

	/**
	 * Builds a one-line description naming each field and its value, in the same order as equals
	 * and hashCode.
	 */
	@Override
	public String toString() {
		// Null fields print as the word null, lists print through their own toString, and the
		// query text and region ids appear in full, so the output can be long for large filter
		// lists.
		return "ExecuteSearchReqBO(from=" + this.getFrom() + ", size=" + this.getSize() + ", queryStr=" + this.getQueryStr() + ", queryFilterList=" + this.getQueryFilterList() + ", queryPropertyList=" + this.getQueryPropertyList() + ", seRangeFilterList=" + this.getSeRangeFilterList() + ", comSortList=" + this.getComSortList() + ", isAggregation=" + this.getIsAggregation() + ", mustTermsList=" + this.getMustTermsList() + ", mustNotTermsList=" + this.getMustNotTermsList() + ", properties=" + this.getProperties() + ", searchType=" + this.getSearchType() + ", shouldList=" + this.getShouldList() + ", checkBlankQueryStr=" + this.getCheckBlankQueryStr() + ", checkBlankCatalog=" + this.getCheckBlankCatalog() + ", checkBlankModel=" + this.getCheckBlankModel() + ", checkBlankCollapse=" + this.getCheckBlankCollapse() + ", indexName=" + this.getIndexName() + ", fieldsStr=" + this.getFieldsStr() + ", accurateFieldsStr=" + this.getAccurateFieldsStr() + ", longAccurateFieldsStr=" + this.getLongAccurateFieldsStr() + ", esbVendorBoList=" + this.getEsbVendorBoList() + ", getNewStockById=" + this.getGetNewStockById() + ", checkAreaLimit=" + this.getCheckAreaLimit() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", county=" + this.getCounty() + ", town=" + this.getTown() + ", minimumShouldMatch=" + this.getMinimumShouldMatch() + ", logTrajectoryOpen=" + this.getLogTrajectoryOpen() + ", rewriteQueryStr=" + this.getRewriteQueryStr() + ", closeNeedQuery=" + this.getCloseNeedQuery() + ", isOpenStandardReplace=" + this.getIsOpenStandardReplace() + ", seChannelType=" + this.getSeChannelType() + ")";
	}
}
