/*
 * Declares a MyBatis query for commodity labels by a batch of ids, filtered by an isShow flag.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccCommodityLabelPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccCommodityLabelMapper {
    List<UccCommodityLabelPo> selectLabel(@Param("isShow") Integer isShow, @Param("list") List<Long> ids);
}
