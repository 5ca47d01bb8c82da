/*
 * Declares a Feign client for four query-analysis operations under one remote path prefix: single
 * analysis, file upload, delete by category and a paged file list. Each method posts its request
 * object as the body and decodes the reply. The last two take the same request type.
 */
package com.zenronix.se.app.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.bo.qa.rsp.QueryAnalysisRspBO;

import lombok.extern.ohaotian.TempServiceInfo;
import lombok.extern.ohaotian.enums.ServiceInvokeType;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@TempServiceInfo(version = "3.0.0", group = "search-engine-group", invokeTypes = { ServiceInvokeType.SpringCloud })
@FeignClient(name = "zenronix-se-engine-v3", path = "search-engine-group/3.0.0/com.zenronix.se.app.ability.SeQueryAnalysisService")
public interface SeQueryAnalysisService {

    // Declares a checked Exception, so callers must catch or rethrow it, unlike the other methods.
    @PostMapping("singleAnalysis")
    QueryAnalysisRspBO singleAnalysis(@RequestBody QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception;

    @PostMapping("fileUpload")
    QueryAnalysisRspBO fileUpload(@RequestBody QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO);

    // Takes the file-list request type rather than a dedicated delete request, so any field set on
    // that object is sent with the delete too.
    @PostMapping("deleteByCategory")
    RspUccBo deleteByCategory(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO);

    // The generic RspPage type in the signature lets the decoder build the page of
    // QueryAnalysisFilesListPO items.
    @PostMapping("filesList")
    RspPage<QueryAnalysisFilesListPO> filesList(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO);

}
