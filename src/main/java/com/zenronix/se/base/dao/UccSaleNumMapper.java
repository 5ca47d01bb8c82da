/*
 * Declares a MyBatis query returning sale number rows for a batch of SKU ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccSaleNumPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSaleNumMapper {
    List<UccSaleNumPo> qryBySkuIds(@Param("collection") List<Long> skuIds);

}
