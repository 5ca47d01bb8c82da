/*
 * Declares a MyBatis query mapping a batch of guide catalog ids to commodity type ids.
 */
package com.zenronix.se.base.dao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccCatRCommdTypeMapper {

    List<Long> queryTypeByGuideCatalogIds(@Param("collection") List<Long> guideCatalogIds);
}
