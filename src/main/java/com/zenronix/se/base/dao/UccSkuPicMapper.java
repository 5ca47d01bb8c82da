/*
 * MyBatis mapper interface that loads UccSkuPicPo rows for a list of SKU ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccSkuPicPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSkuPicMapper {

    /**
     * The id list is bound under the name "collection", which the SQL mapping must reference.
     */
    List<UccSkuPicPo> qeurySkuPicBySkuId(@Param("collection")List<Long> skuIds);

}
