/*
 * Serves the admin endpoints that list, add, change, enable or disable, delete, export and import
 * frequent-used words, passing each request to SearchFrequentUsedWordsService. The list, add,
 * update, status, delete and export endpoints first reject a request whose bound parameters fail
 * validation. The add, update, status, delete, import and CSV endpoints write an operation-log
 * entry only after the service call returns. Excel import checks the template and parses the rows,
 * then takes a distributed lock in the cache before it hands the rows to the service. The client
 * then polls the progress endpoint, which reads a progress object through the same cache client.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchFrequentUsedWordsService;
import com.zenronix.se.manage.bo.ImportFrequentUsedWordsRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.JedisHelper;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.enums.OperModeEnum;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 频用词管理
 *
 **/
@RestController
@RequestMapping(value = "/search/v3/data/frequentUsedWords")
@ResponseResultBody // 统一返回值包装
public class SearchFrequentUsedWordsController {
    private static final Logger log = LoggerFactory.getLogger(SearchFrequentUsedWordsController.class);

    @Autowired
    private SearchFrequentUsedWordsService searchFrequentUsedWordsService;

    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;

    /**
     * Shared by the import lock and the progress lookup, so both endpoints must use the same
     * cache.
     */
    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private OperLogService operLogService;

    /**
     * 查询频用词列表
     *
     * @param searchFrequentUsedWordsReqBO
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/queryFrequentUsedWordsList", method = RequestMethod.POST)
    public Object queryFrequentUsedWordsList(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO,
                                             BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            // Only the first binding error's default message is reported; any further errors are
            // dropped.
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return searchFrequentUsedWordsService.queryFrequentUsedWordsList(searchFrequentUsedWordsReqBO);
    }

    /**
     * 新增频用词信息
     *
     * @param searchFrequentUsedWordsReqBO
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/addFrequentUsedWordsInfo", method = RequestMethod.POST)
    public Object addFrequentUsedWordsInfo(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO,
                                           BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The log entry below is built only after this returns, so an add that throws leaves no
        // log record.
        searchFrequentUsedWordsService.addFrequentUsedWordsInfo(searchFrequentUsedWordsReqBO);
        //记录日志
        SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
        swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
        swapInsertOperLogReqBO.setOperType("A");
        swapInsertOperLogReqBO.setOperContent("新增频用词:" + searchFrequentUsedWordsReqBO.getFWord());
        operLogService.insertOperLog(swapInsertOperLogReqBO);

        return null;
    }

    /**
     * 修改频用词信息
     *
     * @param searchFrequentUsedWordsReqBO
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/updateFrequentUsedWordsInfo", method = RequestMethod.POST)
    public Object updateFrequentUsedWordsInfo(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO,
                                              BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsService.updateFrequentUsedWordsInfo(searchFrequentUsedWordsReqBO);
        //记录日志
        SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
        swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
        swapInsertOperLogReqBO.setOperType("M");
        // Old and new category names come from the request, not from stored data, e.g. word apple
        // moved from fruit to food logs "修改频用词:apple,频用词类目：[改变前：fruit,改变后：food]".
        swapInsertOperLogReqBO.setOperContent("修改频用词:"
                + searchFrequentUsedWordsReqBO.getFWord()
                + ",频用词类目：[改变前：" + searchFrequentUsedWordsReqBO.getOldTypeName()
                + ",改变后：" + searchFrequentUsedWordsReqBO.getNewTypeName() + "]");
        operLogService.insertOperLog(swapInsertOperLogReqBO);
        return null;
    }


    /**
     * 更改频用词信息状态
     *
     * @param searchFrequentUsedWordsReqBO
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/updateFrequentUsedWordsStatus", method = RequestMethod.POST)
    public Object updateFrequentUsedWordsStatus(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO,
                                                BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsService.updateFrequentUsedWordsStatus(searchFrequentUsedWordsReqBO);
        //记录日志
        SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
        swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
        // A status of 1 logs as enable with type O; any other value logs as disable with type C.
        if (searchFrequentUsedWordsReqBO.getFStatus() == 1) {
            swapInsertOperLogReqBO.setOperType("O");
            swapInsertOperLogReqBO.setOperContent("启用频用词-id=" + searchFrequentUsedWordsReqBO.getFWord());
        } else {
            swapInsertOperLogReqBO.setOperType("C");
            swapInsertOperLogReqBO.setOperContent("停用频用词-id=" + searchFrequentUsedWordsReqBO.getFWord());
        }
        operLogService.insertOperLog(swapInsertOperLogReqBO);
        return null;

    }

    /**
     * 删除频用词
     *
     * @param searchFrequentUsedWordsReqBO
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/deleteFrequentUsedWordsInfo", method = RequestMethod.POST)
    public Object deleteFrequentUsedWordsInfo(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO,
                                              BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsService.deleteFrequentUsedWordsInfo(searchFrequentUsedWordsReqBO);
        //记录日志
        SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
        swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
        swapInsertOperLogReqBO.setOperType("D");
        // The log text carries the word value from the request.
        swapInsertOperLogReqBO.setOperContent("删除频用词-id=" + searchFrequentUsedWordsReqBO.getFWord());
        operLogService.insertOperLog(swapInsertOperLogReqBO);
        return null;
    }


    /**
     * 导出频用词
     */

    @RequestMapping(value = "/exportFrequentUsedWords", method = RequestMethod.POST)
    public Object exportList(@Valid SearchFrequentUsedWordsReqBO searchFrequentUsedWordsReqBO, BindingResult bindingResult) {
        //后台校验
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Unlike the CSV download, this export writes no operation-log entry.
        return searchFrequentUsedWordsService.exportFrequentUsedWords(searchFrequentUsedWordsReqBO);
    }


    /**
     * 导入频用词
     */
    @RequestMapping(value = "/importFrequentUsedWords", method = RequestMethod.POST)
    public void importFrequentUsedWords(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Every failure in this block, including the business exceptions thrown below, is turned
        // into a JSON body with code 9999 and the exception message, so the caller must check the
        // code field rather than the HTTP status.
        try {
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, String> res = new HashMap<>();
            // 解析excel
            //使用xlsUtil进行解析处理
            Workbook work = XlsUtil.readXls(request);
            // A null workbook means the request held no readable Excel file.
            if (work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }
            // checkTemplate returns the same workbook when the header matches and null otherwise.
            work = checkTemplate(work);
            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);

            // Empty uploads are rejected before the lock is requested, so they never block a real
            // import.
            if (cList == null || cList.size() <= 0) {
                throw new ZTBusinessException("导入的内容为空!");
            }
            // 分布式锁判断
            Boolean flag = JedisHelper.tryGetDistributedLock(cacheClient, "import_frequent_used_words_lock",
                    false, null);
            // When another import already holds the lock, this request fails without touching that
            // lock.
            if (!flag) {
                log.error("---------频用词导入其他进程正在执行，直接返回----------");
                throw new ZTBusinessException("有频用词导入任务正在执行，请稍后重试!");
            }
            // On success the lock is not released here, so later imports are refused until it is
            // released elsewhere.
            try {
                // 执行导入业务方法，失败时释放锁
                searchFrequentUsedWordsService.importFrequentUsedWords(cList);
            } catch (Exception e) {
                JedisHelper.releaseDistributedLock(cacheClient, "import_frequent_used_words_lock", null);
                // Rethrown so the outer catch reports the failure to the client as code 9999.
                throw e;
            }
            // Reaching this point means the service call returned without throwing.
            // The client polls importFrequentUsedWordsSchedule for progress.
            res.put("code", "0");
            res.put("message", "上传成功，频用词导入中。。。。。。");

            // 添加操作日志
            SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
            swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
            swapInsertOperLogReqBO.setOperType("I");
            swapInsertOperLogReqBO.setOperContent("导入频用词");
            // If logging throws, the client gets code 9999 even though the rows were already
            // handed to the service and the lock is still held.
            operLogService.insertOperLog(swapInsertOperLogReqBO);
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        } catch (Exception e) {
            // The error is only printed to standard error, not sent to the class logger.
            e.printStackTrace();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, String> res = new HashMap<>();
            res.put("code", "9999");
            res.put("message", "上传失败:" + e.getMessage());
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        }

    }


    /**
     * 查询导入任务执行进度
     *
     * @return
     */
    @RequestMapping(value = "/importFrequentUsedWordsSchedule", method = RequestMethod.POST)
    public Object importFrequentUsedWordsSchedule() {
        try {
            // Reads whatever progress object is stored under the import response key; its message
            // and counts are left as stored.
            ImportFrequentUsedWordsRspBO rspBO =
                    (ImportFrequentUsedWordsRspBO) cacheClient.get(Constants.ImportRspKey.frequentUsedWords_lockKey_rspKey,
                            ImportFrequentUsedWordsRspBO.class);
            if (rspBO != null) {
                // A stored object means an import is known, so the code is forced to 0 for the
                // poller.
                rspBO.setCode("0");
            } else {
                rspBO = new ImportFrequentUsedWordsRspBO();
                // No stored object is reported as code 9999 with a message that no import is
                // running.
                rspBO.setCode("9999");
                rspBO.setMessage("当前没有正在执行的导入任务！");
            }
            return rspBO;
        } catch (Exception e) {
            // A cache read failure returns a plain RspBaseBO, so callers get a different response
            // type than on success.
            RspBaseBO rspBaseBO = new RspBaseBO();
            rspBaseBO.setCode("9999");
            rspBaseBO.setMessage("查询失败！");
            return rspBaseBO;
        }

    }


    // 校验模板
    public Workbook checkTemplate(Workbook workbook) {
        // A workbook with no sheets cannot carry the template header and is rejected.
        if (workbook.getNumberOfSheets() < 1) {
            workbook = null;
            return workbook;
        }
        // Only the first sheet is checked; any further sheets are ignored here.
        Sheet sheet = workbook.getSheetAt(0);
        // A first sheet without a first (header) row is rejected like a wrong header.
        if (sheet != null) { // 第一页excel
            Row row1 = sheet.getRow(0);
            if (row1 != null) {
                // getLastCellNum is the last cell index plus one, so a header filling A to C gives
                // 3, and a fourth header cell in D gives 4 and is rejected.
                if (row1.getLastCellNum() != 3) { //3列
                    workbook = null;
                    return workbook;
                }
                Cell cell = row1.getCell(0);
                Cell cell1 = row1.getCell(1);
                Cell cell2 = row1.getCell(2);

                // The header text must match exactly and in order: word name, category name, then
                // index field; any extra space fails the match.
                if (cell == null || !cell.toString().equals("频用词名称")) {
                    workbook = null;
                    return workbook;
                }
                if (cell1 == null || !cell1.toString().equals("频用词类目名称")) {
                    workbook = null;
                    return workbook;
                }
                if (cell2 == null || !cell2.toString().equals("索引字段")) {
                    workbook = null;
                    return workbook;
                }

            } else {
                workbook = null;
            }
        }
        return workbook;
    }


    /**
     * 以CSV导出词库
     */
    @RequestMapping(value = "/wordFileCsv", method = RequestMethod.GET)
    public void exportWordFileCsv(HttpServletResponse response) throws Exception {
        String fileName = "frequentUsedWords.csv";
        // Encoding and headers are set before getWriter so that the writer picks up UTF-8.
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName);
        response.setContentType("text/plain");
        PrintWriter output = response.getWriter();

        // The no-argument service overload returns ready-made lines; each becomes one output line,
        // and null yields an empty file.
        List<String> rsp = searchFrequentUsedWordsService.exportFrequentUsedWords();
        if (rsp != null) {
            for (String word : rsp) {
                output.println(word);
            }
        }
        //记录日志
        SwapInsertOperLogReqBO swapInsertOperLogReqBO = new SwapInsertOperLogReqBO();
        swapInsertOperLogReqBO.setOperMode(OperModeEnum.frequentManage.getDesc());
        swapInsertOperLogReqBO.setOperType("E");
        swapInsertOperLogReqBO.setOperContent("导出频用词");
        // The log entry is written only after every line is sent, so a failure during writing
        // leaves no export record.
        operLogService.insertOperLog(swapInsertOperLogReqBO);

        // Closing the writer ends the download body.
        output.close();
    }

}
