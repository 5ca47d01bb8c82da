/*
 * Exposes query analysis operations as HTTP POST endpoints, each forwarding its JSON request body
 * unchanged to one of two injected services and returning that service's result as the response.
 * Single-query analysis goes to the single-atom service, while file upload, deletion by category
 * and file listing go to the general query analysis service. The controller holds no state beyond
 * those two services.
 */
package com.zenronix.se.app.ability.search.qa.impl;

import com.zenronix.se.app.ability.search.qa.SeQueryAnalysisService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFilesListRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;
import com.zenronix.se.search.qa.QueryAnalysisService;
import com.zenronix.se.search.qa.QueryAnalysisSingleAtomService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every endpoint path is the mapping prefix below plus the method's own mapping, for example
 * .../SeQueryAnalysisService/fileUpload.
 */
@RestController
@RequestMapping(value = "search-engine-group/1.0.0/com.zenronix.se.app.ability.search.qa.SeQueryAnalysisService")
public class SeQueryAnalysisServiceImpl implements SeQueryAnalysisService {

    @Autowired
    private QueryAnalysisService queryAnalysisService;

    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleAtomService;

    /**
     * Any exception from the single-atom service propagates out of this method instead of being
     * caught here.
     */
    @PostMapping("singleAnalysis")
    public QueryAnalysisRspBO singleAnalysis(@RequestBody QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception{
        return queryAnalysisSingleAtomService.singleAnalysis(queryAnalysisSearchGoodsReqBO);
    }

    @PostMapping("fileUpload")
    public QueryAnalysisRspBO fileUpload(@RequestBody QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) {
        return queryAnalysisService.fileUpload(queryAnalysisFileUploadReqBO);
    }

    @PostMapping("deleteByCategory")
    public RspUccBo deleteByCategory(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        return queryAnalysisService.deleteByCategory(queryAnalysisFilesListReqBO);
    }

    /**
     * Takes no request body, so callers cannot filter or page the listing.
     */
    @PostMapping("filesList")
    public QueryAnalysisFilesListRspBO filesList() {
        return queryAnalysisService.filesList();
    }
}
