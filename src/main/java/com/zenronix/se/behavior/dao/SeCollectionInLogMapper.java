/*
 * Declares data access for collection in-log records: selectByCondition filters by the fields of
 * the given PO, and delete, insert and update act on it.
 */
package com.zenronix.se.behavior.dao;

import com.zenronix.se.behavior.po.SeCollectionInLogPO;

import java.util.List;

public interface SeCollectionInLogMapper {
	
    List<SeCollectionInLogPO> selectByCondition(SeCollectionInLogPO shipmentAddressPO);

    int delete(SeCollectionInLogPO shipmentAddressPO);

    int insert(SeCollectionInLogPO shipmentAddressPO);

    int update(SeCollectionInLogPO shipmentAddressPO);
}
