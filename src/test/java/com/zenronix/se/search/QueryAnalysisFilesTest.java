package com.zenronix.se.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * The single query analysis over the mall search API (the stand-in in front of the app search),
 * and the analysis files: upload, list, delete.
 */
class QueryAnalysisFilesTest extends SearchTestBase {

    @Test
    void singleAnalysisGivesTokensAndTheFoundCommodities() throws Exception {
        JSONObject rsp = postJson("/searchqa/singleAnalysis", "{\"queryStr\":\"咖啡机\"}");
        assertEquals("0000", rsp.getString("respCode"));
        assertThat(rsp.getJSONArray("participle")).isNotEmpty();
        assertEquals("德龙 咖啡机 全自动", rsp.getJSONArray("queryResults").getJSONObject(0).getString("commodityName"));
        // an empty query is answered without searching
        assertThat(postJson("/searchqa/singleAnalysis", "{\"queryStr\":\"\"}").getJSONArray("queryResults")).isEmpty();
    }

    @Test
    void uploadedFileIsAnalysedListedAndDeleted() throws Exception {
        JSONObject uploaded = JSON.parseObject(mockMvc.perform(multipart("/searchqa/upload")
                .file(new MockMultipartFile("file", "words.xlsx", null, queryWordsXlsx("保温杯"))))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        assertEquals("0000", uploaded.getString("respCode"));
        // the uploaded file ("after") at once, the analysed one ("before") when the analysis ends
        await("both files listed", () -> categories().contains("before") && categories().contains("after"));

        assertEquals("0000", postJson("/searchqa/deleteFile", "{\"category\":\"after\"}").getString("respCode"));
        assertThat(categories()).doesNotContain("after");
    }

    private List<String> categories() {
        try {
            return postJson("/searchqa/downloadFileList", "{}").getJSONArray("resultList").toJavaList(JSONObject.class)
                    .stream().map(file -> file.getString("category")).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
