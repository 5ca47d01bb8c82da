/*
 * Declares data access for search out-log records: a conditional select returning a list, and
 * delete, insert and update returning int results.
 */
package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeSearchOutLogPO;

import java.util.List;

public interface SeSearchOutLogMapper {
	
    List<SeSearchOutLogPO> selectByCondition(SeSearchOutLogPO shipmentAddressPO);

    int delete(SeSearchOutLogPO shipmentAddressPO);

    int insert(SeSearchOutLogPO shipmentAddressPO);

    int update(SeSearchOutLogPO shipmentAddressPO);
}
