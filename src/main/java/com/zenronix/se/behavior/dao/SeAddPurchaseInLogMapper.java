/*
 * Declares the data access operations for add-purchase in-log records: a conditional select plus
 * delete, insert and update, each taking the same PO as filter or row.
 */
package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeAddPurchaseInLogPO;

import java.util.List;

public interface SeAddPurchaseInLogMapper {
	
    List<SeAddPurchaseInLogPO> selectByCondition(SeAddPurchaseInLogPO shipmentAddressPO);

    int delete(SeAddPurchaseInLogPO shipmentAddressPO);

    int insert(SeAddPurchaseInLogPO shipmentAddressPO);

    int update(SeAddPurchaseInLogPO shipmentAddressPO);
}
