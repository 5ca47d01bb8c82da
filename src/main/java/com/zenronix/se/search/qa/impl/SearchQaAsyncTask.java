/*
 * Runs a batch search check over an uploaded spreadsheet. taskData reads the query rows with
 * readExcel, sends each query to the single-analysis service on a thread pool created for that
 * call, and gathers the result rows for each sheet. A latch makes every row of a sheet finish
 * before its results are stored. The collected groups then go to writeExcel, which writes one
 * sheet per group into the temporary file, uploads it, stores its URL in a database record and
 * deletes the file. The injected config supplies the pool size, the result page size and the time
 * format.
 */
package com.zenronix.se.search.qa.impl;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.zenronix.se.base.ability.search.qa.bo.InsertFileDataBO;
import com.zenronix.se.base.ability.search.qa.bo.SimplifiedProductInfoBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisExcelDataBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.search.qa.bo.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.search.qa.bo.rsp.QueryAnalysisRspBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.base.util.ExecutorServiceFactory;
import com.zenronix.se.search.qa.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.qa.config.SearchQaConfig;
import com.zenronix.se.search.util.MultipartFileToFileUtil;
import com.zenronix.se.search.util.SnowflakeIdWorker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 搜索回测-异步读取批量文件任务
 */
@Service
public class SearchQaAsyncTask {
    private static final Logger log = LoggerFactory.getLogger(SearchQaAsyncTask.class);
    @Autowired
    private SearchQaConfig searchQaConfig;
    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleService;
    /**
     * A single static generator shared by every call; writeExcel uses it to set the id of each
     * inserted file record.
     */
    private static final SnowflakeIdWorker ID_WORKER = new SnowflakeIdWorker(0L, 0L);
    /**
     * @param queryAnalysisFileUploadReqBO excel文件实体类
     * @param beforeFilename 结果文件名
     * @param beforeFilenameDfs 结果临时文件路径
     * @description 逐条执行搜索分析，并将结果写出、上传、入库
     * @exception Exception 异常
     */
    public void taskData(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO,String beforeFilename,String beforeFilenameDfs)
            throws Exception {
        // The pool size comes from configuration; a new pool is created for each call and shut
        // down when the call ends.
        ExecutorService executorService = ExecutorServiceFactory.getInstance().createCustomThreadPool(searchQaConfig.getThreadsNumber());
        // Any failure in reading, processing or writing ends up in the catch below, and the pool
        // is shut down in the finally block either way.
        try {
            //读取excel文件数据
            List<List<QueryAnalysisExcelDataBO>> excelDataBos = readExcel(queryAnalysisFileUploadReqBO);
            //sheet——list
            List<List<QueryAnalysisExcelDataBO>> writeExcelDataBos = new LinkedList<>();
            for (List<QueryAnalysisExcelDataBO> queryAnalysisExcelDataBOList : excelDataBos) {
                // 多个线程同时写入，需线程安全
                List<QueryAnalysisExcelDataBO> writeExcelDataBOList = Collections.synchronizedList(new LinkedList<>());
                // Counts one per query row of this sheet. Each task counts down in its finally
                // block, so a failing row still releases the wait. An empty sheet gives a count of
                // zero, and await returns at once.
                CountDownLatch countDownLatch = new CountDownLatch(queryAnalysisExcelDataBOList.size());
                for (QueryAnalysisExcelDataBO queryAnalysisExcelDataBO : queryAnalysisExcelDataBOList) {
                    Runnable run = new Runnable(){
                        @Override
                        public void run() {
                            try {
                                //设置请求属性
                                QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO = new QueryAnalysisSearchGoodsReqBO();
                                queryAnalysisSearchGoodsReqBO.setQueryStr(queryAnalysisExcelDataBO.getQueryConditions());
                                queryAnalysisSearchGoodsReqBO.setPageSize(searchQaConfig.getQuerySize());
                                // Each query is analysed on its own with the configured page size.
                                // The response either carries a 9999 code or a list of product
                                // results.
                                QueryAnalysisRspBO queryAnalysisRspBO = queryAnalysisSingleService.singleAnalysis(
                                        queryAnalysisSearchGoodsReqBO);
                                // For the 9999 response code, one row is written that keeps the
                                // number and query and puts the response description in the
                                // remark. A leading "java.lang.Exception: " prefix is stripped
                                // from that description.
                                if ("9999".equals(queryAnalysisRspBO.getRespCode())){
                                    QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                    tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                    tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                    tmp.setRemark(queryAnalysisRspBO.getRespDesc().replace("java.lang.Exception: ",""));
                                    writeExcelDataBOList.add(tmp);
                                }else {
                                    List<SimplifiedProductInfoBO> queryAnalysisBOList = queryAnalysisRspBO.getQueryResults();
                                    boolean flag = Boolean.TRUE;
                                    // A query with no products still gets one row, with its tokens
                                    // joined by commas and a fixed empty-result remark, so it is
                                    // not dropped from the output.
                                    if (queryAnalysisBOList.size() == 0){
                                        QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                        tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                        tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                        tmp.setParticiple(String.join(",",queryAnalysisRspBO.getParticiple()));
                                        tmp.setRemark("查询结果为空！");
                                        writeExcelDataBOList.add(tmp);
                                    }else {
                                        //封装数据
                                        List<QueryAnalysisExcelDataBO> rows = new ArrayList<>();
                                        // One output row is built per product. Only the first row
                                        // carries the query-level columns; flag is cleared after
                                        // that row. For example, three products give three rows,
                                        // and the number, query, tokens and match rates appear
                                        // only on the first.
                                        for (SimplifiedProductInfoBO simplifiedProductInfoBO : queryAnalysisBOList) {
                                            QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                            if (flag){
                                                tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                                tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                                tmp.setParticiple(String.join(",",queryAnalysisRspBO.getParticiple()));
                                                tmp.setAnalyzerCatalogIndexData(String.join(",",queryAnalysisRspBO.getAnalyzerCatalogIndexData()));
                                                tmp.setReCallType(queryAnalysisRspBO.getReCallType());
                                                tmp.setFullTextMatchRate(queryAnalysisRspBO.getFullTextMatchRate());
                                                tmp.setKeyFieldsMatchRate(queryAnalysisRspBO.getKeyFieldsMatchRate());
                                                tmp.setQueryResultType(queryAnalysisRspBO.getQueryResultType());
                                                flag = Boolean.FALSE;
                                            }
                                            tmp.setCommodityName(simplifiedProductInfoBO.getCommodityName());
                                            tmp.setCommodityNameParticiples(String.join(",",simplifiedProductInfoBO.getCommodityNameParticiples()));
                                            tmp.setCatalogAllName(simplifiedProductInfoBO.getCatalogAllName());
                                            tmp.setWeigh(simplifiedProductInfoBO.getWeight().toString());
                                            rows.add(tmp);
                                        }
                                        // The rows are added in one addAll call on the
                                        // synchronized list, which holds its lock for the whole
                                        // call. A query's product rows therefore stay together
                                        // even while other tasks write. Rows of different queries
                                        // appear in the order their tasks finish, not in input
                                        // order.
                                        writeExcelDataBOList.addAll(rows);
                                    }
                                }
                            } catch (Exception e) {
                                // A failed row is only logged and adds nothing to the output. The
                                // remaining rows and the sheet still complete.
                                log.error("单元异步任务失败！"+ e.getMessage());
                            }finally {
                                countDownLatch.countDown();
                            }
                        }
                    };
                    ExecutorProcessPool.getInstance().executeByCustomThread(run,executorService);
                }
                // Blocks until every task of this sheet has counted down. Only then is the list
                // complete enough to be added to the per-sheet results.
                countDownLatch.await();
                writeExcelDataBos.add(writeExcelDataBOList);
            }
            File beforeFile = new File(beforeFilenameDfs);
            writeExcel(beforeFile,writeExcelDataBos,beforeFilename);
            // Logs only the last path segment of the name, e.g. "a/b/report.xlsx" gives
            // "report.xlsx".
            log.info("Search Qa : {} 文件封装完成！",beforeFilename.split("/")
                    [beforeFilename.split("/").length-1]);
        }catch (Exception e){
            e.printStackTrace();
            // Rethrows as a plain Exception whose message is the fixed prefix followed by the
            // cause's message.
            throw new Exception("异步任务失败！"+e.getMessage());
        }finally {
            // Tasks have already finished through the latch unless an exception cut the loop
            // short. shutdown stops the per-call pool from taking new work.
            executorService.shutdown();
        }
    }

    /**
     * @return 按sheet分组的excel数据
     * @description 读取上传的excel文件
     * @param queryAnalysisFileUploadReqBO http传输上来的文件
     * @exception InterruptedException 文件读取失败
     */
    public List<List<QueryAnalysisExcelDataBO>> readExcel(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) throws InterruptedException {
        // The uploaded file is held as a byte array, so it is read from memory. Any failure while
        // opening or reading is turned into an InterruptedException with a fixed message.
        try (InputStream inputStream = new ByteArrayInputStream(queryAnalysisFileUploadReqBO.getFile());){
            List<List<QueryAnalysisExcelDataBO>> excelDataBOList = new ArrayList<>();
            ExcelReader reader = ExcelUtil.getReader(inputStream);
            // 获取sheetCount值
            int sheetCount = 1;
            // sheetCount is fixed at 1, so this loop runs once and yields a single group from the
            // sheet the reader opened.
            for (int i = 0; i < sheetCount; i++) {
                // These aliases map the Chinese header cells for number and search term onto the
                // num and queryConditions fields, so readAll can fill the beans from those
                // columns.
                reader.addHeaderAlias("编号", "num");
                reader.addHeaderAlias("搜索词", "queryConditions");
                List<QueryAnalysisExcelDataBO> excelDataBOS = reader.readAll(QueryAnalysisExcelDataBO.class);
                excelDataBOList.add(excelDataBOS);
            }
            return excelDataBOList;
        }catch (Exception e){
            throw new InterruptedException("文件读取失败！");
        }
    }
    /**
     * @return 返回时间类型string
     * @description 获取当前时间
     */
    public String getNowTime(){
        LocalDateTime nowDateTime = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(
                searchQaConfig.getTimeFormat());
        return nowDateTime.format(dateTimeFormatter);
    }

    /**
     * @return void
     * @description 写出实例
     * @param fileName 文件名
     * @param excelDataBOList 文件内容
     * @exception Exception 异常
     */
    private void writeExcel(File fileName, List<List<QueryAnalysisExcelDataBO>> excelDataBOList,String beforeFilename)
            throws Exception {
        // Writes one sheet per group, then uploads the file, records it and deletes it, in that
        // order. The delete comes last so the file still exists while it is read back into bytes.
        log.info( beforeFilename+"  共有：" + excelDataBOList.size() + " sheet!");
        // 每组数据写到一个sheet，名字为其序号
        for (int i = 0; i < excelDataBOList.size(); i++) {
            // Each group gets a new writer on the same file, with a sheet named by its index, e.g.
            // the first group goes to sheet "0".
            ExcelWriter writer = ExcelUtil.getWriter(fileName,Integer.toString(i));
            log.info("空处理前有: "+ excelDataBOList.get(i).size());
            // Drops null entries from the group before writing and puts the filtered list back in
            // place of the original.
            excelDataBOList.set(i,excelDataBOList.get(i).stream().filter(Objects::nonNull).collect(Collectors.toList()));
            log.info("空处理后有: "+ excelDataBOList.get(i).size());
            try {
                // 自定义标题别名
                writer.addHeaderAlias("num", "编号");
                writer.addHeaderAlias("queryConditions", "搜索词");
                writer.addHeaderAlias("participle", "分词结果");
                writer.addHeaderAlias("weigh", "相关度");
                writer.addHeaderAlias("commodityName", "商品名称");
                writer.addHeaderAlias("catalogAllName", "商品类目");
                writer.addHeaderAlias("analyzerCatalogIndexData", "类目预测");
                writer.addHeaderAlias("reCallType", "reCallType");
                writer.addHeaderAlias("keyFieldsMatchRate", "keyFieldsMatchRate");
                writer.addHeaderAlias("fullTextMatchRate", "fullTextMatchRate");
                writer.addHeaderAlias("queryResultType", "queryResultType");
                writer.addHeaderAlias("remark", "备注");
                writer.addHeaderAlias("commodityNameParticiples", "商品名称分词");
                // Index -1 applies the width of 15 to all columns.
                writer.setColumnWidth(-1, 15);
                // 写出数据并带标题行
                writer.write(excelDataBOList.get(i), true);
            }catch (Exception e){
                log.error(e.getMessage());
                throw e;
            }finally {
                // Closing the writer in the finally block writes out the sheet, and it runs even
                // when writing fails.
                writer.close();
            }
        }
        QueryAnalysisFileUploadReqBO fileBo = new QueryAnalysisFileUploadReqBO();
        // Reads the finished file back in 1024-byte chunks into memory, and sets the bytes and the
        // result name on the upload request.
        try(FileInputStream fis = new FileInputStream(fileName)) {
            try(ByteArrayOutputStream bos = new ByteArrayOutputStream(1024)){
                byte[] b = new byte[1024]; // 每次读取的文件块的大小
                int n = 0;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                byte[] data = bos.toByteArray();
                fileBo.setFile(data);
                fileBo.setFileName(beforeFilename);
            }
        }catch (Exception e){
            // A read failure is only printed, and the upload and database insert below still run.
            e.printStackTrace();
        }
        // The URL returned by the upload is what the database record points to.
        String url = queryAnalysisSingleService.fileUpload(fileBo);
        //写入数据库
        InsertFileDataBO insertFileDataBO = new InsertFileDataBO();
        insertFileDataBO.setId(ID_WORKER.nextId());
        insertFileDataBO.setFilename(beforeFilename);
        insertFileDataBO.setFileurl(url);
        // Marks this record as a "before" result file.
        insertFileDataBO.setCategory("before");
        queryAnalysisSingleService.insertFileData(insertFileDataBO);
        //删除原临时文件
        MultipartFileToFileUtil.delteTempFile(fileName);
    }

}
