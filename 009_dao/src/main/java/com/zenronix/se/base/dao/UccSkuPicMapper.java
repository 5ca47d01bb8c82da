/*
 * Declares a MyBatis lookup of SKU pictures for a batch of SKU ids, narrowed by picture type.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccSkuPicPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSkuPicMapper {
    List<UccSkuPicPo> qeurySkuPicBySkuId(@Param("collection") List<Long> skuIds,@Param("commodityPicType") Integer picType);

}
