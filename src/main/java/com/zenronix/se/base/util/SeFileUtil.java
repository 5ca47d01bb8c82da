/*
 * Static helpers for local files. One reads a whole file into memory, and the other streams that
 * content to an HTTP response as an inline view or an attachment download. The writers share one
 * private write routine that creates missing parent directories and the file, then either
 * truncates or appends, always encoding content as UTF-8.
 */
package com.zenronix.se.base.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.servlet.http.HttpServletResponse;

/**
 * 本地静态文件（同义词、分词文件）读写工具
 */
public class SeFileUtil {

    private SeFileUtil() {
    }

    /**
     * 读取文件全部内容
     *
     * @param filePath 文件路径
     * @return 文件字节
     */
    public static byte[] downloadResourceFile(String filePath) throws IOException {
        // Loads the entire file into memory; a missing file throws NoSuchFileException, an
        // IOException.
        return Files.readAllBytes(Paths.get(filePath));
    }

    /**
     * 读取文件并写入响应
     *
     * @param filePath 文件路径
     * @param isOnLine 是否在线查看，否则以附件下载
     * @param response 响应
     */
    public static void downloadResourceFile(String filePath, boolean isOnLine, HttpServletResponse response) throws IOException {
        byte[] bytes = downloadResourceFile(filePath);
        // Only the last path element becomes the download name, and URLEncoder turns spaces into
        // '+', so "a b.txt" is sent as "a+b.txt".
        String fileName = URLEncoder.encode(Paths.get(filePath).getFileName().toString(), "UTF-8");
        // Clears any headers and buffered body already set; on an already committed response, the
        // servlet API throws IllegalStateException here.
        response.reset();
        if (isOnLine) {
            response.setHeader("Content-Disposition", "inline; filename=" + fileName);
        } else {
            response.setContentType("application/x-msdownload");
            response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
        }
        OutputStream outputStream = response.getOutputStream();
        outputStream.write(bytes);
        // Flushed but not closed, which leaves closing the stream to the servlet container.
        outputStream.flush();
    }

    /**
     * 以内容覆盖文件，文件或目录不存在时创建
     */
    public static void rewriteFile(String filePath, String content) throws IOException {
        // With CREATE also passed, a missing file is created, and an existing one is emptied
        // before the new content is written.
        write(filePath, content, StandardOpenOption.TRUNCATE_EXISTING);
    }

    /**
     * 在文件末尾追加内容，文件或目录不存在时创建
     */
    public static void appendFile(String filePath, String content) throws IOException {
        // Existing content is kept and the new text goes after it; a missing file is created
        // first.
        write(filePath, content, StandardOpenOption.APPEND);
    }

    private static void write(String filePath, String content, OpenOption mode) throws IOException {
        Path path = Paths.get(filePath);
        // A bare name such as "a.txt" has a null parent, resolves against the working directory
        // and needs no directories created.
        if (path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
        Files.write(path, content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.WRITE, mode);
    }
}
