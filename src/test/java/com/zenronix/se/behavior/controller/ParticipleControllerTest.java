/*
 * Tests importing words into the init dictionary and exporting them to the file server. The type
 * of each imported word comes from the file's name: brand gives nbd and color gives ncor. An
 * import comes either from a file-server URL or from an uploaded file. An export writes one .dic
 * file per requested type under search-engine and lists each file. The tests' words start with b2
 * and are deleted after each test.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.file.FileClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.behavior.LocalFileServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** Dictionary import (the file name gives the type) and export of .dic files to the file server. */
class ParticipleControllerTest extends SeTestBase {

    /**
     * Reads and deletes the imported rows directly.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Stores the file that importUrl reads, and reads back the exported .dic files.
     */
    @Autowired
    private FileClient fileClient;

    @AfterEach
    void removeImported() {
        // Removes only the words imported by these tests.
        jdbcTemplate.update("delete from stand_se_init_dic where DIC like 'b2%'");
    }

    @Test
    void importedWordsAreExportedByType() throws Exception {
        // Stored in group b2 as brand.txt, so its lines are imported as nbd words.
        String path = fileClient.uploadFileByInputStream("b2", "brand.txt", new ByteArrayInputStream("b2甲\nb2乙\n".getBytes(StandardCharsets.UTF_8)));
        // The address is on the file server, so the import is allowed.
        mockMvc.perform(post("/participle/importUrl").param("accessUrl", "http://127.0.0.1:18080/" + path))
                .andExpect(jsonPath("$.code").value("0"));
        // A part named color.dic imports its words as ncor.
        MockMultipartFile colors = new MockMultipartFile("files", "color.dic", "text/plain", "b2丙".getBytes(StandardCharsets.UTF_8));
        mockMvc.perform(multipart("/participle/importFile").file(colors)).andExpect(jsonPath("$.code").value("0"));
        // Each word with its type, to show that the type came from its own file's name.
        assertThat(jdbcTemplate.queryForList("select concat(DIC, ':', TYPE) from stand_se_init_dic where DIC like 'b2%'", String.class))
                .containsExactlyInAnyOrder("b2甲:nbd", "b2乙:nbd", "b2丙:ncor");

        // Exporting nbd gives a single file, brand.dic, on the file server.
        mockMvc.perform(post("/participle/dicExport").param("exportType", "nbd"))
                .andExpect(jsonPath("$.fileList.length()").value(1))
                .andExpect(jsonPath("$.fileList[0].url").value("http://127.0.0.1:18080/search-engine/brand.dic"));
        // brand.dic holds the nbd words and no ncor word.
        assertThat(lines("search-engine/brand.dic")).contains("b2甲", "b2乙").doesNotContain("b2丙");

        // The noauth export takes its types as a JSON array in the body.
        mockMvc.perform(post("/participle/noauth/dicExport").contentType(MediaType.APPLICATION_JSON).content("{\"exportType\":[\"ncor\"]}"))
                .andExpect(jsonPath("$.fileList[0].name").value("color.dic"));
        assertThat(lines("search-engine/color.dic")).contains("b2丙").doesNotContain("b2甲");
    }

    @Test
    void exportOfATypeWithoutWordsGivesAnEmptyFile() throws Exception {
        // test-data.sql holds brand words (nbd) but no vendor words (nvd)
        mockMvc.perform(post("/participle/dicExport").param("exportType", "nbd").param("exportType", "nvd"))
                .andExpect(jsonPath("$.fileList.length()").value(2))
                .andExpect(jsonPath("$.fileList[1].name").value("vendor.dic"));
        // vendor.dic is still written, and it is empty.
        assertThat(IOUtils.toString(fileClient.downLoadToInputStream("search-engine/vendor.dic"), StandardCharsets.UTF_8)).isEmpty();
    }

    @Test
    void importWithoutSourceOrFromAnotherServerIsRefused() throws Exception {
        // With no accessUrl the import fails as a download with no address.
        Exception noUrl = assertThrows(Exception.class, () -> mockMvc.perform(post("/participle/importUrl")));
        assertThat(noUrl.getCause()).hasMessage("文件下载失败，下载地址不能为空");
        // a file on another server than the file server
        try (LocalFileServer server = new LocalFileServer(Collections.singletonMap("/dic/brand.txt", "b2丁"))) {
            // An address on the local server is refused because it is not the file server.
            Exception elsewhere = assertThrows(Exception.class, () -> mockMvc.perform(post("/participle/importUrl")
                    .param("accessUrl", server.url("/dic/brand.txt"))));
            assertThat(elsewhere.getCause()).hasMessage("文件下载失败，下载地址不是文件服务器地址");
        }
        // An importFile with no parts is refused.
        Exception noFile = assertThrows(Exception.class, () -> mockMvc.perform(multipart("/participle/importFile")));
        assertThat(noFile.getCause()).hasMessage("上传文件为空");
    }

    /**
     * Splits the exported file on \n, which the imported words are also separated by.
     */
    private String[] lines(String fileId) throws Exception {
        return IOUtils.toString(fileClient.downLoadToInputStream(fileId), StandardCharsets.UTF_8).split("\n");
    }
}
