/*
 * Serves admin HTTP endpoints for synonym groups: list, add, edit, enable or disable, delete,
 * export and spreadsheet import. Each form endpoint rejects the request with the first validation
 * message, then calls the synonym service. Only after that call returns does it record an
 * operation-log entry, with fields copied from the request and then given the synonym mode, a
 * one-letter type and content text. Import reads an uploaded workbook and requires the
 * three-column header that checkTemplate checks. It then passes the rows to the service and writes
 * a JSON reply itself, with code 0 or 9999.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchSynonymWordsService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportSynonymWordsRspBO;
import com.zenronix.se.manage.bo.SearchSynonymWordsReq;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchSynonymWordsMapper;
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
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/searchSynonymWords")
@ResponseResultBody
public class SearchSynonymWordsController {
    private final static Logger log = LoggerFactory.getLogger(SearchSynonymWordsController.class);

    @Autowired
    private SearchSynonymWordsService searchSynonymWordsService;
    @Autowired
    private SearchSynonymWordsMapper searchSynonymWordsMapper;
    /**
     * Every endpoint that changes or exports synonyms calls this after its service call has
     * returned.
     */
    @Autowired
    private OperLogService operLogService;

    @RequestMapping(value = "/querySearchSynonymWords", method = RequestMethod.POST)
    public Object querySearchSynonymWords(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        // Only the first validation error's default message reaches the caller.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // Returns the service result unchanged, and reads are not logged.
        return searchSynonymWordsService.querySynonymWordsList(reqBO);
    }

    @RequestMapping(value = "/addSynonymWordsInfo", method = RequestMethod.POST)
    public Object addSynonymWordsInfo(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The service runs first, so a failing add throws before any log entry is written.
        searchSynonymWordsService.addSynonymWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        // Copies same-named properties from the request, and the setters below then overwrite
        // mode, type and content.
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
        logReqBO.setOperType("A"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("新增同义词-主词为:" + reqBO.getMainWord());
        operLogService.insertOperLog(logReqBO);
        return null;
    }


    @RequestMapping(value = "/updateSynonymWordsInfo", method = RequestMethod.POST)
    public Object updateSynonymWordsInfo(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchSynonymWordsService.updateSynonymWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
        logReqBO.setOperType("M"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        // The content is built from the request's own old and new values for the synonym list and
        // the type. The log therefore shows whatever the client sent as the previous state rather
        // than anything read back from storage.
        String content = "修改同义词-主词内容为:" + reqBO.getMainWord() + "," +
                "同义词[修改前：" + reqBO.getOldSimWords() + ",修改后：" + reqBO.getSimWords() + "," +
                "词语类型[修改前：" + reqBO.getOldType() + ",修改后：" + reqBO.getType() + "]";
        logReqBO.setOperContent(content);
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/updateSynonymWordsStatus", method = RequestMethod.POST)
    public Object updateSynonymWordsStatus(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchSynonymWordsService.updateSynonymWordsStatus(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
        // Status 1 is logged as enable (O). Any other value, for example 0, is logged as disable
        // (C).
        if (reqBO.getSStatus() == 1){
            logReqBO.setOperType("O"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("启用同义词-同义词主词=" + reqBO.getMainWord());
        }else {
            logReqBO.setOperType("C"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("停用同义词-同义词主词=" + reqBO.getMainWord());
        }
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/deleteSynonymWordsInfo", method = RequestMethod.POST)
    public Object deleteSynonymWordsInfo(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        searchSynonymWordsService.deleteSynonymWordsInfo(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
        logReqBO.setOperType("D"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        // Deletions are logged by the synonym list, while the other entries here name the main
        // word.
        logReqBO.setOperContent("删除同义词-同义词为：" + reqBO.getSimWords());
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    @RequestMapping(value = "/exportSynonymWords", method = RequestMethod.POST)
    public Object exportList(@Valid SearchSynonymWordsReq reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The export result is held so it can be returned after logging. A failing export records
        // nothing.
        ExportInfoRspBO rspBO = searchSynonymWordsService.exportSynonymWords(reqBO);
        // 记录日志
        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
        logReqBO.setOperType("E"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
        logReqBO.setOperContent("导出同义词");
        operLogService.insertOperLog(logReqBO);
        return rspBO;
    }

    @RequestMapping(value = "/importSynonymWords", method = RequestMethod.POST)
    public void importSynonymWords(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Declared outside the try so the error reply still carries the import result if logging
        // fails after the import. Before the import it stays null.
        ImportSynonymWordsRspBO rspBO = null;
        try {
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<>();

            //读取文件
            Workbook work = XlsUtil.readXls(request);
            if (work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }

            // checkTemplate returns the same workbook or null, and null here means the header did
            // not match.
            work = this.checkTemplate(work); //校验excel模板

            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }

            //从excel获取list
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);
            // A null or empty row list is rejected before reaching the service.
            if (cList == null || cList.size() <= 0){
                throw new ZTBusinessException("导入的内容为空!");
            }
            //批量导入
            rspBO = searchSynonymWordsService.importSynonymWords(cList);

            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);

            // 记录日志
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            // Nothing is copied from a request object here, so only mode, type and content are
            // set.
            logReqBO.setOperMode(OperModeEnum.synonymManage.getDesc());
            logReqBO.setOperType("I"); // A 新增；M 修改 ；D 删除 ；I 导入 ；E 导出 ；C 停用 ；O 启用
            logReqBO.setOperContent("导入同义词");
            operLogService.insertOperLog(logReqBO);

            // The success reply is written only after the log call, so a log failure yields the
            // 9999 reply instead.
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
        System.out.println(workbook.getNumberOfSheets());
        if (workbook.getNumberOfSheets() < 1) {
            workbook = null;
            return workbook;
        }

        Sheet sheet = workbook.getSheetAt(0);
        // A missing first row is rejected here, before any header text is compared.
        if (sheet == null || sheet.getRow(0) == null) {
            workbook = null;
            return workbook;
        }
        if (sheet != null) {
            Row row1 = sheet.getRow(0);
            if (row1 != null) {
                // getLastCellNum is one past the last cell index, so 3 means the row ends at
                // column C.
                if (row1.getLastCellNum() != 3) {
                    workbook = null;
                    return workbook;
                } else {
                    Cell cell = row1.getCell(0);
                    Cell cell1 = row1.getCell(1);
                    Cell cell2 = row1.getCell(2);
                    // Columns are checked from A to C, and the first mismatch or empty cell
                    // returns null.
                    if (cell == null || !cell.toString().equals("同义词类型")) {
                        workbook = null;
                        return workbook;
                    }
                    if (cell1 == null || !cell1.toString().equals("主词名称")) {
                        workbook = null;
                        return workbook;
                    }
                    if (cell2 == null || !cell2.toString().equals("同义词内容")) {
                        workbook = null;
                        return workbook;
                    }
                }
            }
        }

        return workbook;
    }
}
