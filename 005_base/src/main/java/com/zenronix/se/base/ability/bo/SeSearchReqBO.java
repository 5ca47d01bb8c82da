/*
 * Holds one product search request: keyword, filters, property conditions, sort settings, price
 * bounds, must/must-not/should term lists, vendors, region and flags, with paging fields from
 * ReqPage. Lombok generates the accessors, so each default holds only until a setter replaces it.
 */
package com.zenronix.se.base.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * Because callSuper is true, the generated equals and hashCode also compare the paging fields from
 * ReqPage, so two requests that differ only by page are unequal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SeSearchReqBO extends ReqPage implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay compatible as long as the value is left unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 搜索关键字
     */
    private String queryStr;

    /**
     * 查询过滤条件
     */
    private List<SeQueryFilterBO> queryFilterList;

    /**
     * sku属性查询条件，属性1 -属性2
     */
    private List<SeQueryPropertyBO> queryPropertyList;

    /**
     * 排序方式 ，默认COMPREHENSIVE_SORT（综合排序）。
     * PRICE降序DESC
     * PRICE升序ASC
     * SCORE，SALEQTY,COMMENT都是降序 (默认只传字段，默认降序)
     * 其余字段可传SCOREDESC
     */
    private String sortMode = "COMPREHENSIVE_SORT";

    /**
     * 符合排序
     * 列表，排序优先级从高到低
     */
    private List<SeComSortBO> comSortList;

    private RecProductReqBO recProductReqBO;

    /**
     * 最高售价
     */
    private String maxSalePrice;

    /**
     * 最低售价
     */
    private String minSalePrice;


    /**
     * must
     */
    private List<SeTermsBO> mustTermsList;
    private List<SeTermsBO> mustNotTermsList;

    /**
     * should
     */
    private List<SeShouldBO> shouldList;

    /**
     * 是否显示skuProperty
     */
    private Boolean showSkuProperty;

    /**
     * 供应商集合
     */
    private List<SeEsbVendorBo> esbVendorBoList;

    /**
     * 是否实时获取库存
     */
    private Boolean getNewStockById = false;

    /**
     * 是否检查是否在限制区域购买
     */
    private Boolean checkAreaLimit = false;

    /**
     * The region levels from province down to town are boxed Longs with no default, so each stays
     * null unless it is set.
     */
    private Long province;
    private Long city;
    private Long county;
    private Long town;

    /**
     * 搜索token
     */
    private String qryToken;
    /**
     * 搜索时已保存的指导目录缓存 用于StoreGroupInStoreGroupIdQry
     */
    private List<String> guideCatalogCache;
    /**
     * 区分国补搜索和普通搜索
     * 国补SEARCH_TYPE01；新品SEARCH_TYPE02；普通findProduct
     */
    private String searchType;
}
