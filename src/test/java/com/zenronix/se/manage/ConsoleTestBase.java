package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.SeTestBase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Console routes under /search/v3/data/ as the pages call them: form fields (the controllers bind no JSON body),
 * Excel files uploaded as multipart; a refusal of the code is a ZTBusinessException that no handler turns into a body.
 */
abstract class ConsoleTestBase extends SeTestBase {

    static final String DATA = "/search/v3/data/";

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    protected CacheClient cacheClient;

    /** POST with form fields given as name, value, name, value ...; the wrapped answer ({code, message, data}) */
    JSONObject form(String route, String... fields) throws Exception {
        MockHttpServletRequestBuilder request = post(DATA + route);
        for (int i = 0; i < fields.length; i += 2) {
            request.param(fields[i], fields[i + 1]);
        }
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSONObject.parseObject(body);
    }

    /** the message of the code's own refusal */
    String refusal(String route, String... fields) {
        Exception e = assertThrows(Exception.class, () -> form(route, fields));
        return e.getCause().getMessage();
    }

    /** uploads an .xlsx whose first row is the header; answers the JSON the import route writes itself */
    JSONObject upload(String route, String[]... rows) throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", "words.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx(rows));
        String body = mockMvc.perform(multipart(DATA + route).file(file)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        return JSONObject.parseObject(body);
    }

    static byte[] xlsx(String[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    static void await(BooleanSupplier done, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, what + " did not happen");
            Thread.sleep(200);
        }
    }
}
