/*
 * Drives the /synchronize endpoints through MockMvc and checks what they leave in the
 * stand_se_synonym table and in the file store. Synonyms are imported two ways: from a file
 * uploaded with FileClient and fetched again by its URL, and from a multipart upload. Each import
 * must store one row per non-blank line, with STATUS '1'. Refused requests surface as exceptions
 * from perform, and each is checked by the message of its cause. The synchro routes must write
 * search-engine/synonyms.txt and report its name and URL. Every row created here starts with b1,
 * which is how the cleanup finds it.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.file.FileClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.behavior.LocalFileServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** Synonym import (URL, files) and the synonyms.txt sync to the file server. */
class SynonymAndCorrectionSynchronizeControllerTest extends SeTestBase {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private FileClient fileClient;

    @AfterEach
    void removeImported() {
        // Runs after each test and removes rows by the b1 prefix that every test word carries. The
        // assertion on the ordered list depends on only this run's rows matching 'b1%'.
        jdbcTemplate.update("delete from stand_se_synonym where SYNONYM_LIST like 'b1%'");
    }

    @Test
    void importUrlAndImportFileStoreOneGroupPerNonBlankLine() throws Exception {
        // The uploaded text has three lines with an empty middle one, and only two groups are
        // expected from it, so the blank line must be skipped. The returned stored path, joined to
        // the file server root, becomes the accessUrl.
        String path = fileClient.uploadFileByInputStream("b1", "syn.txt", new ByteArrayInputStream("b1甲,b1乙\n\nb1丙,b1丁\n".getBytes(StandardCharsets.UTF_8)));
        mockMvc.perform(post("/synchronize/importUrl").param("accessUrl", "http://127.0.0.1:18080/" + path))
                .andExpect(jsonPath("$.code").value("0"));
        MockMultipartFile file = new MockMultipartFile("files", "s.txt", "text/plain", "b1戊,b1己".getBytes(StandardCharsets.UTF_8));
        mockMvc.perform(multipart("/synchronize/importFile").file(file)).andExpect(jsonPath("$.code").value("0"));

        // Ordering by ID gives insertion order: the URL import's two groups, then the multipart
        // file's one.
        assertEquals(Arrays.asList("b1甲,b1乙", "b1丙,b1丁", "b1戊,b1己"), jdbcTemplate.queryForList(
                "select SYNONYM_LIST from stand_se_synonym where SYNONYM_LIST like 'b1%' and STATUS = '1' order by ID", String.class));
    }

    @Test
    void importWithoutSourceOrFromAnotherServerIsRefused() throws Exception {
        // A blank accessUrl is refused before any download; getCause holds the application's own
        // message.
        Exception noUrl = assertThrows(Exception.class, () -> mockMvc.perform(post("/synchronize/importUrl").param("accessUrl", " ")));
        assertThat(noUrl.getCause()).hasMessage("文件下载失败，下载地址不能为空");
        // The URL points at a separate local server, so a reachable file is still refused because
        // of its address.
        try (LocalFileServer server = new LocalFileServer(Collections.singletonMap("/syn.txt", "b1庚,b1辛"))) {
            Exception elsewhere = assertThrows(Exception.class, () -> mockMvc.perform(post("/synchronize/importUrl")
                    .param("accessUrl", server.url("/syn.txt"))));
            assertThat(elsewhere.getCause()).hasMessage("文件下载失败，下载地址不是文件服务器地址");
        }
        // A multipart request with no files part at all.
        Exception noFile = assertThrows(Exception.class, () -> mockMvc.perform(multipart("/synchronize/importFile")));
        assertThat(noFile.getCause()).hasMessage("上传文件为空");
    }

    @Test
    void synchroUploadsSynonymsAndCorrectionsFile() throws Exception {
        // The authenticated and noauth routes must give the same result; each pass rewrites the
        // file, and the file is read back within the same pass.
        for (String route : new String[]{"/synchronize/synchro", "/synchronize/noauth/synchro"}) {
            mockMvc.perform(post(route).param("type", "1").contentType(MediaType.APPLICATION_JSON).content("{}"))
                    .andExpect(jsonPath("$.fileList[0].name").value("synonyms.txt"))
                    .andExpect(jsonPath("$.fileList[0].url").value("http://127.0.0.1:18080/search-engine/synonyms.txt"));
            String text = IOUtils.toString(fileClient.downLoadToInputStream("search-engine/synonyms.txt"), StandardCharsets.UTF_8);
            // Lines are split on CRLF; synonyms are separated by " , " and a correction is written
            // as "wrong => right".
            assertThat(text.split("\r\n")).contains("手机 , 移动电话", "苹过 , 平果 => 苹果");
        }
    }
}
