/*
 * Exposes query-analysis operations under the searchqa path: a single analysis request, uploading
 * a file for analysis, listing stored result files and deleting them. Each endpoint hands its
 * request to one of two injected services and returns that service's answer. Only the upload
 * endpoint does work of its own: it turns the multipart upload into a byte array plus file name
 * before delegating, and it maps any failure to an error response instead of letting it escape. No
 * state is shared between calls beyond the injected service beans.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFilesListRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;
import com.zenronix.se.search.qa.QueryAnalysisService;
import com.zenronix.se.search.qa.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.qa.config.SearchQaConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "searchqa")
public class QueryAnalysisController {
    @Autowired
    private SearchQaConfig searchQaConfig;

    @Autowired
    private QueryAnalysisService queryAnalysisService;
    /**
     * Separate service used only by singleAnalysis; the file endpoints all go through
     * queryAnalysisService.
     */
    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleService;

    /**
     * 单个分析，调用原子服务
     */
    @PostMapping(value = "/singleAnalysis")
    @BusiResponseBody
    public QueryAnalysisRspBO singleAnalysis(@RequestBody QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception {
        // Exceptions from the service propagate to the caller here, unlike the upload endpoint,
        // which catches them.
        return queryAnalysisSingleService.singleAnalysis(queryAnalysisSearchGoodsReqBO);
    }

    /**
     * 文件-上传
     */
    @PostMapping(value = "/upload")
    @BusiResponseBody
    public QueryAnalysisRspBO fileAnalysisReturnFile1(@RequestParam("file") MultipartFile file)  {
        // The try covers both the byte conversion and the fileUpload call, so a failure in either
        // comes back as the 9999 response with the exception message appended, not as an
        // exception.
        try {
            // MultipartFile 转 byte[]
            QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO = new QueryAnalysisFileUploadReqBO();
            // getBytes reads the whole upload into memory as one array.
            queryAnalysisFileUploadReqBO.setFile(file.getBytes());
            queryAnalysisFileUploadReqBO.setFileName(file.getOriginalFilename());
            return queryAnalysisService.fileUpload(queryAnalysisFileUploadReqBO);
        } catch (Exception e) {
            QueryAnalysisRspBO queryAnalysisRspBO =new QueryAnalysisRspBO();
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc("MultipartFile 转 byte[] 错误，"+e.getMessage());
            return queryAnalysisRspBO;
        }
    }

    /**
     * 文件-下载文件列表信息
     */
    @PostMapping(value = "/downloadFileList")
    @BusiResponseBody
    public QueryAnalysisFilesListRspBO downloadFileList(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO)  {
        // The request body is accepted but not used; filesList takes no arguments.
        return queryAnalysisService.filesList();
    }

    /**
     * 文件-删除文件
     */
    @PostMapping(value="/deleteFile")
    public RspUccBo deleteFile(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO){
        // Unlike the other endpoints in this class, this one carries no @BusiResponseBody
        // annotation.
        return queryAnalysisService.deleteByCategory(queryAnalysisFilesListReqBO);
    }

}
