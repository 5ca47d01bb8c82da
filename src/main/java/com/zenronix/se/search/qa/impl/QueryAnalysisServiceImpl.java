/*
 * Accepts query-analysis file uploads, records the stored files, and lists or deletes those
 * records. fileUpload rejects an empty file and hands the request to saveAfterFile. That method
 * builds timestamp-plus-snowflake names, starts SearchQaAsyncTask.taskData on a new thread, and
 * meanwhile uploads the same bytes through QueryAnalysisSingleAtomService. It then inserts an
 * "after" file record and returns at once, without waiting for the thread. filesList and
 * deleteByCategory work directly on the file-list mapper. Every method turns failures into a
 * response with code "9999" instead of throwing; success uses "0000".
 */
package com.zenronix.se.search.qa.impl;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.search.qa.bo.InsertFileDataBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFileRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisFilesListRspBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;
import com.zenronix.se.base.dao.QueryAnalysisFilesListMapper;
import com.zenronix.se.base.dao.po.QueryAnalysisFilesListPO;
import com.zenronix.se.search.qa.QueryAnalysisService;
import com.zenronix.se.search.qa.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.qa.config.SearchQaConfig;
import com.zenronix.se.search.util.SnowflakeIdWorker;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class QueryAnalysisServiceImpl implements QueryAnalysisService {

    /**
     * 日志输出
     */
    private static final Logger log = LoggerFactory.getLogger(QueryAnalysisServiceImpl.class);
    /**
     * 日志输出
     */
    private static final org.apache.logging.log4j.Logger LOGGER = LogManager.getLogger(QueryAnalysisServiceImpl.class);

    /**
     * One shared generator for the ids of inserted file records, unlike the per-call generator
     * saveAfterFile builds for file names.
     */
    private static final SnowflakeIdWorker FILE_DATA_ID_WORKER = new SnowflakeIdWorker(0, 0);

    @Autowired
    SearchQaAsyncTask searchQaAsyncTask;

    @Autowired
    SearchQaConfig searchQaConfig;

    // 查询文件列表
    @Autowired
    QueryAnalysisFilesListMapper queryAnalysisFilesListMapper;

    // 文件上传
    @Autowired
    QueryAnalysisSingleAtomService queryAnalysisSingleAtomService;


    @Override
    public QueryAnalysisRspBO fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) {
        try {
            // ObjectUtils.isEmpty treats null and an empty array or collection as empty, so such
            // requests never reach saveAfterFile.
            if (ObjectUtils.isEmpty(queryAnalysisFileUploadReqBO.getFile())) {
                throw new Exception("上传文件为空！");
            }
            return saveAfterFile(queryAnalysisFileUploadReqBO);
        } catch (Exception e) {
            QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc(e.getMessage());
            return queryAnalysisRspBO;
        }
    }

    @Override
    public QueryAnalysisRspBO fileAnalysisReturnList(QueryAnalysisReqBO queryAnalysisReqBO) {
        return null;
    }

    @Override
    public QueryAnalysisRspBO saveAfterFile(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) {
        QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
        // 执行前文件上传
        try {
            // A fresh SnowflakeIdWorker(0, 0) is created on each call, so this id is not drawn
            // from the shared FILE_DATA_ID_WORKER sequence.
            String snowflakes = Long.toString(new SnowflakeIdWorker(0, 0).nextId());
            String[] files = queryAnalysisFileUploadReqBO.getFileName().split("\\.");
            // The extension is the text after the last dot: "report.xlsx" gives "xlsx", while a
            // name without a dot, such as "report", is used whole as the extension; a null file
            // name throws here and ends in the "9999" branch.
            String fileType = files[files.length-1];
            String afterFilename = searchQaAsyncTask.getNowTime() + '_' + snowflakes + '_' + queryAnalysisFileUploadReqBO.getFileName(); // 最终返回出去的文件名称
            // The stored name drops the original name and keeps only time, id and extension, for
            // example "<time>_<id>.xlsx", while afterFilename keeps "<time>_<id>_report.xlsx" for
            // display.
            String afterFilenameDfs = searchQaAsyncTask.getNowTime() + '_' + snowflakes + '.' + fileType; // 最终保存出去的文件名称
            // The before* names are built with the same pattern as the after* names and are passed
            // only to the background task.
            String beforeFilename = searchQaAsyncTask.getNowTime() + '_' + snowflakes + '_' + queryAnalysisFileUploadReqBO.getFileName(); // 传给异步任务的文件名称
            String beforeFilenameDfs = searchQaAsyncTask.getNowTime() + '_' + snowflakes + '.' + fileType; // 传给异步任务的保存文件名称
            // 开启异步任务
            Runnable run = new Runnable() {
                @Override
                @SneakyThrows
                public void run() {
                    try {
                        searchQaAsyncTask.taskData(queryAnalysisFileUploadReqBO, beforeFilename, beforeFilenameDfs);
                    } catch (Exception entity) {
                        // This rethrow happens on the background thread, so it never reaches the
                        // surrounding catch or the caller's response; it surfaces only through
                        // that thread's uncaught-exception handling.
                        throw new Exception("异常执行查询分析错误"+entity.getMessage());
                    }
                }
            };
            Thread thread = new Thread(run);
            // The thread runs at the same time as the upload below; a "0000" response means only
            // that the upload and insert succeeded, not that the analysis task did.
            thread.start();
            QueryAnalysisFileUploadReqBO fileBo = new QueryAnalysisFileUploadReqBO();
            fileBo.setFile(queryAnalysisFileUploadReqBO.getFile());
            // Only the file bytes and the dot-extension stored name are copied, so the uploader
            // sees none of the request's other fields.
            fileBo.setFileName(afterFilenameDfs);
            // 上传文件
            String url = queryAnalysisSingleAtomService.fileUpload(fileBo);
            // 插入文件信息
            InsertFileDataBO insertFileDataBO = new InsertFileDataBO();
            insertFileDataBO.setId(FILE_DATA_ID_WORKER.nextId());
            insertFileDataBO.setFileurl(url);
            insertFileDataBO.setFilename(afterFilename);
            // Category "after" tags the record as this upload result; deleteByCategory removes
            // records by this value.
            insertFileDataBO.setCategory("after");
            queryAnalysisSingleAtomService.insertFileData(insertFileDataBO);
            queryAnalysisRspBO.setRespCode("0000");
            queryAnalysisRspBO.setRespDesc("上传成功");
            // getNowTime is called again here rather than reusing afterFilename, so this name
            // matches afterFilename only if getNowTime returns the same value on each call.
            queryAnalysisRspBO.setDownloadFileName(
                    searchQaAsyncTask.getNowTime() + '_' + snowflakes + '_' + queryAnalysisFileUploadReqBO.getFileName());
            queryAnalysisRspBO.setQueryConditions(queryAnalysisFileUploadReqBO.getFileName());
            LOGGER.info("Search Qa : {}文件上传成功！", queryAnalysisRspBO.getDownloadFileName());
            return queryAnalysisRspBO;
        } catch (Exception e) {
            e.printStackTrace();
            queryAnalysisRspBO.setRespCode("9999");
            // The exception message comes before the fixed suffix, so a null message shows up as
            // "null文件分析失败!".
            queryAnalysisRspBO.setRespDesc(e.getMessage() + "文件分析失败!");
            queryAnalysisRspBO.setQueryConditions(queryAnalysisFileUploadReqBO.getFileName());
            return queryAnalysisRspBO;
        }
    }

    public RspUccBo deleteByCategory(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        RspUccBo rspUccBo = new RspUccBo();
        try {
            // Removes every record whose category equals the request's category, for example all
            // "after" uploads.
            queryAnalysisFilesListMapper.deleteByCategory(queryAnalysisFilesListReqBO.getCategory());
            rspUccBo.setRespDesc("删除成功! ");
            rspUccBo.setRespCode("0000");
        } catch (Exception e) {
            // The exception is not logged; its message appears only in the response description.
            rspUccBo.setRespCode("9999");
            rspUccBo.setRespDesc(e.getMessage() + "删除失败！");
        }
        return rspUccBo;
    }

    @Override
    public QueryAnalysisFilesListRspBO filesList() {
        try {
            List<QueryAnalysisFilesListPO> queryAnalysisFilesListPOS = queryAnalysisFilesListMapper.selectAll();
            QueryAnalysisFilesListRspBO queryAnalysisFilesListRspBO = new QueryAnalysisFilesListRspBO();
            List<QueryAnalysisFileRspBO> queryAnalysisFileRspBOS = new LinkedList<>();
            for (QueryAnalysisFilesListPO queryAnalysisFilesListPO : queryAnalysisFilesListPOS) {
                QueryAnalysisFileRspBO queryAnalysisFileRspBO = new QueryAnalysisFileRspBO();
                queryAnalysisFileRspBO.setId(queryAnalysisFilesListPO.getId());
                queryAnalysisFileRspBO.setFilename(queryAnalysisFilesListPO.getFilename());
                queryAnalysisFileRspBO.setFileurl(queryAnalysisFilesListPO.getFileurl());
                queryAnalysisFileRspBO.setCategory(queryAnalysisFilesListPO.getCategory());
                queryAnalysisFileRspBOS.add(queryAnalysisFileRspBO);
            }
            queryAnalysisFilesListRspBO.setResultList(queryAnalysisFileRspBOS);
            // Reversing the list returns the records in the opposite order to the one selectAll
            // gives; an empty table yields an empty list with code "0000".
            Collections.reverse(queryAnalysisFilesListRspBO.getResultList());
            queryAnalysisFilesListRspBO.setRespDesc("查询成功");
            queryAnalysisFilesListRspBO.setRespCode("0000");
            return queryAnalysisFilesListRspBO;
        } catch (Exception e) {
            // The failure response carries no result list, and the exception is neither logged nor
            // reported.
            QueryAnalysisFilesListRspBO queryAnalysisFilesListRspBO = new QueryAnalysisFilesListRspBO();
            queryAnalysisFilesListRspBO.setRespDesc("查询失败");
            queryAnalysisFilesListRspBO.setRespCode("9999");
            return queryAnalysisFilesListRspBO;
        }
    }
}
