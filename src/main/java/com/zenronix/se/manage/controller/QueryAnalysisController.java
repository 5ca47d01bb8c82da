/*
 * Exposes search query analysis under /search/v3/data/seQa. Single-query analysis and file upload
 * go to SeQueryAnalysisService, while listing, enumerating and deleting analysis files go to
 * QueryAnalysisService. No handler here applies bean validation. singleAnalysis reads a JSON body,
 * upload reads a multipart file, and the file operations bind their request objects from request
 * parameters. The upload handler turns any exception into a response object instead of letting it
 * propagate.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeQueryAnalysisService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.qa.req.DeleteAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.bo.qa.rsp.QueryAnalysisRspBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.search.ability.QueryAnalysisService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/search/v3/data/seQa")
@ResponseResultBody
public class QueryAnalysisController {

    /**
     * This service handles file listing, deletion by category, by id and by ids, and the enum
     * lookup.
     */
    @Autowired
    private QueryAnalysisService queryAnalysisService;

    /**
     * This service handles single-query analysis and file upload.
     */
    @Autowired
    private SeQueryAnalysisService seQueryAnalysisService;

    /**
     * 说明：单条搜索词分析
     **/
    @PostMapping("/singleAnalysis")
    @BusiResponseBody
    public QueryAnalysisRspBO singleAnalysis (@RequestBody QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception {
        // The method declares throws Exception, so failures from the service propagate to the
        // caller unchanged.
        return seQueryAnalysisService.singleAnalysis(queryAnalysisSearchGoodsReqBO);
    }

    /**
     * 说明：上传文件进行解析
     **/
    @PostMapping("/upload")
    @BusiResponseBody
    public QueryAnalysisRspBO fileAnalysisReturnFile1 (@RequestParam("file") MultipartFile file) {
        // The try covers both reading the upload and the service call, so a failure inside
        // fileUpload is caught below as well.
        try {
            QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO = new QueryAnalysisFileUploadReqBO();
            // getBytes reads the whole uploaded file into memory before it is handed to the
            // service.
            queryAnalysisFileUploadReqBO.setFile(file.getBytes());
            queryAnalysisFileUploadReqBO.setFileName(file.getOriginalFilename());
            return seQueryAnalysisService.fileUpload(queryAnalysisFileUploadReqBO);
        } catch (Exception e) {
            // Errors come back as an ordinary QueryAnalysisRspBO with code 9999 and the exception
            // message appended. Callers must therefore inspect the response code, since this
            // method never throws.
            QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc("MultipartFile 转 byte[] 错误，" + e.getMessage());
            return queryAnalysisRspBO;
        }
    }

    /**
     * 说明：批量检索预处理文件列表查询
     **/
    @PostMapping("/downloadFileList")
    @BusiResponseBody
    public RspPage<QueryAnalysisFilesListPO> downloadFileList (QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        // There is no @RequestBody here, so the list criteria are bound from form or query
        // parameters.
        return queryAnalysisService.filesList(queryAnalysisFilesListReqBO);
    }

    /**
     * 说明：批量检索预处理根据文件类型删除
     **/
    @PostMapping("/deleteFile")
    public RspUccBo deleteFile (QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        // This handler reuses the list request type, and deleteByCategory decides which of its
        // fields select the files to remove.
        return queryAnalysisService.deleteByCategory(queryAnalysisFilesListReqBO);
    }

    /**
     * 说明：类别和状态查询
     **/
    @RequestMapping(value = "/queryEnum", method = {RequestMethod.POST})
    public Object queryCacheEnum () {
        // The endpoint takes no input and accepts POST only.
        return queryAnalysisService.queryFileEnum();
    }

    /**
     * 说明：根据文件id删除
     **/
    @PostMapping("/deleteById")
    public RspUccBo deleteById (QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        // Single deletion reuses the list request type, and deleteById picks the id from it.
        return queryAnalysisService.deleteById(queryAnalysisFilesListReqBO);
    }

    /**
     * 功能描述: 批量删除文件
     **/
    @PostMapping("/deleteByIds")
    public RspUccBo deleteByIds (DeleteAnalysisFilesListReqBO reqBO) {
        // Batch deletion uses its own DeleteAnalysisFilesListReqBO, bound from request parameters
        // like the other file operations.
        return queryAnalysisService.deleteByIds(reqBO);
    }
}
