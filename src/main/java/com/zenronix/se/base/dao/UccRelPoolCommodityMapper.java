/*
 * Declares a MyBatis query for pool relation rows of a batch of commodity ids, narrowed by a type
 * value.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccRelPoolCommodityPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccRelPoolCommodityMapper {

    List<UccRelPoolCommodityPo> queryPools(@Param("list") List<Long> commdIds,@Param("type") Integer type);

}
