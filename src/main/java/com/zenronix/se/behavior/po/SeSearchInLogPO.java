/*
 * Holds one row of the search request log and records every parameter a search call received.
 * Paging, sorting, category and level, brand, shop, price bounds and the must, must-not, should
 * and should-not term lists are all strings, so list-valued inputs are stored already serialized.
 * The permission scope is kept through userId, userPermission, orgPath and orgIdIn, next to the
 * agreement, activity, company and commodity-type filters. The row joins its response row in
 * SeSearchOutLogPO through traceId and searchId.
 */
package com.zenronix.se.behavior.po;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 搜索日志（入参）表
 */
@Data
public class SeSearchInLogPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 记录ID
     */
    private Long id;

    /**
     * 链路ID
     */
    private String traceId;

    /**
     * 检索日志ID
     */
    private Long searchId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 页码
     */
    private String pageNo;

    /**
     * 每页数
     */
    private String pageSize;

    /**
     * 搜索栏
     */
    private String queryStr;

    /**
     * 搜索频道ID
     */
    private String queryChannelId;

    /**
     * 类目ID
     */
    private String categoryId;

    /**
     * 类目层级
     */
    private String level;

    /**
     * 品牌ID
     */
    private String brandId;

    /**
     * 店铺ID
     */
    private String supplierShopId;

    /**
     * 排序栏位
     */
    private String orderByColumn;

    /**
     * 升降序
     */
    private String orderType;

    /**
     * 查询品类(三级类目、品牌、供应商)
     */
    private String queryFilterList;

    /**
     * 查询属性
     */
    private String queryPropertyList;

    /**
     * 最低价
     */
    private String minSalePrice;

    /**
     * 最高价
     */
    private String maxSalePrice;

    /**
     * 必要存在条件
     */
    private String mustTermsList;

    /**
     * 必要不存在条件
     */
    private String mustNotTermsList;

    /**
     * 满足其一条件
     */
    private String shouldList;

    /**
     * 不满足其一条件
     */
    private String shouldNotList;

    /**
     * 协议ID
     */
    private String agreementId;

    /**
     * 机构树
     */
    private String orgPath;

    /**
     * 机构ID
     */
    private String orgIdIn;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 权限标识
     */
    private String userPermission;

    /**
     * 活动ID
     */
    private String activityId;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 商品类型ID
     */
    private String commodityTypeIds;

    /**
     * 准确标志
     */
    private String accuracyFlag;
}
