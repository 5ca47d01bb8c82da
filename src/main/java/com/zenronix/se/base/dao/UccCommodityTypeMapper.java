/*
 * Declares MyBatis statements for commodity type definitions: a condition lookup, insert, update,
 * delete, and a lookup of type ids for a batch of category ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccCommodityTypePo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UccCommodityTypeMapper {

    /**
     * 条件查询商品定义列表
     */
    List<UccCommodityTypePo> selectByCondition(UccCommodityTypePo uccCommodityTypePO);

    /**
     * 删除商品定义
     */
    int delete(UccCommodityTypePo uccCommodityTypePO);

    /**
     * 创建商品定义
     */
    int insert(UccCommodityTypePo uccCommodityTypePO);

    /**
     * 更新商品定义
     */
    int update(UccCommodityTypePo uccCommodityTypePO);

    /**
     * The category list is bound by the name categoryIds for the statement.
     */
    List<Long> qryCommodityTypeIdsByCategorys(@Param("categoryIds") List<Long> categoryIds);
}
