/*
 * Service contract for query-analysis file records, covering the analysis call, paged listing, the
 * file-type enum and three kinds of delete.
 */
package com.zenronix.se.search.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.qa.req.DeleteAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.rsp.QueryAnalysisRspBO;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;

/**
 * 查询分析文件服务
 */
public interface QueryAnalysisService {

    QueryAnalysisRspBO fileAnalysisReturnList(QueryAnalysisReqBO queryAnalysisReqBO);

    /**
     * Removes every record of one category. The implementation answers 9999 for a null request or
     * category instead of throwing.
     */
    RspUccBo deleteByCategory(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO);

    /**
     * The implementation resets a page number below 1 to 1 and a page size below 1 to 10.
     */
    RspPage<QueryAnalysisFilesListPO> filesList(QueryAnalysisFilesListReqBO reqBO);

    QueryCacheEnumRspBO queryFileEnum();

    /**
     * Deletes a single record. The implementation rejects a null id by throwing
     * IllegalArgumentException, not by returning a response code.
     */
    RspUccBo deleteById(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO);

    /**
     * Batch delete. A null or empty id list is rejected by throwing, as in deleteById.
     */
    RspUccBo deleteByIds(DeleteAnalysisFilesListReqBO reqBO);
}
