/*
 * Declares the query-analysis operations for uploaded files: segmenting an uploaded file,
 * analysing a request into a result list, saving the analysis result file, deleting a keyword's
 * category and listing category names. Every operation takes a request object and returns a
 * response object, except filesList, which takes no argument.
 */
package com.zenronix.se.search.qa;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFilesListRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;

public interface QueryAnalysisService {
    /**
     * 文件上传：分词
     */
    QueryAnalysisRspBO fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO);

     QueryAnalysisRspBO fileAnalysisReturnList(QueryAnalysisReqBO queryAnalysisReqBO);

    /**
     * 文件上传：保存分析结果文件
     */
    QueryAnalysisRspBO saveAfterFile(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO);

    /**
     * 删除：关键词的所属分类
     */
    RspUccBo deleteByCategory(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO);

    /**
     * 展示：分类名称
     */
    QueryAnalysisFilesListRspBO filesList();
}
