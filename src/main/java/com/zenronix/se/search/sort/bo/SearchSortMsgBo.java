/*
 * Carries the context that the sort operations receive alongside a result set. It holds the query
 * text and its segmented terms, session keys, sort columns and order, filters and properties,
 * region ids, price bounds, catalog prefixes with their ordering map, and several feature
 * switches. It extends ReqPage, so paging fields travel with it. Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package com.zenronix.se.search.sort.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * callSuper = true makes equals and hashCode include ReqPage's fields, so two messages that differ
 * only in paging are not equal. The region ids start at -1L, which marks "not selected".
 * sortFusion, ranking, specifySort and weightEnhancement start false. skuNumMinLength starts at
 * Integer.MAX_VALUE. The primitives cutLen and orderByColumn start at 0. redisEnabled has no
 * initializer, so it starts as null, unlike the other Boolean switches.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchSortMsgBo extends ReqPage {
    /**
     * 截取长度
     */
    private int cutLen;

    /**
     * 唯一标识
     */
    private String sessionIdKey;

    /**
     * 去掉类目前缀的唯一标识
     */
    private String sessionIdKeyBlurry;

    /**
     * 查询分词词库
     */
    private List<String> queryStrParticiple;


    /**
     * 搜索词
     */
    private String queryStr;

    //会话ID
    private String sessionId;

    /**
     * 默认排序因子
     */
    private int orderByColumn;

    /**
     * 排序信息列表
     */
    private List<SeComSortBO> comSortList;

    /**
     * 排序方式
     */
    private Integer orderType;

    /**
     * 查询过滤信息列表
     */
    private List<SeQueryFilterBO> queryFilterList;

    /**
     * 查询属性列表
     */
    private List<SeQueryPropertyBO> queryPropertyList;


    /**
     * 省  -1代表未选择
     */
    private Long province = -1L;

    /**
     * 地市
     */
    private Long city = -1L;

    /**
     * 区县
     */
    private Long county = -1L;

    /**
     * 镇
     */
    private Long town = -1L;

    /**
     * 最小售价
     */
    private BigDecimal minSalesPrice;


    /**
     * 最大售价
     */
    private BigDecimal maxSalesPrice;


    //是否是排序字段有salesPrice
    private boolean salesPriceJudge;
    /**
     * 目录前缀数组
     */
    private  List<String> guideCatalogCache;


    /**
     * 目录前缀排序Map
     */
    private Map<String, Integer> catalogAndOrderMap;


    /**
     * 排序方式
     */
    private List<String> sortByMethod;

    /**
     * 预判排序数据
     */
    private List<Map<String, List<String>>> predictiveRankingMap;


    /**
     * Redis开关
     */
    private Boolean redisEnabled;


    /**
     * 缓存中的sessionIdKeySet集合
     */
    private Set<String> sessionIdKeySet ;

    /**
     * 搜索排序融合开关 默认为false
     */

    private Boolean sortFusion=false;

    /**
     * 小样数据
     */
    private List<SeQuerySkuBO> recSkuList ;

    /**
     * 评估开关
     */
    private Boolean ranking=false;

    /**
     * 库存判断最小长度，初始值为无限大
     */
    private  Integer skuNumMinLength=Integer.MAX_VALUE;

    /**
     * 动能排序能直接跟排序因子走为true
     */
    private  Boolean specifySort=false;

    /**
     * 电商精准排序字段
     */
    private String accurateFieldsStr;

    /**
     * 电商精准排序字段长串
     */
    private String longAccurateFieldsStr;

    /**
     * 是否加权，默认不加权
     */
    private Boolean weightEnhancement=false;

    /**
     * 渠道ID
     */
    private Long seChannelType;




}
