/*
 * Exposes POST endpoints for managing frequently used word categories: paged and full listing,
 * add, update, status change, delete, export and spreadsheet import. Each endpoint that binds a
 * request object first rejects it with the first validation message and then calls
 * SearchFrequentUsedWordsTypeService. Add, update, status change, delete and export then record an
 * operation log through OperLogService, built from that same request. Import is different: it
 * reads a workbook from the raw servlet request and checks its header row with checkTemplate. It
 * then hands the rows to the service and writes its own JSON reply instead of returning a value.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchFrequentUsedWordsTypeService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportFrequentUsedWordsTypeRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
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
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 频用词类目管理
 */
@RestController
@RequestMapping(value = "/search/v3/data/frequentUsedWordsType")
@ResponseResultBody
public class SearchFrequentUsedWordsTypeController {

    @Autowired
    private SearchFrequentUsedWordsTypeService searchFrequentUsedWordsTypeService;

    @Autowired
    private OperLogService operLogService;

    /**
     * 分页查询频用词类目列表
     */
    @RequestMapping(value = "/queryFrequentUsedWordsTypeList", method = RequestMethod.POST)
    public Object queryFrequentUsedWordsTypeList(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        // Only the first binding error's default message reaches the caller, and the service is
        // never called for an invalid request; every validated endpoint below repeats this guard.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return searchFrequentUsedWordsTypeService.queryFrequentUsedWordsTypeList(reqBO);
    }

    @RequestMapping(value = "/queryFrequentUsedWordsTypeAllList", method = RequestMethod.POST)
    public Object queryFrequentUsedWordsTypeAllList(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return searchFrequentUsedWordsTypeService.queryFrequentUsedWordsTypeAllList(reqBO);
    }

    @RequestMapping(value = "/addFrequentUsedWordsTypeInfo", method = RequestMethod.POST)
    public Object addFrequentUsedWordsTypeInfo(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The log is written only after the service call returns, so a failed add leaves no log
        // entry.
        searchFrequentUsedWordsTypeService.addFrequentUsedWordsTypeInfo(reqBO);
        //log
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        // Copies same-named properties from the request into the log object; the mode, type and
        // content set afterwards overwrite anything copied under those names.
        BeanUtils.copyProperties(reqBO, logReqBO);
        logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
        logReqBO.setOperType("A");
        // String concatenation turns any missing name, index field or weight into the text null
        // inside the log message.
        logReqBO.setOperContent("新增频用词类目名称:" + reqBO.getTName() + ",对应索引字段：" + reqBO.getIndexField() + ",频用词分类权重：" + reqBO.getTWeight());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/updateFrequentUsedWordsTypeInfo", method = RequestMethod.POST)
    public Object updateFrequentUsedWordsTypeInfo(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsTypeService.updateFrequentUsedWordsTypeInfo(reqBO);
        //log
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO, logReqBO);
        logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
        logReqBO.setOperType("M");
        // The before-weight comes from the request's oldTWeight rather than from stored data, so
        // the log shows whatever value the client sent.
        logReqBO.setOperContent("修改频用词类目：" + reqBO.getTName() + "权重变化：[改边前：" + reqBO.getOldTWeight() + "，改变后：" + reqBO.getTWeight() + "]");
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/updateFrequentUsedWordsTypeStatus", method = RequestMethod.POST)
    public Object updateFrequentUsedWordsTypeStatus(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsTypeService.updateFrequentUsedWordsTypeStatus(reqBO);
        //log
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO, logReqBO);
        logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
        // A status of 1 is logged with type O and an enable message; any other status value is
        // logged with type C and a disable message.
        if (reqBO.getTStatus() == 1) {
            logReqBO.setOperType("O");
            logReqBO.setOperContent("启用频用词类目:" + reqBO.getTName());
        } else {
            logReqBO.setOperType("C");
            logReqBO.setOperContent("停用频用词类目:" + reqBO.getTName());
        }
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/deleteFrequentUsedWordsTypeInfo", method = RequestMethod.POST)
    public Object deleteFrequentUsedWordsTypeInfo(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchFrequentUsedWordsTypeService.deleteFrequentUsedWordsTypeInfo(reqBO);
        //log
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO, logReqBO);
        logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
        logReqBO.setOperType("D");
        // Only the category name taken from the request identifies the deleted entry in the log.
        logReqBO.setOperContent("删除频用词类目:" + reqBO.getTName());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    /**
     * 导出频用词类目
     *
     * @param reqBO
     * @param result
     * @return
     */
    @RequestMapping(value = "/exportFrequentUsedWordsTypes", method = RequestMethod.POST)
    public Object exportList(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The export result is held until the log is written and then returned unchanged; if the
        // log insert throws, the result is not returned.
        ExportInfoRspBO rspBO = searchFrequentUsedWordsTypeService.exportFrequentUsedWordsType(reqBO);
        //log
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO, logReqBO);
        logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
        logReqBO.setOperType("E");
        logReqBO.setOperContent("导出频用词类目");
        operLogService.insertOperLog(logReqBO);
        return rspBO;
    }

    /**
     * 导入频用词类目
     *
     * @param request
     * @param response
     */

    @RequestMapping(value = "/importFrequentUsedWordsTypes", method = RequestMethod.POST)
    public void importFrequentUsedWordsTypes(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Declared outside the try so the error reply can still carry it: if the service import
        // succeeds but logging or writing fails, the code 9999 reply includes the import result,
        // otherwise data is null.
        ImportFrequentUsedWordsTypeRspBO rspBO = null;
        try {
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<>();
            // Each ZTBusinessException thrown below is caught by the catch block, so the client
            // gets code 9999 with the message rather than an exception leaving the method.
            Workbook work = XlsUtil.readXls(request);
            if (work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }
            // checkTemplate returns null when the first sheet's header row does not match the
            // expected two columns.
            work = checkTemplate(work);
            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);
            // A null or empty row list from the workbook is rejected before anything reaches the
            // service.
            if (cList == null || cList.size() <= 0) {
                throw new ZTBusinessException("导入的内容为空!");
            }

            rspBO = searchFrequentUsedWordsTypeService.importFrequentUsedWordsType(cList);
            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);
            //log
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            // There is no bound request object here, so only mode, type and content are set on the
            // log.
            logReqBO.setOperMode(OperModeEnum.frequentCateManage.getDesc());
            logReqBO.setOperType("I");
            logReqBO.setOperContent("导入频用词类目");
            operLogService.insertOperLog(logReqBO);
            // The reply is written only after the log insert succeeds, so code 0 and the import
            // result go out together.
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<>();
            // Builds the failure reply: code 9999, a fixed prefix followed by the exception
            // message, and whatever rspBO held when the failure happened.
            res.put("code", "9999");
            res.put("message", "上传失败:" + e.getMessage());
            res.put("data", rspBO);
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
        }
    }


    /**
     * Returns the given workbook unchanged when the first row of its first sheet spans exactly two
     * cells whose text equals the two expected headers in order, and null otherwise; data rows are
     * not checked here. getLastCellNum is one past the last cell index, so a header with a third
     * column gives 3 and a single column gives 1, both failing against 2, and a row with no cells
     * gives -1.
     */
    public Workbook checkTemplate(Workbook workbook) {
        // A workbook without any sheet is rejected.
        if (workbook.getNumberOfSheets() < 1) {
            workbook = null;
        } else {
            Sheet sheet = workbook.getSheetAt(0);
            if (sheet != null) {
                //获取第一个Sheet中第一行的所有列数
                Row row1 = sheet.getRow(0);
                if (row1 != null) {
                    //按顺序，需要头元素应为
                    String[] titles = {"频用词类目名", "对应索引字段"};
                    if (row1.getLastCellNum() != titles.length) {
                        workbook = null;
                    } else {
                        Cell cell;
                        //如果元素不一致,那么返回错误模板
                        cell = row1.getCell(0);

                        // The comparison uses the cell's toString text exactly, so extra spaces or
                        // swapped header columns cause rejection.
                        if (cell == null || !cell.toString().equals(titles[0])) {
                            workbook = null;
                        } else {
                            cell = row1.getCell(1);
                            if (cell == null || !cell.toString().equals(titles[1])) {
                                workbook = null;
                            }
                        }
                    }
                } else {
                    workbook = null;
                }
            } else {
                workbook = null;
            }
        }
        return workbook;
    }
}
