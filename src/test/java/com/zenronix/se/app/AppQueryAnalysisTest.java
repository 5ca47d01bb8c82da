package com.zenronix.se.app;

import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.SearchTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** A11: the app's query analysis, 1.0.0 and 3.0.0 (the console's seQa routes call the 3.0.0 one), on the search skus. */
class AppQueryAnalysisTest extends SearchTestBase {

    private static final String V1 = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.search.qa.SeQueryAnalysisService/";
    private static final String V3 = "/search-engine-group/3.0.0/com.zenronix.se.app.ability.SeQueryAnalysisService/";

    @AfterEach
    void removeFileRows() {
        jdbc.update("delete from query_analysis_files_list where filename like '%a11-words%'");
    }

    @Test
    void bothVersionsAnalyseTheQueryAndItsHits() throws Exception {
        for (JSONObject rsp : Arrays.asList(postJson(V1 + "singleAnalysis", "{\"queryStr\":\"咖啡机\"}"),
                postJson("/search/v3/data/seQa/singleAnalysis", "{\"queryStr\":\"咖啡机\"}").getJSONObject("data"))) {
            assertEquals("0000", rsp.getString("respCode"));
            assertThat(rsp.getJSONArray("participle")).isNotEmpty();
            JSONObject hit = rsp.getJSONArray("queryResults").getJSONObject(0);
            assertEquals("德龙 咖啡机 全自动", hit.getString("commodityName"));
            // the name's tokens
            assertEquals("德龙咖啡机全自动", String.join("", hit.getJSONArray("commodityNameParticiples").toJavaList(String.class)));
        }
    }

    @Test
    void version3UploadWritesAResultFileWithTheHitsOfEachQuery() throws Exception {
        ExcelWriter writer = ExcelUtil.getWriter(true);
        writer.writeRow(Arrays.asList("编号", "查询词"));
        writer.writeRow(Arrays.asList("1", "咖啡机"));
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        writer.flush(xlsx, true);
        writer.close();
        JSONObject uploaded = JSON.parseObject(mockMvc.perform(multipart("/search/v3/data/seQa/upload")
                .file(new MockMultipartFile("file", "a11-words.xlsx", null, xlsx.toByteArray())))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONObject("data");
        assertEquals("0000", uploaded.getString("respCode"));
        String resultName = uploaded.getString("downloadFileName");

        // the uploaded file ("after") at once, the result ("before") when the analysis ends
        await("the result file listed", () -> resultFile(resultName) != null);
        String url = resultFile(resultName).getString("fileurl");
        byte[] result = mockMvc.perform(get(url.substring(url.indexOf('/', "http://".length())))).andReturn().getResponse().getContentAsByteArray();
        List<Map<String, Object>> rows = ExcelUtil.getReader(new ByteArrayInputStream(result)).readAll();
        assertEquals("咖啡机", rows.get(0).get("查询词(queryStr)"));
        assertEquals("德龙 咖啡机 全自动", rows.get(0).get("商品名称(skuName)"));
    }

    private JSONObject resultFile(String name) {
        try {
            return postJson(V3 + "filesList", "{\"category\":\"before\",\"pageNo\":1,\"pageSize\":100}").getJSONArray("rows")
                    .toJavaList(JSONObject.class).stream().filter(f -> name.equals(f.getString("filename"))).findFirst().orElse(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
