/*
 * Calls the corpus routes (/generate/{kind}, /textCatalog/classify and /participle/commodity)
 * against sample brand, catalog, vendor, commodity-type, commodity and spec rows, and reads the
 * files they write into a JUnit temporary directory. Before each test the sample rows are replaced
 * in the commodity tables and the highest init-dictionary ID is recorded. After each test every
 * dictionary row above that ID is deleted, so words the jobs add do not outlive the test. call
 * posts a JSON body and requires status 200 with code "0"; lines reads a written file as UTF-8.
 */
package com.zenronix.se.nlp.alu;

import com.zenronix.se.SeTestBase;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Corpus and dictionary files from the commodity tables, the text classification corpus and
 * commodity-name participle into the init dictionary.
 */
class NlpCorpusJobsTest extends SeTestBase {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * JUnit makes a new directory for each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    long lastDicId;

    @BeforeEach
    void commodityTables() {
        // COALESCE gives 0 on an empty table, so every row added later has a greater ID.
        lastDicId = jdbcTemplate.queryForObject("SELECT COALESCE(MAX(ID), 0) FROM stand_se_init_dic", Long.class);
        // REPLACE overwrites rows left by an earlier run with the same IDs instead of failing on
        // them.
        jdbcTemplate.batchUpdate(
                "REPLACE INTO ucc_brand (brand_id, brand_name) VALUES (91001,'DELI得力文具'),(91002,'华为')",
                "REPLACE INTO ucc_e_mdm_catalog (catalog_id, catalog_name) VALUES (91001,'手机'),(91002,'手机配件'),(91003,'Phone')",
                "REPLACE INTO ucc_vendor (vendor_id, vendor_code, vendor_name) VALUES (91001,'jd','北京京东世纪贸易有限公司')",
                "REPLACE INTO ucc_commodity_type (commodity_type_id, commodity_type_name) VALUES (91001,'手机')",
                "REPLACE INTO ucc_commodity (commodity_id, commodity_name, commodity_type_id, vendor_id) VALUES (91001,'华为 手机 P30 红色 大屏 新款',91001,NULL),"
                        + "(91002,'小米 无线耳机 蓝色',NULL,NULL),(91003,'华为P30手机/保护壳',NULL,91001),"
                        + "(91004,'AB-120',NULL,91001),(91005,'a4-70g',NULL,91001),(91006,'小米 手机',91001,NULL)",
                "REPLACE INTO ucc_spu_spec (spec_id, commodity_id, prop_name, prop_value) VALUES (91001,91001,'颜色','深蓝色'),(91002,91001,'颜色','蓝'),"
                        + "(91003,91001,'规格','A4-70G'),(91004,91001,'规格','1234')");
    }

    /** the words that the jobs put into the init dictionary go, so a type that no sample row has stays empty */
    @AfterEach
    void removeGeneratedWords() {
        jdbcTemplate.update("DELETE FROM stand_se_init_dic WHERE ID > ?", lastDicId);
    }

    ResultActions call(String route, String body) throws Exception {
        // Backslashes in a temp path would be read as escapes inside the JSON string, so they
        // become forward slashes.
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body.replace("\\", "/")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value("0"));
    }

    List<String> lines(String file) throws Exception {
        return Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8);
    }

    @Test
    void generateWritesTheCorpusAndDictionaryOfEachKind() throws Exception {
        // The trailing slash makes the output path a directory prefix for the file names.
        String out = "{\"outPath\":\"" + dir + "/\"}";
        for (String kind : new String[]{"commodity", "brand", "catalog", "vendor", "color", "model", "spec"}) {
            call("/generate/" + kind, out);
        }
        // brands: a Latin and a Chinese part; a name of one script only is left out
        assertTrue(lines("brand.dic").containsAll(Arrays.asList("DELI", "得力文具")));
        // "华为" is Chinese only, so it is missing from the brand corpus.
        assertFalse(lines("brand.txt").contains("华为"));
        // catalogs of 2-4 Chinese characters without an exclusion word
        assertTrue(lines("catalog.dic").contains("手机"));
        assertFalse(lines("catalog.dic").contains("手机配件"));
        // Only part of the vendor name, "京东世纪贸易", becomes a dictionary word.
        assertTrue(lines("vendor.dic").contains("京东世纪贸易"));
        assertTrue(lines("color.dic").contains("深蓝色"));
        // The one-character "蓝" is left out while "深蓝色" is kept.
        assertFalse(lines("color.dic").contains("蓝"));
        assertTrue(lines("spec.dic").contains("A4-70G"));
        // The digits-only spec value "1234" is left out.
        assertFalse(lines("spec.dic").contains("1234"));
        assertTrue(lines("model.dic").contains("P30"));
        assertTrue(lines("model.txt").stream().anyMatch(name -> name.contains("P30")));
        // commodity words, a leading modifier cut off into its own list
        assertTrue(lines("commodity.dic").containsAll(Arrays.asList("手机", "耳机")));
        assertTrue(lines("commodityModification.dic").contains("无线"));
        // the dictionary kinds also go to the init dictionary
        assertTrue(jdbcTemplate.queryForObject(
                "SELECT COUNT(0) FROM stand_se_init_dic WHERE dic = '得力文具' AND type = 'nbd'", Integer.class) > 0);
    }

    @Test
    void generatingBrandsAgainWritesAndInsertsEachBrandOnce() throws Exception {
        // Each run writes to its own subdirectory but both insert into the same dictionary table.
        for (String run : new String[]{"first", "second"}) {
            Files.createDirectories(dir.resolve(run));
            call("/generate/brand", "{\"outPath\":\"" + dir.resolve(run) + "/\"}");
        }
        // each run writes and inserts DELI once, not again with the entries of the run before
        assertEquals(Arrays.asList("DELI"), lines("second/brand.dic").stream().filter("DELI"::equals).collect(Collectors.toList()));
        // Two rows in total, one per run, counted only above the ID recorded before the test.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(0) FROM stand_se_init_dic WHERE dic = 'DELI' AND type = 'nbd' AND ID > ?",
                Integer.class, lastDicId));
    }

    @Test
    void classifyWritesOneFilePerCommodityUnderItsType() throws Exception {
        call("/textCatalog/classify", "{\"outPath\":\"" + dir + "\"}");
        // Files are named by commodity type id and a five-digit sequence, inside a folder named
        // after the type; a set is compared because which commodity gets which number is not
        // fixed.
        assertEquals(new HashSet<>(Arrays.asList("华为 手机 P30 红色 大屏 新款", "小米 手机")),
                new HashSet<>(Arrays.asList(lines("手机/91001_00000.txt").get(0), lines("手机/91001_00001.txt").get(0))));
    }

    @Test
    void participleSplitsTheVendorsCommodityNames() throws Exception {
        String out = "{\"outPath\":\"" + dir + "/\"";
        // With data generation the route reports seven written files.
        call("/participle/commodity", out + "}").andExpect(jsonPath("$.fileNames", hasSize(7)));
        assertTrue(lines("ncl.dic").containsAll(Arrays.asList("华为P30手机", "保护壳")));
        assertTrue(lines("nmd.dic").contains("AB-120"));
        assertTrue(lines("nsz.dic").contains("a4-70g"));
        assertTrue(lines("brand.dic").contains("得力文具"));
        // without new data only the files are written again from the init dictionary
        jdbcTemplate.update("INSERT INTO stand_se_init_dic (dic, type, source) VALUES ('钢笔', 'ncl', 'test')");
        // With genData false only three files are written, and they contain both the earlier words
        // and the one just inserted.
        call("/participle/commodity", out + ",\"genData\":false}").andExpect(jsonPath("$.fileNames", hasSize(3)));
        assertTrue(lines("ncl.dic").containsAll(Arrays.asList("保护壳", "钢笔")));
    }
}
