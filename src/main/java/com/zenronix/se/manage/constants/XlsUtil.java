/*
 * Static spreadsheet helpers: readXls opens the first uploaded file as a POI Workbook,
 * getBankListByExcel turns its first sheet into string rows, and toArray reads bean fields by name
 * into a 2D array through fieldValue. gzip turns text into UTF-8 gzip bytes encoded as Base64.
 */
package com.zenronix.se.manage.constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.WebUtils;

/**
 * Excel 导入导出工具
 */
public class XlsUtil {

    private static final Logger log = LoggerFactory.getLogger(XlsUtil.class);

    private XlsUtil() {
    }

    /**
     * 读取请求中上传的第一个 Excel 文件（xls 或 xlsx）；没有文件或无法解析时返回 null
     */
    public static Workbook readXls(HttpServletRequest request) {
        // getNativeRequest unwraps request wrappers; null here means the request is not multipart,
        // so there is no file to read.
        MultipartHttpServletRequest multipartRequest = WebUtils.getNativeRequest(request, MultipartHttpServletRequest.class);
        if (multipartRequest == null) {
            return null;
        }
        Iterator<String> fileNames = multipartRequest.getFileNames();
        if (!fileNames.hasNext()) {
            return null;
        }
        // Only the first file part is read; any further uploaded files are ignored.
        MultipartFile file = multipartRequest.getFile(fileNames.next());
        if (file == null || file.isEmpty()) {
            return null;
        }
        // WorkbookFactory tells xls from xlsx by the stream content; try-with-resources closes the
        // stream, and any parse failure is logged and becomes null.
        try (InputStream in = file.getInputStream()) {
            return WorkbookFactory.create(in);
        } catch (Exception e) {
            log.error("读取excel文件失败:{}", e.getMessage());
            return null;
        }
    }

    /**
     * 第一个工作表表头以下各行的单元格文本；空行跳过，行内没有的单元格为 null
     */
    public static List<List<String>> getBankListByExcel(Workbook work) {
        List<List<String>> list = new ArrayList<>();
        Sheet sheet = work.getSheetAt(0);
        if (sheet == null) {
            return list;
        }
        DataFormatter formatter = new DataFormatter();
        // Starting one past the first row skips the header, and getLastRowNum is inclusive: for
        // rows 0 to 3 the loop reads 1, 2 and 3.
        for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            // Missing rows, and rows whose getLastCellNum is -1 because they hold no cells, are
            // skipped.
            if (row == null || row.getLastCellNum() <= 0) {
                continue;
            }
            List<String> cells = new ArrayList<>();
            boolean blank = true;
            // getLastCellNum is one past the last cell index, so gaps inside a row become null
            // entries that keep column positions aligned.
            for (int c = 0; c < row.getLastCellNum(); c++) {
                Cell cell = row.getCell(c);
                // DataFormatter renders numbers and dates as Excel displays them rather than as
                // raw doubles.
                String value = cell == null ? null : formatter.formatCellValue(cell);
                if (value != null && !value.trim().isEmpty()) {
                    blank = false;
                }
                cells.add(value);
            }
            // A row is kept only if some cell has non-whitespace text.
            if (!blank) {
                list.add(cells);
            }
        }
        return list;
    }

    /**
     * 按属性名取出每个对象的值，得到导出用的二维数组
     */
    public static Object[][] toArray(List<?> list, String[] variable) {
        // One row per bean and one column per name; for two beans and names id and name the result
        // is 2x2, and a null bean gives a row of nulls.
        Object[][] data = new Object[list.size()][variable.length];
        for (int i = 0; i < list.size(); i++) {
            Object bean = list.get(i);
            for (int j = 0; j < variable.length; j++) {
                data[i][j] = fieldValue(bean, variable[j]);
            }
        }
        return data;
    }

    /**
     * gzip 压缩后 Base64 编码
     */
    public static String gzip(String str) {
        // Null and empty input come back unchanged, not compressed.
        if (str == null || str.isEmpty()) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so out is read only after the try block
        // ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("gzip压缩失败", e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static Object fieldValue(Object bean, String name) {
        if (bean == null) {
            return null;
        }
        // Walks up the class hierarchy so inherited fields are found, stopping before Object.
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // 在父类中继续查找
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // A name found in no class of the hierarchy aborts the whole export.
        throw new IllegalArgumentException(bean.getClass().getSimpleName() + "没有属性:" + name);
    }
}
