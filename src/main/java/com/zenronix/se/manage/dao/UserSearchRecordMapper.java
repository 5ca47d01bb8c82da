/*
 * Declares a MyBatis mapper over search input log rows, with a user history query and a
 * delete-flag update.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SeSearchInLogPO;

import java.util.List;

public interface UserSearchRecordMapper {

    /**
     * The PO serves as both filter and row type, so callers fill only the fields they match on.
     */
    List<SeSearchInLogPO> selectUserSearchHistory(SeSearchInLogPO seHistoryVo);

    int updateDeleteFlag(SeSearchInLogPO seSearchInLogPO);
}
