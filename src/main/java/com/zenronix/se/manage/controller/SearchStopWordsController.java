/*
 * Serves the admin HTTP endpoints for stop words: list, add, edit, enable or disable, delete,
 * export, spreadsheet import, and a plain-text download of all words. Each form endpoint first
 * rejects the request with a validation message, then calls the stop-word service. Only after that
 * call returns does it write an operation-log entry, built by copying the request's matching
 * properties and then setting the mode, a one-letter type and Chinese content text. Import reads
 * an uploaded workbook, checks its header with checkTemplate, and writes its own JSON reply
 * instead of returning a value. The text download compares the mapper's stored last-modified text
 * with the request's conditional headers before listing the words.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchStopWordsService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportStopWordsRspBO;
import com.zenronix.se.manage.bo.SearchStopWordsBO;
import com.zenronix.se.manage.bo.SearchStopWordsReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchStopWordsMapper;
import com.zenronix.se.manage.enums.OperModeEnum;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/searchStops")
@ResponseResultBody
public class SearchStopWordsController {

    private final static Logger log = LoggerFactory.getLogger(SearchStopWordsController.class);

    @Autowired
    private SearchStopWordsService stopWordsService;
    /**
     * Used here only to read the stored last-modified text that drives the download's caching
     * headers.
     */
    @Autowired
    private SearchStopWordsMapper searchStopWordsMapper;
    /**
     * Every endpoint that changes or exports data calls this once its service work has finished.
     */
    @Autowired
    private OperLogService operLogService;

    @RequestMapping(value = "/queryStopWordsList", method = RequestMethod.POST)
    public Object queryStopWordsList(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        // Only the first validation error's default message reaches the caller, even when several
        // constraints fail.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return stopWordsService.queryStopWordsList(reqBO);
    }

    @RequestMapping(value = "/addStopWordsInfo", method = RequestMethod.POST)
    public Object addStopWordsInfo(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The service runs before the log record is built, so a failing add throws out of the
        // method and leaves no log entry.
        stopWordsService.addStopWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        // Copies each same-named readable and writable property from the request onto the log
        // request. The setters below then overwrite mode, type and content, whatever was copied.
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
        logReqBO.setOperType("A"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("新增停用词:" + reqBO.getStopWord());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/updateStopWordsInfo", method = RequestMethod.POST)
    public Object updateStopWordsInfo(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        stopWordsService.updateStopWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
        logReqBO.setOperType("M"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("修改停用词:" + reqBO.getStopWord());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/updateStopWordsStatus", method = RequestMethod.POST)
    public Object updateStopWordsStatus(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        stopWordsService.updateStopWordsStatus(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
        // Status 1 is logged as enable (O). Any other value, for example 0, is logged as disable
        // (C) with the matching text.
        if (reqBO.getSStatus() == 1){
            logReqBO.setOperType("O"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("启用停用词:" + reqBO.getStopWord());
        }else {
            logReqBO.setOperType("C"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("停用停用词:" + reqBO.getStopWord());
        }
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/deleteStopWordsInfo", method = RequestMethod.POST)
    public Object deleteStopWordsInfo(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        stopWordsService.deleteStopWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
        logReqBO.setOperType("D"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("删除停用词:" + reqBO.getStopWord());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/exportStopWords", method = RequestMethod.POST)
    public Object exportList(@Valid SearchStopWordsReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The export result is kept so it can be returned after logging. A failing export leaves
        // no log entry.
        ExportInfoRspBO rspBO = stopWordsService.exportStopWords(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
        logReqBO.setOperType("E"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("导出停用词");
        operLogService.insertOperLog(logReqBO);
        return rspBO;
    }

    @RequestMapping(value = "/importStopWords", method = RequestMethod.POST)
    public void importStopWords(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Declared outside the try so the error reply can still carry the import result if a later
        // step, such as writing the log, fails after the import finished. Before the import it
        // stays null.
        ImportStopWordsRspBO rspBO = null;
        try {
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<>();

            //读取文件
            Workbook work = XlsUtil.readXls(request);
            if (work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }

            // checkTemplate returns either the same workbook or null, so a null after this call
            // means the header was wrong.
            work = this.checkTemplate(work); //校验excel模板

            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }

            //从excel获取list
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);
            // A null or empty row list is rejected before the service sees it.
            if (cList == null || cList.size() <= 0){
                throw new ZTBusinessException("导入的内容为空!");
            }
            //批量导入
            rspBO = stopWordsService.importStopWords(cList);

            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);

            // 记录日志
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            // No request properties are copied here, so the log entry carries only mode, type and
            // content.
            logReqBO.setOperMode(OperModeEnum.stopManage.getDesc());
            logReqBO.setOperType("I"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("导入停用词");
            operLogService.insertOperLog(logReqBO);

            // The success JSON is written only after logging, so a log failure switches the reply
            // to the 9999 form.
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<>();
            res.put("code", "9999");
            res.put("message", "上传失败:" + e.getMessage());
            res.put("data", rspBO);

            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        }
    }

    /**
     * 检查是否使用模板
     */
    public Workbook checkTemplate(Workbook workbook) {
        if (workbook.getNumberOfSheets() < 1) {
            workbook = null;
            return workbook;
        }

        Sheet sheet = workbook.getSheetAt(0);
        if (sheet != null) {
            Row row1 = sheet.getRow(0);
            if (row1 != null) {
                // getLastCellNum is one past the last cell index, so 1 means the header row ends
                // at column A.
                if (row1.getLastCellNum() != 1) {
                    workbook = null;
                    return workbook;
                } else {
                    Cell cell = row1.getCell(0);
                    // The match is exact, so extra spaces or different text around the header name
                    // make it fail.
                    if (cell == null || !cell.toString().equals("停用词名称")) {
                        workbook = null;
                        return workbook;
                    }
                }
            } else {
                workbook = null;
            }
        }

        return workbook;
    }

    @RequestMapping(value = "/stopFile", method = RequestMethod.GET)
    public void exportStopFile(HttpServletRequest request, HttpServletResponse response) throws Exception{
        String fileName = "stop.txt";
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-disposition", "attachment;filename="+fileName);
        response.setContentType("text/plain");
        
        // The conditional check is an exact string comparison with the stored timestamp text. On a
        // match, the method replies 304 with headers set and an empty body.
        String since = request.getHeader("If-Modified-Since");
        String lastModified = searchStopWordsMapper.selectLastModified();
        if(lastModified != null) {
            response.setHeader("Last-Modified", lastModified);
            if(lastModified.equals(since)) {
                response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                return;
            }
        }else {
            // With no stored timestamp, Last-Modified is the current time in Date's default string
            // form. No ETag is set below, so every such request gets the full list.
            response.setHeader("Last-Modified", String.valueOf(new Date()));
        }
        String match = request.getHeader("If-None-Match");
        if(lastModified != null) {
            // The ETag is the quoted hex of the timestamp text's String hash. For example, the
            // text "abc" hashes to 96354, which gives "17862" in quotes. A negative hash yields
            // eight hex digits.
            String etag = "\"" + Integer.toHexString(lastModified.hashCode()) + "\"";
            response.setHeader("ETag", etag);
            // The comparison is an exact string match, so an If-None-Match listing several tags
            // does not match.
            if(!StringUtils.isEmpty(match) && match.equals(etag)) {
                response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                return;
            }
        }
        // The writer is taken only after both 304 checks, so a 304 reply never has a body written.
        PrintWriter output = response.getWriter();
        // Uses the no-argument service overload, which is separate from the filtered query behind
        // queryStopWordsList.
        List<SearchStopWordsBO> rsp = stopWordsService.queryStopWordsList();
        // A null or empty list yields an empty file. The change message is logged on every full
        // download that has words, not only after a real change.
        if(rsp != null && rsp.size() > 0) {
            log.info("停用词发生变更");
            for (SearchStopWordsBO bo : rsp) {
                output.println(bo.getStopWord());
            }
        }
        // Closing the writer completes the response body.
        output.close();
    }
}
