/*
 * Holds the parameters of one product search request, together with the paging fields it inherits
 * from ReqPage, as a serializable bean. The request covers the query string, filters, sort mode,
 * price bounds, term conditions, region and flags. Several fields carry defaults: sortMode starts
 * as "COMPREHENSIVE_SORT", checkBlankQueryStr starts true, and the other check and feature flags
 * start false.
 */
package com.zenronix.se.app.ability.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeEsbVendorBo;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeRangeFilterBo;
import com.zenronix.se.base.ability.bo.SeShouldBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString. Because of callSuper,
 * toString also prints the inherited ReqPage fields.
 */
@lombok.Data
@lombok.ToString(callSuper = true)
public class SeAppSearchReqBO extends ReqPage implements Serializable {

    /**
     * Kept fixed at 1L so serialized instances stay compatible. Changing it makes older serialized
     * data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    //查询串
    private String queryStr;

    //过滤
    private List<SeQueryFilterBO> queryFilterList;

    //过滤属性
    private List<SeQueryPropertyBO> queryPropertyList;

    //排序方式
    private String sortMode = "COMPREHENSIVE_SORT";

    //综合排序字段
    private List<SeComSortBO> comSortList;

    //最高价
    private String maxSalePrice;

    //最低价
    private String minSalePrice;

    //必满足的条件
    private List<SeTermsBO> mustTermsList;

    //必不满足的条件
    private List<SeTermsBO> mustNotTermsList;

    //可满足一个或多个条件
    private List<SeShouldBO> shouldList;

    //是否展示sku属性
    private Boolean showSkuProperty;

    //省
    private Long province;

    //市
    private Long city;

    //区
    private Long county;

    //街道
    private Long town;

    /**
     * Unlike the defaulted flags below, this field has no initializer, so it stays null until set.
     */
    private String qryToken;

    //导购目录缓存
    private List<String> guideCatalogCache;

    //校验查询串为空
    private Boolean checkBlankQueryStr=true;

    //校验目录为空
    private Boolean checkBlankCatalog=false;

    //校验型号为空
    private Boolean checkBlankModel=false;

    //校验合并为空
    private Boolean checkBlankCollapse=false;

    //匹配词打散字段
    private String fieldsStr;

    //精确匹配字段
    private String accurateFieldsStr;

    //长字段精确匹配字段
    private String longAccurateFieldsStr;

    //搜索类型
    private String searchType;

    //范围过滤
    private List<SeRangeFilterBo> seRangeFilterList;

    //厂商
    private List<SeEsbVendorBo> esbVendorBoList;

    //是否获取最新库存
    private Boolean getNewStockById = Boolean.FALSE;

    //是否校验地区限购 (需要有地址信息)
    private Boolean checkAreaLimit = Boolean.FALSE;

    //是否开启日志轨迹
    private Boolean logTrajectoryOpen = Boolean.FALSE;

    //智能推荐请求（recommendSorting）
    private RecProductReqBO recProductReqBO;

}
