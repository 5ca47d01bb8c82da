/*
 * Two GET endpoints send search evaluation recall records to the client as xlsx downloads. Both
 * get the records from SearchEvaluationWordReturnRecordService using the bound request BO.
 * exportEvaluationRecord fills the classpath template EvaluationRecordResults.xlsx through
 * ExcelUtils and names the file after the evaluation name. exportResultExcel builds a styled sheet
 * in code under a fixed file name. Both reset the response before setting download headers, write
 * the workbook to the servlet output stream, and close the workbook and stream in a finally block.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.SearchEvaluationWordReturnRecordService;
import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordBO;
import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.manage.util.ExcelUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description：检索-搜索测评结果查询接口
 */
@RestController
@RequestMapping(value = "/search/v3/data/evaluation")
@ResponseResultBody
public class SearchEvaluationWordReturnRecordController {

    /**
     * This service supplies the rows for both exports.
     */
    @Autowired
    private SearchEvaluationWordReturnRecordService searchEvaluationWordReturnRecordService;

    /**
     * This export is based on the template. Any exception outside the inner write block reaches
     * the outer catch and sets status 500.
     */
    @RequestMapping(value = "/exportEvaluationRecord", method = RequestMethod.GET)
    public void importCollectionRuleConfig(SearchEvaluationWordReturnRecordReqBO searchEvaluationWordReturnRecord,
                                           HttpServletRequest request, HttpServletResponse response) {
        List<SearchEvaluationWordReturnRecordBO> searchEvaluationWordReturnRecordList = null;
        try {

            // It uses the same query call as exportResultExcel, but this BO has no @Valid.
            searchEvaluationWordReturnRecordList = searchEvaluationWordReturnRecordService.querySearchEvaluationWordReturnRecordList(searchEvaluationWordReturnRecord);
            // The template is loaded from the classpath. If the template is missing,
            // getInputStream throws, and the outer catch handles it.
            ClassPathResource resource = new ClassPathResource("EvaluationRecordResults.xlsx");
            InputStream inputStream = resource.getInputStream();
            // 2.1、定义要下载的excel的文件名
            String fileName = "";
            // 2.2、数据：存放要导出的数据,存放每行的数据
            List<List> list = new ArrayList<>();
            // 2.3、合并单元格下标，从0列开始
            List mergeIndex = new ArrayList();
            // Only column 0 is listed. How it is merged is up to ExcelUtils.
            mergeIndex.add(0);
            // 2.4、有数据，则需要封装数据
            if (null != searchEvaluationWordReturnRecordList && searchEvaluationWordReturnRecordList.size() > 0) {
                for (SearchEvaluationWordReturnRecordBO obj : searchEvaluationWordReturnRecordList) {
                    // Each row holds seven strings in a fixed order: word, SKU ID, SKU name,
                    // commodity name, level-3 category, brand, vendor. This is the same order as
                    // the header in exportResultExcel.
                    List<String> rowData = new ArrayList();
                    rowData.add(obj.getEvalWord());
                    // The SKU ID is turned into text, so every value in this list is a String.
                    rowData.add(obj.getSkuId().toString());
                    // HTML tags are removed from the SKU name before it is written.
                    // exportResultExcel writes the raw name instead.
                    rowData.add(CommTools.delHTMLTag(obj.getSkuName()));
                    rowData.add(obj.getCommodityName());
                    rowData.add(obj.getL3CatelogName());
                    rowData.add(obj.getBrandName());
                    rowData.add(obj.getVendorName());
                    list.add(rowData);
                }
            }
            // 3、根据模板获取excel的workBook
            XSSFWorkbook wb = ExcelUtils.exportToExcelForXlsx(list, inputStream, mergeIndex, response);
            // 4、文件导出流
            OutputStream os = null;
            // IO failures in this block are only printed, and the client gets no error status from
            // here.
            try {
                // 4.1、获取输出流
                os = response.getOutputStream();
                // 4.2、业务自定义名称：这里传过来的值是 测评名称
                fileName = searchEvaluationWordReturnRecord.getEvalName() + ".xlsx";
                // 4.3、重置响应
                response.reset();
                // 4.4、设置导出文件名称格式(解决中文路径问题)
                response.setCharacterEncoding("UTF-8");
                // The response is reset first, so headers set before that point are cleared. The
                // name bytes use the platform default charset and are read back as ISO-8859-1, so
                // each byte becomes one header character. CR and LF are then removed: an eval name
                // of "a\r\nb" becomes "ab.xlsx", and a null eval name becomes "null.xlsx".
                fileName = new String(fileName.getBytes(), "ISO8859-1").replaceAll("[\\r\\n]", "");
                response.setHeader("Content-Disposition", "attachment; filename="
                        + fileName);
                // The generic binary type makes browsers download the file instead of showing it.
                response.setContentType("application/octet-stream");
                //  4.5、写入输出流
                wb.write(os);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The workbook and stream are closed whether the write succeeded or not.
                try {
                    // 4.6、关闭流
                    wb.close();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Every failure, including a missing template or a null field, ends up here, is
            // printed, and the client gets an error status instead of a file.
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * 创建结果文件（xlsx）
     */
    @RequestMapping(value = "/exportResultExcel", method = RequestMethod.GET)
    public void exportExcel(@Valid SearchEvaluationWordReturnRecordReqBO searchEvaluationWordReturnRecordReqBO,
                            HttpServletRequest request, HttpServletResponse response) {
        // This query runs outside any try block, so a service exception leaves the method
        // directly. @Valid has already checked the BO.
        List<SearchEvaluationWordReturnRecordBO> searchEvaluationWordReturnRecordList = searchEvaluationWordReturnRecordService.querySearchEvaluationWordReturnRecordList(searchEvaluationWordReturnRecordReqBO);
        try {
            request.setCharacterEncoding("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The workbook is built in memory with no template.
        XSSFWorkbook wb = new XSSFWorkbook();
        //第二步：在webbook中添加一个sheet
        XSSFSheet sheet = wb.createSheet("召回结果");
        //设置默认行高
        sheet.setDefaultRowHeight((short) (2 * 256));
        // Column widths are in 1/256 of a character. 3000 is about 11.7 characters, 8000 about 31,
        // and 7000 about 27.
        sheet.setColumnWidth(0, 3000);
        sheet.setColumnWidth(1, 3000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(3, 8000);
        sheet.setColumnWidth(4, 7000);
        sheet.setColumnWidth(5, 7000);
        sheet.setColumnWidth(6, 7000);
        // Header style: bold 11pt font, centred. SOLID_FOREGROUND is needed for the pale blue
        // foreground colour to show.
        XSSFFont headFont = wb.createFont();
        headFont.setFontName("微软雅黑");
        headFont.setBold(true);
        headFont.setFontHeightInPoints((short) 11);
        XSSFCellStyle headStyle = wb.createCellStyle();
        headStyle.setFont(headFont);
        headStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        headStyle.setAlignment(HorizontalAlignment.CENTER);
        headStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
        headStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);


        // Body cells use the same font without bold, are centred, and have no fill.
        XSSFFont font = wb.createFont();
        font.setFontName("微软雅黑");
        font.setFontHeightInPoints((short) 11);
        XSSFCellStyle style = wb.createCellStyle();
        style.setFont(font);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setAlignment(HorizontalAlignment.CENTER);

        //第四步，创建单元格，并设置值表头 设置表头居中
        XSSFRow row = sheet.createRow(0);
        XSSFCell cell = row.createCell(0);
        // There are seven header labels. They line up with data columns 0 to 6 and the widths set
        // above.
        String[] names = new String[]{"查询短语", "单品SKU_ID", "单品名称", "商品名称", "三级类目", "品牌 ", "供应商"};
        for (int i = 0; i < names.length; i++) {//创建第一行
            cell = row.createCell(i);
            cell.setCellValue(names[i]);
            cell.setCellStyle(headStyle);
        }

        //第五步，写入实体数据
        for (int i = 0; i < searchEvaluationWordReturnRecordList.size(); i++) {
            // Row 0 holds the header, so record i goes to row i + 1. Record 0 lands in row 1.
            XSSFRow rows = sheet.createRow(i + 1);//下一行
            XSSFCell cells = rows.createCell(0);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getEvalWord());
            cells.setCellStyle(style);
            cells = rows.createCell(1);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getSkuId());
            cells.setCellStyle(style);
            cells = rows.createCell(2);
            // Unlike the template export, the SKU name is written without removing HTML tags.
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getSkuName());
            cells.setCellStyle(style);
            cells = rows.createCell(3);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getCommodityName());
            cells.setCellStyle(style);
            cells = rows.createCell(4);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getL3CatelogName());
            cells.setCellStyle(style);
            cells = rows.createCell(5);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getBrandName());
            cells.setCellStyle(style);
            cells = rows.createCell(6);
            cells.setCellValue(searchEvaluationWordReturnRecordList.get(i).getVendorName());
            cells.setCellStyle(style);
        }

        OutputStream outputStream = null;
        try {
            outputStream = response.getOutputStream();
            StringBuilder contentDisposition = new StringBuilder();
            String fileName = "测评记录";
            // The fixed name is encoded as UTF-8 and read back as ISO-8859-1, so the header
            // carries the UTF-8 bytes one for one. ".xlsx" is added after this conversion.
            contentDisposition.append("attachment; filename=").append(new String(fileName.getBytes("UTF-8"), "ISO-8859-1")).append(".xlsx");
            //第七步，将文件写入响应输出流
            response.reset();
            // This header is set after response.reset(), which clears earlier headers. The output
            // stream was taken before the reset.
            response.setHeader("Content-disposition", contentDisposition.toString());
            response.setContentType("APPLICATION/OCTET-STREAM");
            // The whole workbook is written to the response in one call.
            wb.write(outputStream);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                wb.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
