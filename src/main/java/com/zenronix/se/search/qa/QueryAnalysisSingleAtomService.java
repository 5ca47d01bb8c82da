/*
 * Declares single-query analysis steps: producing an analysis result for a goods-search request,
 * listing the segmented words of a query, fetching query results, uploading a file and storing
 * file data. singleAnalysis, getQueryAnalysisQueryResults and fileUpload declare throws Exception,
 * so callers must catch or propagate it, while getQueryAnalysisParticiple and insertFileData
 * declare no checked exceptions.
 */
package com.zenronix.se.search.qa;

import com.zenronix.se.base.ability.search.qa.bo.InsertFileDataBO;
import com.zenronix.se.base.ability.search.qa.bo.QueryAnalysisBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;

import java.util.List;

public interface QueryAnalysisSingleAtomService {

    /**
     * 搜索：获取查询分析结果
     */
    QueryAnalysisRspBO singleAnalysis(QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception;

    /**
     * 获取分词词语
     */
    List<String> getQueryAnalysisParticiple(QueryAnalysisReqBO queryAnalysisReqBO);

    /**
     * 查询器：获取查询结果
     */
    QueryAnalysisBO getQueryAnalysisQueryResults(QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception;

    /**
     * 文件上传
     */
     String fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisReqBO) throws Exception;

    /**
     * 文件数据入库
     */
    int insertFileData(InsertFileDataBO insertFileDataSqlBO);

}
