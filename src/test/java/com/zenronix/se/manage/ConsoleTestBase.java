package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * Console routes under /search/v3/data/ as the pages call them: form fields (the controllers bind no JSON body),
 * Excel files uploaded as multipart; a refusal of the code is a ZTBusinessException that no handler turns into a body.
 * The index jobs build their indexes and collections through the console's own routes.
 */
public abstract class ConsoleTestBase extends EsTestBase {

    static final String DATA = "/search/v3/data/";

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    protected CacheClient cacheClient;

    @Autowired
    protected SearchProcessConfig searchProcessConfig;

    @Autowired
    protected com.zenronix.se.es.util.ElasticsearchUtil elasticsearchUtil;

    /** POST with form fields given as name, value, name, value ...; the wrapped answer ({code, message, data}) */
    protected JSONObject form(String route, Object... fields) throws Exception {
        return postForm(DATA + route, fields);
    }

    /** the message of the code's own refusal */
    protected String refusal(String route, Object... fields) {
        Exception e = assertThrows(Exception.class, () -> form(route, fields));
        return e.getCause().getMessage();
    }

    /** uploads an .xlsx whose first row is the header; answers the JSON the import route writes itself */
    protected JSONObject upload(String route, String[]... rows) throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", "words.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx(rows));
        String body = mockMvc.perform(multipart(DATA + route).file(file)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        return JSONObject.parseObject(body);
    }

    protected static byte[] xlsx(String[]... rows) throws Exception {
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

    protected static void await(BooleanSupplier done, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, what + " did not happen");
            Thread.sleep(200);
        }
    }

    /** the settings poll loads channel 1's settings a few seconds after the start */
    protected void awaitSettings() throws InterruptedException {
        await("channel 1's settings", () -> searchProcessConfig.getReCall().get(1L) != null
                && searchProcessConfig.getVector().get(1L) != null);
    }

    /**
     * An index or collection of type 3 (ES vectors) or 5 (Milvus) made and started through the
     * console from its template, then filled by the index build from the vector model (es_index_model 2).
     */
    protected void buildVectorIndex(String name, int type) throws Exception {
        if (type == 5) {
            com.zenronix.se.manage.util.MilvusUtil.delCollect(name);
        } else {
            elasticsearchUtil.delIndex(name);
        }
        String config = form("esIndex/queryIndexTemplateByType", "TType", type, "seChannelType", 1)
                .getJSONObject("data").getString("indexConfig");
        form("esIndex/addEsIndex", "indexSName", name, "indexCName", name, "IType", type, "MId", 2, "seChannelType", 1,
                "openSynonym", 0, "indexConfig", config);
        form("esIndex/startEsIndex", "indexSName", name, "IType", type, "seChannelType", 1);
        cacheClient.delete("synch_esindex_lock_" + name);
        jdbc.update("delete from es_sync_record where index_s_name = ?", name);
        form("indexTemplate/modelDataToEsSynchronizer", "indexSName", name, "iType", type, "mId", 2);
        awaitSync(name);
        if (type == 3) {
            client.indices().refresh(new org.elasticsearch.action.admin.indices.refresh.RefreshRequest(name),
                    org.elasticsearch.client.RequestOptions.DEFAULT);
        }
    }

    /** the index's last model-data run has reached 100% */
    protected void awaitSync(String name) throws InterruptedException {
        await(name + " built", () -> jdbc.queryForList("select progress from es_sync_record where index_s_name = ?"
                + " and task_type is null order by create_time desc, r_id desc limit 1", String.class, name).contains("100%"));
    }
}
