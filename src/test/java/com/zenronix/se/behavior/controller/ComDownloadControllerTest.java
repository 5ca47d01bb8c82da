package com.zenronix.se.behavior.controller;

import com.jayway.jsonpath.JsonPath;
import com.ohaotian.plugin.file.FileClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.behavior.LocalFileServer;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

/** Download of a file of the file server, and batch download zipped into the file server. */
class ComDownloadControllerTest extends SeTestBase {

    /**
     * Injected so that its tracker-port field can be swapped by reflection.
     */
    @Autowired
    private ComBatchDownloadController batchDownloadController;

    @Autowired
    private FileClient fileClient;

    @Test
    void downloadPassesTheFileOnAsAttachmentOrInline() throws Exception {
        // substring(6) removes "/docs/", so each file is stored in the docs group under its bare
        // name and served at /docs/<name>.
        files().forEach((path, text) -> fileClient.uploadFileByInputStream("docs", path.substring(6),
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
        // With no filename and no isOnLine, the file is sent as an attachment under the name taken
        // from its address.
        mockMvc.perform(get("/pesapp/common/noauth/download").param("netAddress", "http://127.0.0.1:18080/docs/a.txt"))
                .andExpect(header().string("Content-Disposition", "attachment; filename=a.txt"))
                .andExpect(content().bytes("甲".getBytes(StandardCharsets.UTF_8)));
        // The given name is URL-encoded as UTF-8, and isOnLine true turns the disposition into
        // inline.
        mockMvc.perform(get("/pesapp/common/noauth/download").param("netAddress", "http://127.0.0.1:18080/docs/b.txt")
                        .param("filename", "说明.txt").param("isOnLine", "true"))
                .andExpect(header().string("Content-Disposition", "inline; filename=%E8%AF%B4%E6%98%8E.txt"))
                .andExpect(content().bytes("乙".getBytes(StandardCharsets.UTF_8)));
        // No netAddress at all is refused.
        Exception blank = assertThrows(Exception.class, () -> mockMvc.perform(get("/pesapp/common/noauth/download")));
        assertThat(blank.getCause()).hasMessage("文件下载失败，下载地址不能为空");
        // only files of the file server are passed on
        try (LocalFileServer server = new LocalFileServer(files())) {
            // The same path on another host is refused even though that host serves the file.
            Exception elsewhere = assertThrows(Exception.class, () -> mockMvc.perform(get("/pesapp/common/noauth/download")
                    .param("netAddress", server.url("/docs/a.txt"))));
            assertThat(elsewhere.getCause()).hasMessage("文件下载失败，下载地址不是文件服务器地址");
        }
    }

    @Test
    void batchDownloadFetchesFromTheFileHostAndZips() throws Exception {
        // The original value is kept so that the finally can restore it for later tests.
        Object port = ReflectionTestUtils.getField(batchDownloadController, "fastdfsHttpTrackerHttpPort");
        try (LocalFileServer server = new LocalFileServer(files())) {
            // the FASTDFS branch keeps the path of each address and fetches it from the tracker host at this port
            ReflectionTestUtils.setField(batchDownloadController, "fastdfsHttpTrackerHttpPort", String.valueOf(server.port()));
            String body = batch("{\"batchFile\":[{\"attachmentName\":\"a.txt\",\"attachmentAddr\":\"http://files.example:80/docs/a.txt\"},"
                    + "{\"attachmentName\":\"b.txt\",\"attachmentAddr\":\"http://files.example:80/docs/b.txt\"}]}");
            // The zip's address on the file server is returned as compressFileUrl.
            String url = JsonPath.read(body, "$.compressFileUrl");
            assertThat(url).startsWith("http://127.0.0.1:18080/pesapp-common/").endsWith(".zip");
            Map<String, String> entries = new HashMap<>();
            // Only the path of the zip's URL is passed to the file client.
            try (ZipInputStream zip = new ZipInputStream(fileClient.downLoadToInputStream(new URL(url).getPath()))) {
                // Reads every entry to its end, keyed by its name in the zip.
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    entries.put(entry.getName(), IOUtils.toString(zip, StandardCharsets.UTF_8));
                }
            }
            // Exactly the two requested files, each with its own content.
            assertThat(entries).containsEntry("a.txt", "甲").containsEntry("b.txt", "乙").hasSize(2);

            // c.txt is not in the local server's map, so it answers 404 and the batch fails.
            Exception missing = assertThrows(Exception.class, () -> batch(
                    "{\"batchFile\":[{\"attachmentName\":\"c.txt\",\"attachmentAddr\":\"http://files.example:80/docs/c.txt\"}]}"));
            assertThat(missing.getCause()).hasMessage("批量下载失败：调用链接返回失败！");
        } finally {
            // Runs even when an assertion fails, so the port never leaks into other tests.
            ReflectionTestUtils.setField(batchDownloadController, "fastdfsHttpTrackerHttpPort", port);
        }
    }

    /**
     * Decodes the response as UTF-8, as JsonPath needs the text of the JSON body.
     */
    private String batch(String json) throws Exception {
        return mockMvc.perform(post("/pesapp/common/batchDownload").contentType(MediaType.APPLICATION_JSON).content(json))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * The same two files are uploaded to the file server and served by the local server.
     */
    private static Map<String, String> files() {
        Map<String, String> files = new HashMap<>();
        files.put("/docs/a.txt", "甲");
        files.put("/docs/b.txt", "乙");
        return files;
    }
}
