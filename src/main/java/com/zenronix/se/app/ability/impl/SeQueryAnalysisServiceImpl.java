/*
 * Exposes HTTP endpoints that analyse search queries, either one at a time or in bulk from an
 * uploaded Excel workbook whose analysis runs in the background. A single analysis tokenizes the
 * query, runs the app search and then tokenizes each returned product name. A bulk upload
 * validates the workbook, stores the original with a record of category "after", and starts a
 * thread. That thread reads each sheet, runs the single analysis for every query row on a pool,
 * writes a result workbook sheet by sheet, uploads it and records it with category "before".
 * Listing and deleting stored file records is passed straight to the query analysis service.
 */
package com.zenronix.se.app.ability.impl;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;
import cn.hutool.poi.excel.WorkbookUtil;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.app.ability.SeAppQueryService;
import com.zenronix.se.app.ability.SeQueryAnalysisService;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.qa.InsertFileDataBO;
import com.zenronix.se.base.ability.bo.qa.SimplifiedProductInfoBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisSearchGoodsReqBO;
import com.zenronix.se.base.ability.bo.qa.rsp.QueryAnalysisRspBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.base.util.ExecutorServiceFactory;
import com.zenronix.se.search.ability.QueryAnalysisService;
import com.zenronix.se.search.sort.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.sort.bo.QueryAnalysisExcelDataBO;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;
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

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.app.ability.SeQueryAnalysisService")
public class SeQueryAnalysisServiceImpl implements SeQueryAnalysisService {
    private static final Logger log = LoggerFactory.getLogger(SeQueryAnalysisServiceImpl.class);
    /**
     * Shared by all requests. Its id, turned into a decimal string in saveAfterFile, is the common
     * part of every name derived for one upload and of that upload's worker thread name.
     */
    private static final SnowflakeIdWorker FILE_ID_WORKER = new SnowflakeIdWorker(0, 0);
    @Autowired
    private QueryAnalysisService queryAnalysisService;
    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleAtomService;
    @Autowired
    private SeAppQueryService seAppQueryService;

    /**
     * Used here only to read the default channel type that every tokenizing call in singleAnalysis
     * receives.
     */
    @Autowired
    private CacheClient cacheClient;

    /**
     * 单字/词查询分析
     *
     * @param queryAnalysisSearchGoodsReqBO
     * @return
     * @throws Exception
     */
    @PostMapping("singleAnalysis")
    public QueryAnalysisRspBO singleAnalysis(@RequestBody QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO) throws Exception {
        // Callers, including the bulk workers in taskData, read respCode instead of catching
        // exceptions: "0000" on success, "9999" when anything in the try block fails.
        QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
        try {
            QueryAnalysisReqBO queryAnalysisReqBO = new QueryAnalysisReqBO();
            queryAnalysisReqBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
            // This one cached value is passed to every tokenizing call of the request, both for
            // the query and for each product name.
            Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
            // These are the tokens of the query itself; they end up in the participle field of the
            // response.
            List<String> participle = queryAnalysisSingleAtomService.getQueryAnalysisParticiple(queryAnalysisReqBO, seChannelType);

            SeAppSearchReqBO seAppSearchReqBO = new SeAppSearchReqBO();
            seAppSearchReqBO.setQueryStr(queryAnalysisSearchGoodsReqBO.getQueryStr());
            SeAppSearchRspBO searchRspBO = seAppQueryService.search(seAppSearchReqBO);
            List<SimplifiedProductInfoBO> simplifiedProductInfoBOList = new ArrayList<>();// 简化后的商品信息列表
            // With no response or an empty SKU list, the result list stays empty; in the bulk run
            // this produces the "查询结果为空！" row.
            if (searchRspBO != null && searchRspBO.getSkuList().isEmpty() == Boolean.FALSE) {
                // Each SKU costs one more tokenizing call, so n products mean n + 1 calls in
                // total, e.g. 11 calls for 10 products. Results keep the order of the search's SKU
                // list.
                for (SeQuerySkuBO seQuerySkuBO : searchRspBO.getSkuList()) {
                    SimplifiedProductInfoBO productInfo = new SimplifiedProductInfoBO();
                    productInfo.setWeight(seQuerySkuBO.getWeight());
                    productInfo.setCommodityName(seQuerySkuBO.getSkuName());
                    productInfo.setCatalogAllName(seQuerySkuBO.getCatalogAllName());
                    // 获取分词结果
                    QueryAnalysisReqBO commodityAnalysisReq = new QueryAnalysisReqBO();
                    commodityAnalysisReq.setQueryConditions(productInfo.getCommodityName());
                    List<String> commodityParticiple = queryAnalysisSingleAtomService.getQueryAnalysisParticiple(commodityAnalysisReq, seChannelType);
                    productInfo.setCommodityNameParticiples(commodityParticiple);
                    simplifiedProductInfoBOList.add(productInfo);
                }
            }
            queryAnalysisRspBO.setRespCode("0000");
            queryAnalysisRspBO.setRespDesc("分析成功");
            queryAnalysisRspBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
            queryAnalysisRspBO.setParticiple(participle);
            queryAnalysisRspBO.setQueryResults(simplifiedProductInfoBOList);
            log.info("查询词分析完成: {}, 结果数量: {}", queryAnalysisSearchGoodsReqBO.getQueryStr(), simplifiedProductInfoBOList.size());
        } catch (Exception e) {
            log.error("查询词分析失败: {}", queryAnalysisSearchGoodsReqBO.getQueryStr(), e);
            // taskData tests for exactly this code so it can write an error row instead of product
            // rows.
            queryAnalysisRspBO.setRespCode("9999");
            // The exception message is appended here; taskData later strips any
            // "java.lang.Exception: " prefix from this description.
            queryAnalysisRspBO.setRespDesc("分析失败: " + e.getMessage());
            queryAnalysisRspBO.setQueryConditions(queryAnalysisSearchGoodsReqBO.getQueryStr());
            // Empty lists are set rather than left unset, so the error response has the same shape
            // as a success with no hits.
            queryAnalysisRspBO.setParticiple(new ArrayList<>());
            queryAnalysisRspBO.setQueryResults(new ArrayList<>());
        }
        return queryAnalysisRspBO;
    }

    /**
     * 文件上传
     *
     * @param queryAnalysisFileUploadReqBO
     * @return
     */
    @PostMapping("fileUpload")
    public QueryAnalysisRspBO fileUpload(@RequestBody QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) {
        try {
            // The checks run in this order and the first failure wins. Each throws only to carry
            // its message to the catch below, which turns it into a "9999" response.
            if (queryAnalysisFileUploadReqBO == null) {
                throw new Exception("上传请求参数不能为空");
            }
            // ObjectUtils.isEmpty is true for both a null and a zero-length byte array.
            if (ObjectUtils.isEmpty(queryAnalysisFileUploadReqBO.getFile())) {
                throw new Exception("上传文件内容不能为空");
            }
            if (queryAnalysisFileUploadReqBO.getFileName() == null || queryAnalysisFileUploadReqBO.getFileName().trim().isEmpty()) {
                throw new Exception("文件名不能为空");
            }
            // 验证文件格式
            String fileName = queryAnalysisFileUploadReqBO.getFileName().toLowerCase();
            if (!fileName.endsWith(".xlsx") && !fileName.endsWith(".xls")) {
                throw new Exception("只支持Excel文件格式(.xlsx, .xls)");
            }
            
            log.info("开始处理查询词分析文件上传: {}", queryAnalysisFileUploadReqBO.getFileName());
            // This returns as soon as the original is stored and the analysis thread has started;
            // the result file appears later.
            return saveAfterFile(queryAnalysisFileUploadReqBO);
        } catch (Exception e) {
            log.error("查询词分析文件上传失败: {}", e.getMessage(), e);
            QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc("文件上传失败: " + e.getMessage());
            return queryAnalysisRspBO;
        }
    }

    /**
     * 按类别删除查询分析文件
     */
    @PostMapping("deleteByCategory")
    public RspUccBo deleteByCategory(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        // Records written by this class use the category "after" for the uploaded original and
        // "before" for the generated result file.
        return queryAnalysisService.deleteByCategory(queryAnalysisFilesListReqBO);
    }

    /**
     * 查询分析文件列表查询
     */
    @PostMapping("filesList")
    public RspPage<QueryAnalysisFilesListPO> filesList(@RequestBody QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        return queryAnalysisService.filesList(queryAnalysisFilesListReqBO);
    }

    /**
     * Stores the uploaded original and starts the bulk analysis of the same bytes. All four names
     * share the day from getNowTime and one id. The two "Dfs" names drop the base name and keep
     * only the last dot-separated part; for "a.b.xls" with day D and id 42 this gives
     * "D_42_a.b.xls" and "D_42.xls". Each pair holds equal strings unless the day changes between
     * the getNowTime calls.
     */
    public QueryAnalysisRspBO saveAfterFile(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) {
        QueryAnalysisRspBO queryAnalysisRspBO = new QueryAnalysisRspBO();
        try {
            String snowflakes = Long.toString(FILE_ID_WORKER.nextId());
            // split takes a regex, so the dot is escaped. The last piece is the extension as
            // given, e.g. "XLSX" keeps its case; fileUpload has already required a .xls or .xlsx
            // ending.
            String[] files = queryAnalysisFileUploadReqBO.getFileName().split("\\.");
            String fileType = files[files.length - 1];
            String afterFilename = getNowTime() + "_" + snowflakes + "_" + queryAnalysisFileUploadReqBO.getFileName();
            String afterFilenameDfs = getNowTime() + "_" + snowflakes + "." + fileType;
            String beforeFilename = getNowTime() + "_" + snowflakes + "_" + queryAnalysisFileUploadReqBO.getFileName();
            String beforeFilenameDfs = getNowTime() + "_" + snowflakes + "." + fileType;

            // The task captures the request and the "before" names, so it reads the same byte
            // array that is uploaded below.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    try {
                        log.info("开始异步处理查询词分析文件: {}", beforeFilename);
                        // beforeFilenameDfs becomes the local path of the generated workbook, and
                        // beforeFilename becomes its stored name.
                        taskData(queryAnalysisFileUploadReqBO, beforeFilename, beforeFilenameDfs);
                        log.info("异步处理查询词分析文件完成: {}", beforeFilename);
                    } catch (Exception e) {
                        // Failures here only reach the log, because the client has already
                        // received its response.
                        log.error("异步执行查询分析失败: {}", beforeFilename, e);
                    }
                }
            };
            // One dedicated thread per upload, started before the original is stored, so the
            // analysis runs even if the upload or record insert below fails.
            Thread thread = new Thread(run);
            thread.setName("QueryAnalysis-" + snowflakes);
            thread.start();

            // 设置FileBo
            QueryAnalysisFileUploadReqBO fileBo = new QueryAnalysisFileUploadReqBO();
            fileBo.setFile(queryAnalysisFileUploadReqBO.getFile());
            fileBo.setFileName(afterFilenameDfs);

            String url = queryAnalysisSingleAtomService.fileUpload(fileBo);
            InsertFileDataBO insertFileDataBO = new InsertFileDataBO();
            // The record id comes from a new worker rather than FILE_ID_WORKER, so it is not the
            // id that appears in the file names.
            insertFileDataBO.setId(new SnowflakeIdWorker(0, 0).nextId());
            insertFileDataBO.setFileurl(url);
            insertFileDataBO.setFilename(afterFilename);
            insertFileDataBO.setCategory("after");
            int num = queryAnalysisSingleAtomService.insertFileData(insertFileDataBO);
            // A non-positive row count is reported as "9999", even though the original is already
            // stored and the analysis thread keeps running.
            if (num <= 0) {
                throw new Exception("数据库记录保存失败");
            }
            queryAnalysisRspBO.setRespCode("0000");
            queryAnalysisRspBO.setRespDesc("上传成功，文件正在后台分析中");
            // Taken from beforeFilename, so the client gets the exact
            // name the result file is stored under.
            queryAnalysisRspBO.setDownloadFileName(beforeFilename);
            // Here the echoed query conditions hold the original file name, not a query.
            queryAnalysisRspBO.setQueryConditions(queryAnalysisFileUploadReqBO.getFileName());
            log.info("查询词分析文件上传成功: {}, 文件ID: {}, 异步任务已启动", queryAnalysisRspBO.getDownloadFileName(), snowflakes);
            return queryAnalysisRspBO;
        } catch (Exception e) {
            log.error("查询词分析文件保存失败: {}", queryAnalysisFileUploadReqBO.getFileName(), e);
            queryAnalysisRspBO.setRespCode("9999");
            queryAnalysisRspBO.setRespDesc("文件保存失败: " + e.getMessage());
            queryAnalysisRspBO.setQueryConditions(queryAnalysisFileUploadReqBO.getFileName());
            return queryAnalysisRspBO;
        }
    }

    /**
     * Runs in the upload's background thread. It reads every sheet and analyses each sheet's rows
     * in parallel, moving to the next sheet only after all rows of the current one finish, so
     * output sheets match input sheets by position. Any failure is rethrown as a new Exception
     * whose message starts with "异步任务失败！".
     */
    public void taskData(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO, String beforeFilename, String beforeFilenameDfs) throws Exception {
        try {
            List<List<QueryAnalysisExcelDataBO>> excelDataBos = readExcel(queryAnalysisFileUploadReqBO);
            List<List<QueryAnalysisExcelDataBO>> writeExcelDataBos = new LinkedList<>();
            // 创建线程池处理任务
            ExecutorService executorService = ExecutorServiceFactory.getInstance().createCustomThreadPool(10);
            for (List<QueryAnalysisExcelDataBO> queryAnalysisExcelDataBOList : excelDataBos) {
                // 多个线程并发写入，需使用同步列表
                List<QueryAnalysisExcelDataBO> writeExcelDataBOList = Collections.synchronizedList(new LinkedList<>());
                // One count per input row. Each worker counts down in its finally block, so the
                // await below returns even when rows fail, and an empty sheet gives a count of
                // zero that does not block.
                CountDownLatch countDownLatch = new CountDownLatch(queryAnalysisExcelDataBOList.size());
                for (QueryAnalysisExcelDataBO queryAnalysisExcelDataBO : queryAnalysisExcelDataBOList) {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                QueryAnalysisSearchGoodsReqBO queryAnalysisSearchGoodsReqBO = new QueryAnalysisSearchGoodsReqBO();
                                queryAnalysisSearchGoodsReqBO.setQueryStr(queryAnalysisExcelDataBO.getQueryConditions());
                                queryAnalysisSearchGoodsReqBO.setPageSize(10);
                                // This calls the endpoint method directly, so its error handling
                                // applies: failures normally come back as code "9999" rather than
                                // as exceptions.
                                QueryAnalysisRspBO queryAnalysisRspBO = singleAnalysis(queryAnalysisSearchGoodsReqBO);
                                // An error row holds only the number, the query and the cleaned
                                // description.
                                if ("9999".equals(queryAnalysisRspBO.getRespCode())) {
                                    QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                    tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                    tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                    tmp.setRemark(queryAnalysisRspBO.getRespDesc()
                                            .replace("java.lang.Exception: ",""));
                                    writeExcelDataBOList.add(tmp);
                                } else {
                                    List<SimplifiedProductInfoBO> queryAnalysisBOList = queryAnalysisRspBO.getQueryResults();
                                    // Only the first product row of a query carries the
                                    // query-level columns; later rows hold only product columns.
                                    // For example, a query with 3 hits gives 3 rows, and only the
                                    // first also shows the number, query and tokens.
                                    boolean flag = Boolean.TRUE;
                                    // A successful search with no products still yields one row,
                                    // holding the tokens and a remark.
                                    if (queryAnalysisBOList.size() == 0) {
                                        QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                        tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                        tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                        tmp.setParticiple(String.join(",", queryAnalysisRspBO.getParticiple()));
                                        tmp.setRemark("查询结果为空！");
                                        writeExcelDataBOList.add(tmp);
                                    } else {
                                        for (SimplifiedProductInfoBO simplifiedProductInfoBO : queryAnalysisBOList) {
                                            QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                            if (flag) {
                                                tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                                tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                                tmp.setParticiple(String.join(",", queryAnalysisRspBO.getParticiple()));
                                                if (queryAnalysisRspBO.getAnalyzerCatalogIndexData() != null) {
                                                    tmp.setAnalyzerCatalogIndexData(String.join(",", queryAnalysisRspBO.getAnalyzerCatalogIndexData()));
                                                }
                                                tmp.setReCallType(queryAnalysisRspBO.getReCallType());
                                                if (queryAnalysisRspBO.getFullTextMatchRate() != null) {
                                                    tmp.setFullTextMatchRate(queryAnalysisRspBO.getFullTextMatchRate());
                                                }
                                                if (queryAnalysisRspBO.getKeyFieldsMatchRate() != null) {
                                                    tmp.setKeyFieldsMatchRate(queryAnalysisRspBO.getKeyFieldsMatchRate());
                                                }
                                                if (queryAnalysisRspBO.getQueryResultType() != null) {
                                                    tmp.setQueryResultType(queryAnalysisRspBO.getQueryResultType());
                                                }
                                                flag = Boolean.FALSE;
                                            }
                                            tmp.setCommodityName(simplifiedProductInfoBO.getCommodityName());
                                            if (simplifiedProductInfoBO.getCommodityNameParticiples() != null) {
                                                tmp.setCommodityNameParticiples(String.join(",", simplifiedProductInfoBO.getCommodityNameParticiples()));
                                            }
                                            tmp.setCatalogAllName(simplifiedProductInfoBO.getCatalogAllName());
                                            // a product without a weight (the sort chain computed
                                            // none) is written with an empty weight
                                            tmp.setWeigh(Objects.toString(simplifiedProductInfoBO.getWeight(), ""));
                                            writeExcelDataBOList.add(tmp);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Reached on exceptions outside singleAnalysis's own handling; a
                                // row is still written, with the message as its remark.
                                log.error("单元异步任务失败！" + e.getMessage(), e);
                                QueryAnalysisExcelDataBO tmp = new QueryAnalysisExcelDataBO();
                                tmp.setNum(queryAnalysisExcelDataBO.getNum());
                                tmp.setQueryConditions(queryAnalysisExcelDataBO.getQueryConditions());
                                tmp.setRemark("单元异步任务失败！" + e.getMessage());
                                writeExcelDataBOList.add(tmp);
                            } finally {
                                countDownLatch.countDown();
                            }
                        }
                    };
                    // Work is submitted through the shared ExecutorProcessPool helper onto this
                    // upload's pool.
                    ExecutorProcessPool.getInstance().executeByCustomThread(run, executorService);
                }
                // Blocks the background thread until every row of the sheet is done; the list is
                // complete only after this returns.
                countDownLatch.await();
                writeExcelDataBos.add(writeExcelDataBOList);
            }
            // Every sheet was already awaited, so no rows are pending when the pool shuts down.
            executorService.shutdown();
            // 写入Excel文件
            File beforeFile = new File(beforeFilenameDfs);
            writeExcel(beforeFile, writeExcelDataBos, beforeFilename);
            // Logs only the part of the stored name after its last slash.
            log.info("Search Qa : {} 文件封装完成！", beforeFilename.split("/")[beforeFilename.split("/").length - 1]);
        } catch (
                Exception e) {
            e.printStackTrace();
            throw new Exception("异步任务失败！" + e.getMessage());
        }
    }

    /**
     * Turns the uploaded bytes into one list per sheet, in sheet order. A sheet that fails to
     * parse becomes an empty list rather than being skipped, which keeps positions aligned with
     * the output workbook. A failure to open the workbook is rethrown as an InterruptedException
     * carrying the message.
     */
    public List<List<QueryAnalysisExcelDataBO>> readExcel(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) throws InterruptedException {
        try (InputStream inputStream = new ByteArrayInputStream(queryAnalysisFileUploadReqBO.getFile())) {
            List<List<QueryAnalysisExcelDataBO>> excelDataBOList = new ArrayList<>();

            // 使用Hutool读取Excel文件
            Workbook workbook = WorkbookUtil.createBook(inputStream);

            // 获取所有工作表
            int sheetCount = workbook.getNumberOfSheets();
            log.info("开始解析Excel文件，共 {} 个工作表", sheetCount);

            // 解析每个工作表
            for (int i = 0; i < sheetCount; i++) {
                Sheet sheet = workbook.getSheetAt(i);

                try {
                    // 使用Hutool的ExcelReader读取数据
                    ExcelReader sheetReader = new ExcelReader(sheet);

                    // 支持多种可能的列名
                    sheetReader.addHeaderAlias("编号", "num");
                    sheetReader.addHeaderAlias("搜索词", "queryConditions");
                    sheetReader.addHeaderAlias("查询词", "queryConditions");
                    sheetReader.addHeaderAlias("查询词(queryStr)", "queryConditions");
                    sheetReader.addHeaderAlias("queryStr", "queryConditions");

                    // 直接使用Hutool读取到BO类
                    List<QueryAnalysisExcelDataBO> excelDataBOS = sheetReader.readAll(QueryAnalysisExcelDataBO.class);

                    // 过滤空值并验证数据
                    if (excelDataBOS != null && !excelDataBOS.isEmpty()) {
                        // 过滤掉queryConditions为空的记录
                        excelDataBOS = excelDataBOS.stream()
                                .filter(data -> data != null && data.getQueryConditions() != null &&
                                        !data.getQueryConditions().trim().isEmpty())
                                .collect(java.util.stream.Collectors.toList());

                        log.info("工作表 {} 解析成功，有效数据 {} 条", i + 1, excelDataBOS.size());
                    } else {
                        log.warn("工作表 {} 无有效数据", i + 1);
                    }

                    excelDataBOList.add(excelDataBOS);
                } catch (Exception e) {
                    log.error("解析工作表 {} 失败", i + 1, e);
                    // The empty list keeps this sheet's slot, so later sheets keep their
                    // positions.
                    excelDataBOList.add(new ArrayList<>());
                }
            }


            log.info("Excel文件解析完成，共处理 {} 个工作表", excelDataBOList.size());
            return excelDataBOList;

        } catch (Exception e) {
            log.error("Excel文件读取失败", e);
            // The caller sees an InterruptedException for any read failure, not only for
            // interruptions; taskData then wraps it again.
            throw new InterruptedException("文件读取失败: " + e.getMessage());
        }
    }

    /**
     * Returns only the current day in yyyy-MM-dd form with no time part, so names made on the same
     * day differ only by their id.
     */
    public String getNowTime() {
        // 创建一个表示当前日期和时间的 LocalDateTime 对象
        LocalDateTime nowDateTime = LocalDateTime.now();
        // 创建一个格式化器，设置日期格式
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // 使用格式化器格式化当前日期
        String formattedDateTime = nowDateTime.format(dateTimeFormatter);
        // 返回格式化后的日期
        return formattedDateTime;
    }

    /**
     * 写出分析结果文件并上传
     *
     * @param fileName
     * @param excelDataBOList
     * @param beforeFilename
     * @throws Exception
     */
    private void writeExcel(File fileName, List<List<QueryAnalysisExcelDataBO>> excelDataBOList, String beforeFilename) throws Exception {
        // Writes one sheet per inner list, then uploads the finished file under beforeFilename and
        // records it with category "before". The local file is deleted afterwards whether or not
        // the upload succeeds.
        log.info(beforeFilename + "  共有：" + excelDataBOList.size() + " sheet!");
        for (int i = 0; i < excelDataBOList.size(); i++) {
            // Each pass opens a writer on the same file and selects a sheet named by the list
            // index, so the third input sheet becomes sheet "2"; close writes the workbook back to
            // the file.
            ExcelWriter writer = ExcelUtil.getWriter(fileName, Integer.toString(i));
            log.info("空处理前有: " + excelDataBOList.get(i).size());
            // Null entries are dropped and the cleaned list is stored back, so the count logged
            // next is the one that gets written.
            excelDataBOList.set(i, excelDataBOList.get(i).stream().filter(Objects::nonNull).collect(Collectors.toList()));
            log.info("空处理后有: " + excelDataBOList.get(i).size());
            try {
                // 设置中文别名
                writer.addHeaderAlias("num", "编号");
                writer.addHeaderAlias("queryConditions", "查询词(queryStr)");
                writer.addHeaderAlias("participle", "分词结果");
                writer.addHeaderAlias("weigh", "权重(weight)");
                writer.addHeaderAlias("commodityName", "商品名称(skuName)");
                writer.addHeaderAlias("catalogAllName", "类目路径(manageCatalogPathName)");
                writer.addHeaderAlias("commodityNameParticiples", "商品名称分词");
                writer.addHeaderAlias("analyzerCatalogIndexData", "类目预测");
                writer.addHeaderAlias("reCallType", "召回类型");
                writer.addHeaderAlias("keyFieldsMatchRate", "关键字段匹配率");
                writer.addHeaderAlias("fullTextMatchRate", "全文匹配率");
                writer.addHeaderAlias("queryResultType", "查询结果类型");
                writer.addHeaderAlias("remark", "备注");
                writer.setColumnWidth(0, 10); // num column
                writer.setColumnWidth(1, 25); // queryConditions column
                writer.setColumnWidth(2, 30); // participle column
                writer.setColumnWidth(3, 15); // weigh column
                writer.setColumnWidth(4, 30); // commodityName column
                writer.setColumnWidth(5, 40); // catalogAllName column
                writer.setColumnWidth(6, 30); // commodityNameParticiples column
                writer.setColumnWidth(7, 20); // analyzerCatalogIndexData column
                writer.setColumnWidth(8, 15); // reCallType column
                writer.setColumnWidth(9, 20); // keyFieldsMatchRate column
                writer.setColumnWidth(10, 20); // fullTextMatchRate column
                writer.setColumnWidth(11, 20); // queryResultType column
                writer.setColumnWidth(12, 30); // remark column
                // 使用Hutool写入数据，true表示写出表头
                writer.write(excelDataBOList.get(i), true);
            } catch (Exception e) {
                // A failed sheet is only logged; the remaining sheets and the upload still go
                // ahead.
                log.error("Excel写入失败: {}", e.getMessage(), e);
            } finally {
                // 确保writer正确关闭
                writer.close();
            }
        }
        // The finished workbook is read fully into memory for the upload call.
        QueryAnalysisFileUploadReqBO fileBo = new QueryAnalysisFileUploadReqBO();
        try (FileInputStream fis = new FileInputStream(fileName);
             ByteArrayOutputStream bos = new ByteArrayOutputStream(1024)) {

            byte[] b = new byte[1024];
            int n;
            // Copies in 1024-byte chunks; n is the count actually read, so the last partial chunk
            // is copied exactly.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] data = bos.toByteArray();
            fileBo.setFile(data);
            fileBo.setFileName(beforeFilename);
            // 上传文件
            log.info("开始上传分析结果文件: {}", beforeFilename);
            String url = queryAnalysisSingleAtomService.fileUpload(fileBo);
            // 将文件上传地址和文件名写入数据库
            InsertFileDataBO insertFileDataBO = new InsertFileDataBO();
            // Another new worker, so the record id is independent of the id in the file names.
            insertFileDataBO.setId(new SnowflakeIdWorker(0, 0).nextId());
            insertFileDataBO.setFilename(beforeFilename);
            insertFileDataBO.setFileurl(url);
            insertFileDataBO.setCategory("before");
            int num = queryAnalysisSingleAtomService.insertFileData(insertFileDataBO);
            // A failed insert only logs a warning here, while saveAfterFile reports the same
            // outcome to the client as an error.
            if (num > 0) {
                log.info("分析结果文件上传成功: {}, URL: {}, 数据库记录已保存", beforeFilename, url);
            } else {
                log.warn("分析结果文件上传成功，但数据库记录保存失败: {}", beforeFilename);
            }
        } catch (Exception e) {
            log.error("分析结果文件上传失败: {}", beforeFilename, e);
            // Rethrown so that taskData's catch wraps it and the background runnable logs it.
            throw new Exception("分析结果文件上传失败: " + e.getMessage());
        } finally {
            // 删除本地生成的临时文件
            MultipartFileToFileUtil.delteTempFile(fileName);
        }
    }

}
