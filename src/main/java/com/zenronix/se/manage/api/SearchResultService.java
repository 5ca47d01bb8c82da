/*
 * Declares recording of searches and of user actions on results; only the search-record insert
 * returns a String and declares ZTBusinessException.
 */
package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.SearchRecordReqBO;
import com.zenronix.se.manage.bo.SearchResultUseActionBO;

public interface SearchResultService {

    String insertSearchRecord(SearchRecordReqBO searchRecordReqBO) throws ZTBusinessException;

    void insertUserActionRecord(SearchResultUseActionBO searchResultUseActionBO);
}
