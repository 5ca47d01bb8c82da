/*
 * Tests the upload routes. Each uploaded part is stored on the file server under a new name of 32
 * hex characters, which keeps the original extension when there is one. The answer lists the
 * original names in order with a url and an innerUrl. The tests fetch each url's path through this
 * program to get the same bytes back. An .HTML file is refused, and an upload with no parts
 * answers with an empty body.
 */
package com.zenronix.se.behavior.controller;

import com.jayway.jsonpath.JsonPath;
import com.ohaotian.plugin.file.FileClient;
import com.zenronix.se.SeTestBase;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Uploads land in the file server under new names, and the returned URLs serve them from this program. */
class ComUocFileUpLoadControllerTest extends SeTestBase {

    /**
     * Used only to delete the file with no extension from the storage root.
     */
    @Autowired
    private FileClient fileClient;

    @Test
    void uploadedFilesAreServedAtTheirUrls() throws Exception {
        // Each part must be named "files".
        MockMultipartFile a = new MockMultipartFile("files", "a.txt", "text/plain", "甲文件".getBytes(StandardCharsets.UTF_8));
        MockMultipartFile b = new MockMultipartFile("files", "b.csv", "text/csv", "x,y".getBytes(StandardCharsets.UTF_8));
        // The answer lists the parts in the order they were sent.
        String body = mockMvc.perform(multipart("/common/uoc/fileGeneration/upload").file(a).file(b))
                .andExpect(jsonPath("$.fileList[0].name").value("a.txt"))
                .andExpect(jsonPath("$.fileList[1].name").value("b.csv"))
                .andReturn().getResponse().getContentAsString();
        String urlA = JsonPath.read(body, "$.fileList[0].url");
        // The new name is 32 lowercase hex characters plus the original extension, and url and
        // innerUrl are the same.
        assertThat(urlA).matches("http://127\\.0\\.0\\.1:18080/pesapp-common/[0-9a-f]{32}\\.txt")
                .isEqualTo(JsonPath.read(body, "$.fileList[0].innerUrl"));
        assertThat((String) JsonPath.read(body, "$.fileList[1].url")).endsWith(".csv");
        // This program serves the stored file at the URL's path.
        mockMvc.perform(get(new URL(urlA).getPath())).andExpect(content().bytes(a.getBytes()));

        // The noauth route stores files the same way.
        body = mockMvc.perform(multipart("/common/uoc/fileGeneration/noauth/upload").file(b))
                .andReturn().getResponse().getContentAsString();
        mockMvc.perform(get(new URL(JsonPath.read(body, "$.fileList[0].url")).getPath())).andExpect(content().string("x,y"));
    }

    @Test
    void aFileNameWithoutADotIsUploadedToo() throws Exception {
        // The name has no dot, so there is no extension to keep.
        MockMultipartFile readme = new MockMultipartFile("files", "README", "text/plain", "x".getBytes(StandardCharsets.UTF_8));
        String body = mockMvc.perform(multipart("/common/uoc/fileGeneration/upload").file(readme))
                .andExpect(jsonPath("$.fileList[0].name").value("README"))
                .andReturn().getResponse().getContentAsString();
        String url = JsonPath.read(body, "$.fileList[0].url");
        // With no extension, the new name is the 32 hex characters alone.
        assertThat(url).matches("http://127\\.0\\.0\\.1:18080/pesapp-common/[0-9a-f]{32}");
        String path = new URL(url).getPath();
        try {
            mockMvc.perform(get(path)).andExpect(content().string("x"));
        } finally {
            // The finally deletes the stored file by its path below the file client's root,
            // without the leading slash.
            Files.deleteIfExists(fileClient.getRoot().resolve(path.substring(1)));
        }
    }

    @Test
    void aPageThatBrowsersRunIsRefused() {
        // The extension is in upper case and is still refused.
        MockMultipartFile page = new MockMultipartFile("files", "a.HTML", "text/html", "<p>x</p>".getBytes(StandardCharsets.UTF_8));
        Exception refused = assertThrows(Exception.class, () -> mockMvc.perform(multipart("/common/uoc/fileGeneration/upload").file(page)));
        assertThat(refused.getCause()).hasMessage("暂不支持的文件类型");
    }

    @Test
    void uploadWithoutFilesAnswersNothing() throws Exception {
        // With no parts, the route still answers 200 but with an empty body.
        mockMvc.perform(multipart("/common/uoc/fileGeneration/upload"))
                .andExpect(status().isOk()).andExpect(content().string(""));
    }
}
