/*
 * Holds a mutable, Serializable request for an index operation: target, source and alias names, a
 * supplier filter, paging, and a set of optional sync filters. No setter checks its input, and the
 * list setters keep the caller's lists by reference. equals and hashCode cover all fourteen
 * instance fields in the same order, and toString prints every one of them. canEqual lets a
 * subclass refuse equality with this class, and equals checks it so the comparison stays
 * symmetric.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import java.util.List;

public class SeAsyncIndexDataBo implements Serializable {

   private static final long serialVersionUID = -2892959593626660590L;
    /**
     * 在es数据库中创建的Index索引名称
     */
    private String indexName;
    /**
     * 需要拷贝的索引名称
     */
    private String oriIndexName;
    /**
     * 索引别名
     */
    private String alias;
    /**
     * 供应商ID建立索引
     */
    private List<String> supplierId;
    /**
     * 查询哪一页的数据
     */
    private int sheet = 1;
    /**
     * 一页包含的数据数量
     */
    private int pageSize = 1000;


    /*****************************以下为同步过滤参数**********************************/
    /**
     * 操作类型 0:设置Index setting 1:重新创建Index mapping
     */
    private Long operateType;
    /**
     * 0：根据商品编码重新同步
     * 1：根据栏目ID重新同步
     * 2：根据活动内容重新同步
     * 3：根据GUI类目ID重新同步
     * 4：根据skuId重新同步
     */
    private Integer syncType;
    /**
     * 场景ID
     */
    private Long sceneId;
    /**
     * 商品编码
     */
    private List<Long> commodityIds;
    /**
     * 栏目ID
     */
    private List<Long> categoryIds;
    /**
     * GUI类目ID
     */
    private List<Long> guiCategoryIds;
    /**
     * skuId
     */
    private List<Long> skuIds;
    /**
     * 组织
     */
    private Long rootOrgIdIn;

    public String getIndexName() {
        return indexName;
    }

    public String getOriIndexName() {
        return oriIndexName;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Unlike the other id lists, which hold Long, the supplier ids are held as strings, so they
     * must be converted before being matched against numeric ids.
     */
    public List<String> getSupplierId() {
        return supplierId;
    }

    /**
     * A fresh instance asks for page 1 with 1000 entries per page unless the setters change these
     * values.
     */
    public int getSheet() {
        return sheet;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * operateType is a Long, so under equals it matches only another Long. An Integer code such as
     * SeEsConstant.OPERATE_TYPE_SETTING compares unequal even when the number is the same.
     */
    public Long getOperateType() {
        return operateType;
    }

    /**
     * The codes 0 to 4 listed on the field match SeEsConstant.SYNC_TYPE_BY_* one for one. A null
     * value means no sync type was set.
     */
    public Integer getSyncType() {
        return syncType;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public List<Long> getCommodityIds() {
        return commodityIds;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public List<Long> getGuiCategoryIds() {
        return guiCategoryIds;
    }

    public List<Long> getSkuIds() {
        return skuIds;
    }

    public Long getRootOrgIdIn() {
        return rootOrgIdIn;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setOriIndexName(String oriIndexName) {
        this.oriIndexName = oriIndexName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through here and shift
     * equals and hashCode results.
     */
    public void setSupplierId(List<String> supplierId) {
        this.supplierId = supplierId;
    }

    public void setSheet(int sheet) {
        this.sheet = sheet;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOperateType(Long operateType) {
        this.operateType = operateType;
    }

    public void setSyncType(Integer syncType) {
        this.syncType = syncType;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * The same holds for every id list setter below: the list is kept by reference, and null is
     * accepted.
     */
    public void setCommodityIds(List<Long> commodityIds) {
        this.commodityIds = commodityIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setGuiCategoryIds(List<Long> guiCategoryIds) {
        this.guiCategoryIds = guiCategoryIds;
    }

    public void setSkuIds(List<Long> skuIds) {
        this.skuIds = skuIds;
    }

    public void setRootOrgIdIn(Long rootOrgIdIn) {
        this.rootOrgIdIn = rootOrgIdIn;
    }

    /**
     * Compares all fourteen fields in declaration order and returns false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if(o ==this)
            return true;
        if(!(o instanceof SeAsyncIndexDataBo)){

            return false;
        }
        SeAsyncIndexDataBo other = (SeAsyncIndexDataBo) o;
        if(!other.canEqual(this))
            return false;
        Object this$indexName = this.getIndexName();
        Object other$indexName = other.getIndexName();
        // A null field equals only another null field; otherwise the field's own equals decides.
        // For a List, that means the same elements in the same order.
        if(this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName))
            return false;
        Object this$oriIndexName = this.getOriIndexName();
        Object other$oriIndexName = other.getOriIndexName();
        if(this$oriIndexName == null ? other$oriIndexName != null : !this$oriIndexName.equals(other$oriIndexName))
            return false;
        Object this$alias = this.getAlias();
        Object other$alias = other.getAlias();
        if(this$alias == null ? other$alias != null : !this$alias.equals(other$alias))
            return false;
        Object this$supplierId = this.getSupplierId();
        Object other$supplierId = other.getSupplierId();
        if(this$supplierId == null ? other$supplierId != null : !this$supplierId.equals(other$supplierId))
            return false;
        // sheet and pageSize are primitive ints, so they are compared with != rather than equals.
        if(this.getSheet() != other.getSheet())
            return false;
        if(this.getPageSize() != other.getPageSize())
            return false;
        Object this$operateType = this.getOperateType();
        Object other$operateType = other.getOperateType();
        if(this$operateType == null ? other$operateType != null : !this$operateType.equals(other$operateType))
            return false;
        Object this$syncType = this.getSyncType();
        Object other$syncType = other.getSyncType();
        if(this$syncType == null ? other$syncType != null : !this$syncType.equals(other$syncType))
            return false;
        Object this$sceneId = this.getSceneId();
        Object other$sceneId = other.getSceneId();
        if(this$sceneId == null ? other$sceneId != null : !this$sceneId.equals(other$sceneId))
            return false;
        Object this$commodityIds = this.getCommodityIds();
        Object other$commodityIds = other.getCommodityIds();
        if(this$commodityIds == null ? other$commodityIds != null : !this$commodityIds.equals(other$commodityIds))
            return false;
        Object this$categoryIds = this.getCategoryIds();
        Object other$categoryIds = other.getCategoryIds();
        if(this$categoryIds == null ? other$categoryIds != null : !this$categoryIds.equals(other$categoryIds))
            return false;
        Object this$guiCategoryIds = this.getGuiCategoryIds();
        Object other$guiCategoryIds = other.getGuiCategoryIds();
        if(this$guiCategoryIds == null ? other$guiCategoryIds != null : !this$guiCategoryIds.equals(other$guiCategoryIds))
            return false;
        Object this$skuIds = this.getSkuIds();
        Object other$skuIds = other.getSkuIds();
        if(this$skuIds == null ? other$skuIds != null : !this$skuIds.equals(other$skuIds))
            return false;
        Object this$rootOrgIdIn = this.getRootOrgIdIn();
        Object other$rootOrgIdIn = other.getRootOrgIdIn();
        if(this$rootOrgIdIn == null ? other$rootOrgIdIn != null : !this$rootOrgIdIn.equals(other$rootOrgIdIn))
            return false;
        return true;
    }
    /**
     * A subclass that adds state can override this to return false for plain instances, and equals
     * then refuses the pair from both sides.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SeAsyncIndexDataBo;
    }
    /**
     * Folds the fields in the same order as equals, multiplying by 59 and adding 43 for each null
     * reference. For a default instance, the first two null names give 1*59+43 = 102, then
     * 102*59+43 = 6061. The running value passes Integer.MAX_VALUE at the pageSize step and wraps
     * silently.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        Object $oriIndexName = this.getOriIndexName();
        result = result * PRIME + ($oriIndexName == null ? 43 : $oriIndexName.hashCode());
        Object $alias = this.getAlias();
        result = result * PRIME + ($alias == null ? 43 : $alias.hashCode());
        Object $supplierId = this.getSupplierId();
        result = result * PRIME + ($supplierId == null ? 43 : $supplierId.hashCode());
        result = result * PRIME + this.getSheet();
        result = result * PRIME + this.getPageSize();
        Object $operateType = this.getOperateType();
        result = result * PRIME + ($operateType == null ? 43 : $operateType.hashCode());
        Object $syncType = this.getSyncType();
        result = result * PRIME + ($syncType == null ? 43 : $syncType.hashCode());
        Object $sceneId = this.getSceneId();
        result = result * PRIME + ($sceneId == null ? 43 : $sceneId.hashCode());
        Object $commodityIds = this.getCommodityIds();
        result = result * PRIME + ($commodityIds == null ? 43 : $commodityIds.hashCode());
        Object $categoryIds = this.getCategoryIds();
        result = result * PRIME + ($categoryIds == null ? 43 : $categoryIds.hashCode());
        Object $guiCategoryIds = this.getGuiCategoryIds();
        result = result * PRIME + ($guiCategoryIds == null ? 43 : $guiCategoryIds.hashCode());
        Object $skuIds = this.getSkuIds();
        result = result * PRIME + ($skuIds == null ? 43 : $skuIds.hashCode());
        Object $rootOrgIdIn = this.getRootOrgIdIn();
        result = result * PRIME + ($rootOrgIdIn == null ? 43 : $rootOrgIdIn.hashCode());
        return result;
    }
    /**
     * Lists print through their own toString and null fields print as "null", so a long id list
     * makes this output long.
     */
    @Override
    public String toString() {
        return "SeAsyncIndexDataBo(indexName=" + this.getIndexName() + ", " +
                "oriIndexName=" + this.getOriIndexName() + ", alias=" + this.getAlias() + ", " +
                "supplierId=" + this.getSupplierId() + ", sheet=" + this.getSheet() + ", pageSize=" + this.getPageSize() + ", " +
                "operateType=" + this.getOperateType() + ", syncType=" + this.getSyncType() + ", sceneId=" + this.getSceneId() + ", " +
                "commodityIds=" + this.getCommodityIds() + ", categoryIds=" + this.getCategoryIds() + ", guiCategoryIds=" + this.getGuiCategoryIds() + ", " +
                "skuIds=" + this.getSkuIds() + ", rootOrgIdIn=" + this.getRootOrgIdIn() + ")";
    }
}
