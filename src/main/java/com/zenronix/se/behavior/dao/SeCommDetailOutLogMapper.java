/*
 * Declares data access for commodity detail out-log records, with one PO type serving as query
 * condition, deletion target, inserted row and updated row.
 */
package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeCommDetailOutLogPO;

import java.util.List;

public interface SeCommDetailOutLogMapper {
	
    List<SeCommDetailOutLogPO> selectByCondition(SeCommDetailOutLogPO shipmentAddressPO);

    int delete(SeCommDetailOutLogPO shipmentAddressPO);

    int insert(SeCommDetailOutLogPO shipmentAddressPO);

    int update(SeCommDetailOutLogPO shipmentAddressPO);
}
