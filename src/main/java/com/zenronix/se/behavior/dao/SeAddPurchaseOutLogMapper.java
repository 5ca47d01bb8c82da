/*
 * Declares data access for add-purchase out-log records; every method takes an
 * SeAddPurchaseOutLogPO, used as the query condition for the select and as the record for writes.
 */
package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeAddPurchaseOutLogPO;

import java.util.List;

public interface SeAddPurchaseOutLogMapper {
	
    List<SeAddPurchaseOutLogPO> selectByCondition(SeAddPurchaseOutLogPO shipmentAddressPO);

    int delete(SeAddPurchaseOutLogPO shipmentAddressPO);

    int insert(SeAddPurchaseOutLogPO shipmentAddressPO);

    int update(SeAddPurchaseOutLogPO shipmentAddressPO);
}
