/*
 * Seeds evaluation and material-batch rows once, then checks the evaluation list, progress, word
 * filter, stored response and two Excel exports, and the batch list, progress and words. Progress
 * is completed over total: evaluation 91 has 2 of 3 words done, so it shows 67.00% in the list and
 * 67 from the progress route. Batch 71 has 1 of 4 done, so it shows 25.00% and 25. Evaluation 92
 * has no totals and lists as 无.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Effect evaluation (evaluation/*) with its Excel exports, and material batch records (material/*). */
class EvaluationMaterialTest extends ConsoleTestBase {

    /**
     * Static, so it outlives the per-test instances JUnit creates and the fixed ids are inserted
     * only once for the class.
     */
    private static boolean made;

    @BeforeEach
    void records() {
        if (made) {
            return;
        }
        // Evaluation 91 has two words; the first has two returned SKUs, one named with <em> marks,
        // and a stored JSON response. Evaluation 92 has no totals. Batch 71 has one existing and
        // one missing material.
        jdbc.batchUpdate(
            "insert into stand_se_evaluation_record (eval_id, eval_name, eval_w_total, eval_complete_total, eval_status, create_time)"
                + " values (91, '手机评估', 3, 2, 1, now()), (92, '空评估', null, null, 0, now())",
            "insert into stand_se_evaluation_word_record (eval_w_id, eval_id, eval_word, eval_w_status, search_total, eval_w_response)"
                + " values (911, 91, '华为手机', 1, 2, '{\"code\":\"0\",\"recordsTotal\":2}'), (912, 91, '小米手机', 1, 1, null)",
            "insert into stand_se_evaluation_word_return_record (eval_w_r_id, eval_w_id, eval_id, sku_id, commodity_id, sku_name,"
                + " commodity_name, l3_catelog_name, brand_name, vendor_name) values"
                + " (9111, 911, 91, 100101, 1001, '<em>华为</em> Mate 60 手机 黑色', '华为 Mate 60 手机', '手机', '华为', '华为自营'),"
                + " (9112, 911, 91, 100102, 1001, '华为 Mate 60 手机 白色', '华为 Mate 60 手机', '手机', '华为', '华为自营')",
            "insert into stand_se_material_batch_record (batch_id, batch_no, batch_name, batch_w_total, batch_complete_total, create_time)"
                + " values (71, 'B071', '物料批次', 4, 1, now())",
            "insert into stand_se_material_batch_word_record (batch_w_id, batch_id, batch_no, barch_material_code, barch_material_name,"
                + " barch_w_status, material_exists) values (711, 71, 'B071', 'M-1', '签字笔', 1, 1), (712, 71, 'B071', 'M-2', '手机', 0, 0)");
        made = true;
    }

    @Test
    void evaluationRecordsWithProgressWordsAndResponse() throws Exception {
        // 2 of 3 is 66.67%, and the list shows 67.00%, so the percent is rounded to a whole number
        // before its two decimals.
        assertThat(form("evaluation/queryEffectEvaluationRecordList", "pageNo", 1, "pageSize", 10).getJSONObject("data")
                .getJSONArray("rows").toJavaList(JSONObject.class))
                .anySatisfy(row -> assertThat(row.getString("progress")).isEqualTo("67.00%"))
                .anySatisfy(row -> assertThat(row.getString("progress")).isEqualTo("无"));
        assertThat(form("evaluation/queryEvaluationProgress", "evalId", 91).getJSONObject("data").getInteger("progress")).isEqualTo(67);
        // The evalWord filter matches by text: 华为 finds only the first of evaluation 91's two
        // words.
        assertThat(form("evaluation/queryEvaluationWordInfoList", "evalId", 91, "evalWord", "华为").getJSONObject("data")
                .getJSONArray("boList").toJavaList(JSONObject.class)).extracting(word -> word.getString("evalWord")).containsExactly("华为手机");
        // evalWId 911 is the word seeded with a response whose recordsTotal is 2.
        assertThat(form("evaluation/queryWResponseJsonStr", "evalWId", 911).getJSONObject("data").getJSONObject("evalWResponse")
                .getInteger("recordsTotal")).isEqualTo(2);
    }

    @Test
    void exportsTheRecalledSkusOfAnEvaluation() throws Exception {
        // The template export takes evalId and evalName in the query string; row 0 is the header,
        // then one row per returned SKU.
        XSSFSheet fromTemplate = sheet("/search/v3/data/evaluation/exportEvaluationRecord?evalId=91&evalName=e");
        assertThat(fromTemplate.getRow(0).getCell(0).getStringCellValue()).isEqualTo("查询短语");
        // The seeded name carried <em> marks, and the exported cell holds the name without them.
        assertThat(fromTemplate.getRow(1).getCell(2).getStringCellValue()).isEqualTo("华为 Mate 60 手机 黑色");
        assertThat(fromTemplate.getRow(2).getCell(1).getStringCellValue()).isEqualTo("100102");
        // the query phrase of consecutive rows is one merged cell
        assertThat(fromTemplate.getMergedRegions()).hasSize(1);

        // This export writes its own header, with the SKU id in column 1 and the vendor name in
        // column 6.
        XSSFSheet built = sheet("/search/v3/data/evaluation/exportResultExcel?evalId=91");
        assertThat(built.getRow(0).getCell(1).getStringCellValue()).isEqualTo("单品SKU_ID");
        assertThat(built.getRow(2).getCell(6).getStringCellValue()).isEqualTo("华为自营");
    }

    @Test
    void materialBatchesWithProgressAndTheirMaterials() throws Exception {
        // Batch 71 is expected to be the first listed row, so no other batch may sort ahead of it.
        assertThat(form("material/queryMaterialBatchRecordList", "pageNo", 1, "pageSize", 10).getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0).getString("progress")).isEqualTo("25.00%");
        assertThat(form("material/queryBatchProgress", "batchId", 71).getJSONObject("data").getString("progress")).isEqualTo("25");
        // Both materials are listed in seeded order, whatever their status or existence flags.
        assertThat(form("material/queryBatchInfoList", "batchId", 71, "pageNo", 1, "pageSize", 10).getJSONObject("data")
                .getJSONArray("rows").toJavaList(JSONObject.class)).extracting(row -> row.getString("barchMaterialName"))
                .containsExactly("签字笔", "手机");
    }

    /**
     * Downloads by GET and opens the bytes as an .xlsx workbook, returning its first sheet.
     */
    private XSSFSheet sheet(String url) throws Exception {
        byte[] file = mockMvc.perform(get(url)).andReturn().getResponse().getContentAsByteArray();
        return new XSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);
    }
}
