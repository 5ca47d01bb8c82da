/*
 * Manages disambiguation (rewrite) words under /search/v3/data/searchCommonWord. Query, add,
 * update, status change and delete each bind a SearchCommonReq, reject the first validation error
 * and delegate to SearchCommonWordService. Every call that changes data, plus export and import,
 * then writes an operation log in the overwriteConfig mode through OperLogService. Import works
 * differently from the rest. It reads an uploaded Excel workbook through XlsUtil, checks its
 * header row with checkTemplate and passes the parsed rows to the service. It then writes its own
 * JSON reply to the servlet response instead of returning a value.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchCommonWordService;
import com.zenronix.se.manage.bo.CommonWordsImportRsp;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.XlsUtil;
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
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用搜索-消岐词
 */
@RestController
@RequestMapping("/search/v3/data/searchCommonWord")
@ResponseResultBody
public class SearchCommonWordsController {

    @Autowired
    private SearchCommonWordService searchCommonWordService;
    @Autowired
    private OperLogService operLogService;
    /**
     * 查询 通用配置-消岐词列表
     */
    @RequestMapping(value="/querySearchCommonWord", method = RequestMethod.POST)
    public Object querySearchCommonWord(@Valid SearchCommonReq reqBO, BindingResult result) {
        // BindingResult right after the @Valid parameter keeps Spring from throwing. Only the
        // first error's default message is reported, so further failed fields stay hidden.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return searchCommonWordService.queryCommonWordsList(reqBO);
    }

    /**
     * 添加 通用配置-消岐词配置信息
     */
    @RequestMapping(value="/addCommonWordInfo", method = RequestMethod.POST)
    public Object addCommonWordInfo(@Valid SearchCommonReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // Logging follows the service call, so an exception here leaves no log entry.
        searchCommonWordService.addCommonWordInfo(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        // Any copied mode, type or content values are overwritten by the three setters below.
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
        logReqBO.setOperType("A");
        // The content joins the main word with the string form of its rewrite list.
        logReqBO.setOperContent("新增将"+reqBO.getWName()+"改写为："+reqBO.getCommWordList());
        operLogService.insertOperLog(logReqBO);

        return null;
    }

    /**
     * 修改 通用配置-消岐词配置信息
     */
    @RequestMapping(value="/updateCommonWordInfo", method = RequestMethod.POST)
    public Object updateCommonWordInfo(@Valid SearchCommonReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchCommonWordService.updateCommonWordInfo(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
        logReqBO.setOperType("M");
        // Type M marks an edit; the message carries the submitted rewrite list, which is the new
        // value.
        logReqBO.setOperContent("将"+reqBO.getWName()+"改写词修改为："+reqBO.getCommWordList());
        operLogService.insertOperLog(logReqBO);

        return null;
    }

    /**
     * 修改 通用配置-消岐词 触发状态
     */
    @RequestMapping(value="/updateCommonWordStatus", method = RequestMethod.POST)
    public Object updateCommonWordStatus(@Valid SearchCommonReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchCommonWordService.updateCommonWordStatus(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
        // A status of 0 is logged as a stop with type C; any other value, for example 1, is logged
        // as an enable with type O.
        if (reqBO.getWStatus()==0){
            logReqBO.setOperType("C");
            logReqBO.setOperContent("停用改写词："+reqBO.getWName());
        }else {
            logReqBO.setOperType("O");
            logReqBO.setOperContent("启用改写词："+reqBO.getWName());
        }
        operLogService.insertOperLog(logReqBO);

        return null;
    }

    /**
     * 删除 通用配置-消岐词配置信息
     */
    @RequestMapping(value="/deleteCommonWordInfo", method = RequestMethod.POST)
    public Object deleteCommonWordInfo(@Valid SearchCommonReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchCommonWordService.deleteCommonWordInfo(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
        logReqBO.setOperType("D");
        // Only the main word is named in the delete message; its rewrite list is not logged.
        logReqBO.setOperContent("将"+reqBO.getWName()+"改写词删除");
        operLogService.insertOperLog(logReqBO);
        return null;
    }


    /**
     * 导出
     */
    @RequestMapping(value="/exportCommonWord", method = RequestMethod.POST)
    public Object exportCommonWord() {

        // Export takes no request input, so the service alone decides which words are exported.
        ExportCatalogRspBO rsp = searchCommonWordService.exportCommonWord();

        // Nothing is copied into this log, so it carries only the mode, type E and a fixed
        // message.
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
        logReqBO.setOperType("E");
        logReqBO.setOperContent("导出改写词");
        operLogService.insertOperLog(logReqBO);

        // The export result is returned only after the log entry is written.
        return rsp;
    }


    /**
     * 导入
     */
    @RequestMapping(value="/importCommonWord", method = RequestMethod.POST)
    public void importCommonWord(HttpServletRequest request, HttpServletResponse response) throws IOException {
        CommonWordsImportRsp rspBO = null;
        try {
            // The content type and charset must be set before getWriter is called, or the writer
            // would not use UTF-8 for the JSON written below.
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();

            HashMap<String, Object> res = new HashMap<String, Object>();
            // A null workbook means the upload could not be read as Excel.
            Workbook work = XlsUtil.readXls(request);
            if(work == null){
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }
            // checkTemplate returns either the same workbook or null, so testing the reassigned
            // value for null is the header check.
            work = checkTemplate(work);
            if(work == null){
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);
            // Both a null and an empty row list count as empty content.
            if (cList == null || cList.size() <= 0) {
                throw new ZTBusinessException("导入的内容为空!");
            }

            rspBO = searchCommonWordService.importCommonWord(cList);

            // The reply is assembled by hand as code, message and data, because this method
            // returns void and writes straight to the response.
            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();

            // The import log entry is written only after the JSON reply has been flushed.
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            logReqBO.setOperMode(OperModeEnum.overwriteConfig.getDesc());
            logReqBO.setOperType("I");
            logReqBO.setOperContent("导入改写词");
            operLogService.insertOperLog(logReqBO);

        } catch (Exception e) {
            // Every exception, including the ZTBusinessExceptions thrown above, is caught here. It
            // is rethrown as a new ZTBusinessException whose message is 上传失败: followed by the
            // caught exception's message.
            e.printStackTrace();
            throw new ZTBusinessException("上传失败:" + e.getMessage());
        }
    }

    /**
     * Returns null to reject the workbook: when it has no sheet, when the first sheet has no row 0,
     * or when the first row is not exactly the two headers "主词" and "改写词".
     */
    public Workbook checkTemplate(Workbook workbook){
        // Prints the sheet count to standard output before any check.
        System.out.println(workbook.getNumberOfSheets());
        if(workbook.getNumberOfSheets() <= 0){
            workbook = null;
            return  workbook;
        }
        Sheet sheet = workbook.getSheetAt(0);
        if(sheet != null){//有内容时校验表头
            Row row1 = sheet.getRow(0);
            if(row1 != null){//标题字段不允许修改
                // getLastCellNum is the last cell index plus one. Headers in columns A and B give
                // 2 and pass; a third header in C gives 3 and fails, as does a row holding only A,
                // which gives 1.
                if(row1.getLastCellNum() != 2){
                    workbook = null;
                    return  workbook;
                }
                Cell cell = row1.getCell(0);
                Cell cell1 = row1.getCell(1);
                // The header text must match exactly, so a cell holding extra spaces around 主词 is
                // rejected.
                if(cell == null || !cell.toString().equals("主词")){
                    workbook = null;
                    return  workbook;
                }
                if(cell1 == null || !cell1.toString().equals("改写词")){
                    workbook = null;
                    return  workbook;
                }
            }else{
                // A first sheet without row 0 is treated as a blank file and rejected.
                workbook = null;
            }
        }
        return  workbook;
    }

}
