/*
 * Spring REST controller that manages two catalogue trees under one URL prefix. Most endpoints
 * pick a service by the request's type: "0" goes to the four-level standard catalogue service, and
 * any other value goes to the three-level external catalogue service. Add, update, delete, status,
 * mapping, import and export calls run the service first and then write an operation-log entry
 * with a mode, a one-letter operation type and readable content; reordering writes no entry. The
 * import endpoints read an uploaded workbook, check its header row with checkTemplate, turn the
 * rows into string lists and write JSON straight to the servlet response.
 */
package com.zenronix.se.manage.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.CatalogImportService;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchFourCatalogService;
import com.zenronix.se.manage.api.SearchThreeCatalogService;
import com.zenronix.se.manage.bo.AddCatalogInfoReqBO;
import com.zenronix.se.manage.bo.AddCatalogMappingReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogOrderReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogStatusReqBO;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.FourCatalogImportRsp;
import com.zenronix.se.manage.bo.QryAddCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogListReqBO;
import com.zenronix.se.manage.bo.QryCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogTreeReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.bo.ThreeCatalogImportRsp;
import com.zenronix.se.manage.bo.UpdateCatalogInfoReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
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
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *标准类目与外部类目管理增删改查
 */

@RestController
@RequestMapping("/search/v3/data/catalog")
@ResponseResultBody
public class CatalogManageController {
    private static final Logger log = LoggerFactory.getLogger(CatalogManageController.class);

    /**
     * Used by addCatalogMappping to record a failure of its log step without failing the request.
     */
    private static final Logger logger = LoggerFactory.getLogger(CatalogManageController.class);

    @Autowired
    private SearchFourCatalogService searchFourCatalogService;

    @Autowired
    private SearchThreeCatalogService searchThreeCatalogService;

    @Autowired
    private CatalogImportService catalogImportService;

    @Autowired
    private HttpServletResponse httpResponse;

    @Autowired
    private OperLogService operLogService;

    /**
     * Used only by addCatalogMappping to turn standard catalogue ids into names for the log text.
     */
    @Autowired
    private SearchCatalogRecordMapper searchCatalogRecordDao;

    @RequestMapping(value="/queryCatalogList",method = RequestMethod.POST)
    public Object queryCatalogList(QryCatalogListReqBO reqBO, BindingResult result){
        // No @Valid sits on this parameter, so the result holds only binding errors such as type
        // conversion failures; the first error's default message becomes the business exception's
        // message.
        if (result.hasErrors()){
            throw new ZTBusinessException(((ObjectError) result.getAllErrors().get(0)).getDefaultMessage());
        }
        QryCatalogListRspBO rsp;
        // "0" selects the standard four-level catalogue and every other value the external
        // three-level one; a null type throws NullPointerException before either service runs.
        if(reqBO.getType().equals("0")){
             rsp = searchFourCatalogService.queryCatalogList(reqBO);
        }else{
             rsp = searchThreeCatalogService.queryCatalogList(reqBO);
        }
        return  rsp;
    }

    @RequestMapping(value="/addCatalog")
    public Object addCatalog(@Valid AddCatalogInfoReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.addCatalog(reqBO);//添加标准类目
            
          //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	// Copies same-named properties from the request into the log object; the three setters
        	// after it then set mode, type and content, whatever was copied.
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
        	// "A" marks an add. The log entry is written only after the service returns, so if
        	// addCatalog throws, nothing is logged.
        	logReqBO.setOperType("A");
        	// For level 2 and name X, the content reads "新增2级标准类目：X"; the external branch differs
        	// only in the catalogue word.
        	logReqBO.setOperContent("新增"+reqBO.getCLevel()+"级标准类目："+reqBO.getCName());
            operLogService.insertOperLog(logReqBO);
        }else{
            searchThreeCatalogService.addCatalog(reqBO);//添加外部类目
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
        	logReqBO.setOperType("A");
        	logReqBO.setOperContent("新增"+reqBO.getCLevel()+"级外部类目："+reqBO.getCName());
            operLogService.insertOperLog(logReqBO);
        }
        return null;
    }

    @RequestMapping(value="/updateCatalog")
    public Object update(@Valid UpdateCatalogInfoReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.updateByCatalogId(reqBO);//修改标准类目
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
        	// The content records the catalogue name and the new description, not the old values.
        	logReqBO.setOperType("M");//类型为修改
        	logReqBO.setOperContent("标准类目："+reqBO.getCName()+",修改描述为："+reqBO.getCDesc());
            operLogService.insertOperLog(logReqBO);
            
            
        }else{
            searchThreeCatalogService.updateByCatalogId(reqBO);//修改外部类目
            
            //添加日志流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
        	logReqBO.setOperType("M");
        	logReqBO.setOperContent("外部类目："+reqBO.getCName()+",修改描述为："+reqBO.getCDesc());
            operLogService.insertOperLog(logReqBO);
        }
        return null;
    }

    @RequestMapping(value="/deleteCatalog")
    public Object delete(@Valid ChangeCatalogOrderReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.deleteCatalog(reqBO);//删除标准类目
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
        	logReqBO.setOperType("D");
        	logReqBO.setOperContent("删除标准类目："+reqBO.getCName());
            operLogService.insertOperLog(logReqBO);
        }else{
            searchThreeCatalogService.deleteCatalog(reqBO);//删除外部类目
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        	BeanUtils.copyProperties(reqBO, logReqBO);
        	logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
        	logReqBO.setOperType("D");
        	logReqBO.setOperContent("删除外部类目："+reqBO.getCName());
            operLogService.insertOperLog(logReqBO);
        }
        return null;
    }

    @RequestMapping(value="/upCatalog")
    public Object upOrder(@Valid ChangeCatalogOrderReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.changeCatalogOrderUp(reqBO);
        }else{
            searchThreeCatalogService.changeCatalogOrderUp(reqBO);
        }
        return null;
    }

    @RequestMapping(value="/downCatalog")
    public  Object downOrder(@Valid ChangeCatalogOrderReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.changeCatalogOrderDown(reqBO);
        }else{
            searchThreeCatalogService.changeCatalogOrderDown(reqBO);
        }
        return null;
    }


    @RequestMapping(value="/changeCatalogStatus")
    public Object changeCatalogStatus( ChangeCatalogStatusReqBO reqBO){
        if(reqBO.getType().equals("0")) {
            searchFourCatalogService.changeCatalogStatus(reqBO);//停用/启用类目
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
    		BeanUtils.copyProperties(reqBO, logReqBO);
    		logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
    		// Only status 0 is logged as "C" (disabled). Every other value is logged as "O"
    		// (enabled), so the text depends on the requested status, not on the stored result.
    		if(reqBO.getCStatus() == 0) {//标准类目被停用
    			logReqBO.setOperType("C"); 
    			logReqBO.setOperContent("停用标准类目："+reqBO.getCName());
    			operLogService.insertOperLog(logReqBO);
    		}else {//标准类目被启用
    			logReqBO.setOperType("O");    			
    			logReqBO.setOperContent("启用标准类目："+reqBO.getCName());
    			operLogService.insertOperLog(logReqBO);
    		}
        }else{
            searchThreeCatalogService.changeCatalogStatus(reqBO);

            //外部类目操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
    		BeanUtils.copyProperties(reqBO, logReqBO);
    		logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
    		if(reqBO.getCStatus() == 0) {//外部类目被停用
    			logReqBO.setOperType("C"); 
    			logReqBO.setOperContent("停用外部类目："+reqBO.getCName());
    			operLogService.insertOperLog(logReqBO);
    		}else {//外部类目被启用
    			logReqBO.setOperType("O");    			
    			logReqBO.setOperContent("启用外部类目："+reqBO.getCName());
    			operLogService.insertOperLog(logReqBO);
    		}
        }
        return null;
    }

    @RequestMapping(value="/addCatalogMappping")
    public Object addCatalogMappping(AddCatalogMappingReqBO reqBO){
        // The mapping is saved before the try block, so any failure in building or writing the log
        // below is logged and swallowed, and the mapping change stands.
        searchThreeCatalogService.addCatalogMappping(reqBO);
        
        try {
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            BeanUtils.copyProperties(reqBO, logReqBO);
            logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
            // "R" is the operation type for mapping changes. Those are always logged under the
            // external catalogue mode.
            logReqBO.setOperType("R");

            StringBuffer fourName = new StringBuffer();
            // A non-empty id list is logged as a new mapping. A null or empty list is logged as
            // cancelling the mapping of this external category.
            if(reqBO.getCIdLIst() != null && reqBO.getCIdLIst().size() > 0){
                for(String cId:reqBO.getCIdLIst()){
                    // Each id is looked up one at a time; ids with no record are skipped. For ids
                    // resolving to A and B, the buffer holds "A,B," and the text ends with "A,B".
                    SearchCatalogRecord fourPO = searchCatalogRecordDao.selectByPrimaryKey(cId);
                    if(fourPO != null){
                        fourName.append(fourPO.getCName()).append(",");
                    }
                }
                // The trailing comma is stripped by cutting one character. If no id resolves to a
                // record, the buffer is empty and the name list is left blank.
                logReqBO.setOperContent("将外部三级类目："+reqBO.getExtCName()+"-关联标准四级类目映射为："+(fourName.length() > 0 ? fourName.substring(0, fourName.length()-1) : ""));
            }else{
                logReqBO.setOperContent("取消外部三级类目："+reqBO.getExtCName()+"-关联的标准四级类目");
            }
            
            operLogService.insertOperLog(logReqBO);
        }catch (Exception e){
            logger.error("关联标准四级类目映射留痕异常",e);
        }

        return null;
    }

    @RequestMapping(value="/queryMappingCatalogTree",method = RequestMethod.POST)
    public Object queryMappingCatalogTree(QryCatalogTreeReqBO reqBO,BindingResult result){
        if (result.hasErrors()){
            throw new ZTBusinessException(((ObjectError) result.getAllErrors().get(0)).getDefaultMessage());
        }
        // Always handled by the external catalogue service; the type field plays no part here.
        return searchThreeCatalogService.queryMappingCatalogTree(reqBO);
    }

    @RequestMapping(value="/queryAddCatalogList",method = RequestMethod.POST)
    public Object queryAddCatalogList(QryCatalogListReqBO reqBO,BindingResult result){
        if (result.hasErrors()){
            throw new ZTBusinessException(((ObjectError) result.getAllErrors().get(0)).getDefaultMessage());
        }
        QryAddCatalogListRspBO rsp;
        // Same type choice as queryCatalogList, but it returns the list used when adding
        // catalogues.
        if(reqBO.getType().equals("0")){
            rsp = searchFourCatalogService.queryAddCatalogList(reqBO);
        }else{
            rsp = searchThreeCatalogService.queryAddCatalogList(reqBO);
        }
        return rsp;
    }

    @RequestMapping(value="/importFourCatalog", method = RequestMethod.POST)
    public void importFourCatalog(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	
    	FourCatalogImportRsp rspBO = null;
        try {
            // The content type with charset is set before getWriter, because the writer's encoding
            // is fixed when it is obtained.
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String,Object> res = new HashMap<String,Object>();
            Workbook work = XlsUtil.readXls( request);
            if( work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }
            //判断excel模板是否正确 0:4级 ，1：3级
            work = checkTemplate(work,0);
            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }
            List<List<String>> cList =null;
            cList =  XlsUtil.getBankListByExcel(work);
            // A null or empty row list stops the import before the service is called.
            if (cList==null||cList.size()<=0) {
                throw new ZTBusinessException("导入的内容为空!");
            }
            
            rspBO = catalogImportService.fourCatalogImport(cList);
            // The body is {"code":"0","message":"success","data":...}. It is flushed before the
            // log entry is written, so a later log failure still ends in the catch below after the
            // success body was sent.
            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
            
            //添加操作流水 
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
            logReqBO.setOperType("I");//导入
            logReqBO.setOperContent("导入"+"标准类目");
            operLogService.insertOperLog(logReqBO);
            
        }catch (Exception e) {
            e.printStackTrace();
            throw new ZTBusinessException("上传失败:"+e.getMessage());
        }
    }

    @RequestMapping(value = "/importThreeCatalog", method = RequestMethod.POST)
    public void importThreeCatalog(HttpServletRequest request, HttpServletResponse response) throws IOException {

        ThreeCatalogImportRsp rspBO = null;
        try {
            response.setContentType("application/json;charset=utf-8");
            PrintWriter printWriter = response.getWriter();
            HashMap<String, Object> res = new HashMap<String, Object>();

            Workbook work = XlsUtil.readXls(request);
            if (work == null) {
                throw new ZTBusinessException("读取excel文件失败，请确保文件格式正确!");
            }

            // Type 1 checks the nine three-level header columns only.
            work = checkTemplate(work, 1);
            if (work == null) {
                throw new ZTBusinessException("请确保使用正确的excel模板!");
            }
            List<List<String>> cList = null;
            cList = XlsUtil.getBankListByExcel(work);
            if (cList == null || cList.size() <= 0) {
                throw new ZTBusinessException("导入的内容为空!");
            }

            rspBO = catalogImportService.threeCatalogImport(cList);
            res.put("code", "0");
            res.put("message", "success");
            res.put("data", rspBO);
            printWriter.write(JSON.toJSONString(res));
            printWriter.flush();
            
            //添加操作流水
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            // The entry is logged under the external catalogue mode with type "I", the same type
            // the standard import uses.
            logReqBO.setOperMode(OperModeEnum.outCateManage.getDesc());
            logReqBO.setOperType("I");//导入
            // The mode and the content text both name the external catalogue.
            logReqBO.setOperContent("导入"+"外部类目");
            operLogService.insertOperLog(logReqBO);
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new ZTBusinessException("上传失败:" + e.getMessage());
        }
    }


    /**
     * Returns the same workbook if the first sheet's first row is the expected header, and null if
     * it is not, so callers test the result for null. Type 0 requires twelve header cells and type
     * 1 nine. For any other type the count check is skipped, and only the first nine labels are
     * compared.
     */
    public Workbook checkTemplate(Workbook workbook,Integer type){

        // A workbook with no sheets, a missing first sheet or a missing first row is rejected
        // before any cell is read.
        if (workbook.getNumberOfSheets() <= 0) {
            workbook = null;
            return workbook;
        }
        Sheet sheet = workbook.getSheetAt(0);
        if (sheet == null) {
            workbook = null;
            return workbook;
        }

        Row row1 = sheet.getRow(0);
        if (row1 == null) {
            workbook = null;
            return workbook;
        }

        System.out.println(row1.getLastCellNum());
        // getLastCellNum is the last cell index plus one, so 9 means cells 0 to 8 and 12 means
        // cells 0 to 11; a header with an extra or missing column fails.
        if (type == 1 && row1.getLastCellNum() != 9) {
            workbook = null;
            return workbook;
        }else if (type == 0 && row1.getLastCellNum() != 12) {
            workbook = null;
            return workbook;
        }

        Cell cell=row1.getCell(0);
        Cell cell1=row1.getCell(1);
        Cell cell2=row1.getCell(2);

        Cell cell3=row1.getCell(3);
        Cell cell4=row1.getCell(4);
        Cell cell5=row1.getCell(5);

        Cell cell6=row1.getCell(6);
        Cell cell7=row1.getCell(7);
        Cell cell8=row1.getCell(8);

        // Labels are compared by exact text through toString, in fixed order: code, name and
        // description for level one, then level two, then level three.
        if (cell == null || !cell.toString().equals("一级分类编码")) {
            workbook = null;
            return workbook;
        }
        if (cell1 == null || !cell1.toString().equals("一级分类名称")) {
            workbook = null;
            return workbook;
        }
        if (cell2 == null || !cell2.toString().equals("一级分类描述")) {
            workbook = null;
            return workbook;
        }
        if (cell3 == null || !cell3.toString().equals("二级分类编码")) {
            workbook = null;
            return workbook;
        }
        if (cell4 == null || !cell4.toString().equals("二级分类名称")) {
            workbook = null;
            return workbook;
        }
        if (cell5 == null || !cell5.toString().equals("二级分类描述")) {
            workbook = null;
            return workbook;
        }
        if (cell6 == null || !cell6.toString().equals("三级分类编码")) {
            workbook = null;
            return workbook;
        }
        if (cell7 == null || !cell7.toString().equals("三级分类名称")) {
            workbook = null;
            return workbook;
        }
        if (cell8 == null || !cell8.toString().equals("三级分类描述")) {
            workbook = null;
            return workbook;
        }

        // Only the four-level template must also carry the code, name and description columns for
        // level four in cells 9 to 11.
        if (type == 0) {
            Cell cell9=row1.getCell(9);
            Cell cell10=row1.getCell(10);
            Cell cell11=row1.getCell(11);
            if (cell9 == null || !cell9.toString().equals("四级分类编码")) {
                workbook = null;
                return workbook;
            }
            if (cell10 == null || !cell10.toString().equals("四级分类名称")) {
                workbook = null;
                return workbook;
            }
            if (cell11 == null || !cell11.toString().equals("四级分类描述")) {
                workbook = null;
                return workbook;
            }
        }
        return workbook;
    }
    
    //导出标准类目
    @RequestMapping(value = "/exportCatalogList", method = RequestMethod.POST)
    public Object exportCatalogList(){
    	// Takes no request parameters and always exports the standard catalogue, whatever type a
    	// caller might send.
    	ExportCatalogRspBO rsp = catalogImportService.exportCatalogList();
    	
    	// The "E" log entry is written after the export result is built; if the export throws, no
    	// entry is written.
    	SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        logReqBO.setOperMode(OperModeEnum.standardCateManage.getDesc());
        logReqBO.setOperType("E");//导出
        logReqBO.setOperContent("导出"+"标准类目");
        operLogService.insertOperLog(logReqBO);
        
    	return rsp;
    }
}
