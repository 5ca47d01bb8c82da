/*
 * Declares the atom-level query-analysis operations: tokenizing text for a given channel type,
 * uploading a file to get its location, and inserting a file record.
 */
package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.qa.InsertFileDataBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;

import java.util.List;

/**
 * 查询分析原子服务
 */
public interface QueryAnalysisSingleAtomService {

    List<String> getQueryAnalysisParticiple(QueryAnalysisReqBO queryAnalysisReqBO, Long seChannelType);

    String fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) throws Exception;

    int insertFileData(InsertFileDataBO insertFileDataBO) throws Exception;
}
