/*
 * Fills an xlsx template with row data and merges vertical runs of equal values.
 * exportToExcelForXlsx appends rows after the rows already in the template, then calls
 * mergeSameValues once for each listed column; that method reads values through cellValue, so a
 * missing cell in a short row counts as null.
 */
package com.zenronix.se.manage.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 按 xlsx 模板导出
 */
public class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * 在模板第一个工作表的已有行（表头）之后逐行写入数据，并把 mergeIndex 所列各列中相邻的相同值
     * 合并为一个单元格。返回的工作簿由调用方写入响应并关闭。
     */
    @SuppressWarnings("rawtypes")
    public static XSSFWorkbook exportToExcelForXlsx(List<List> list, InputStream template, List mergeIndex,
                                                    HttpServletResponse response) throws IOException {
        XSSFWorkbook workbook = new XSSFWorkbook(template);
        XSSFSheet sheet = workbook.getSheetAt(0);
        // An empty sheet starts at row 0; otherwise writing begins just below the last existing
        // row, so a one-row header puts the data from row 1.
        int firstDataRow = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
        for (int i = 0; i < list.size(); i++) {
            List rowData = list.get(i);
            Row row = sheet.createRow(firstDataRow + i);
            for (int j = 0; j < rowData.size(); j++) {
                Object value = rowData.get(j);
                // Every value is written as a text cell through toString, and null becomes an
                // empty string.
                row.createCell(j).setCellValue(value == null ? "" : value.toString());
            }
        }
        if (mergeIndex != null) {
            for (Object index : mergeIndex) {
                // Each index must be a Number; any other type makes this cast throw a
                // ClassCastException.
                mergeSameValues(sheet, list, firstDataRow, ((Number) index).intValue());
            }
        }
        return workbook;
    }

    @SuppressWarnings("rawtypes")
    private static void mergeSameValues(XSSFSheet sheet, List<List> list, int firstDataRow, int column) {
        int start = 0;
        // Running i up to list.size() closes the final run after the last row; for example, values
        // A, A, B merge only data rows 0 and 1, offset by firstDataRow.
        for (int i = 1; i <= list.size(); i++) {
            boolean same = i < list.size() && Objects.equals(cellValue(list.get(i), column), cellValue(list.get(start), column));
            if (!same) {
                if (i - 1 > start) {
                    sheet.addMergedRegion(new CellRangeAddress(firstDataRow + start, firstDataRow + i - 1, column, column));
                }
                start = i;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static Object cellValue(List rowData, int column) {
        return column < rowData.size() ? rowData.get(column) : null;
    }
}
