/*
 * Exposes an injected FileClient and configured storage settings through static methods for
 * uploading, downloading and addressing files under one folder prefix. Spring injects the client
 * and property values into the bean, which copies them into static fields, so the static methods
 * work only after the bean has been initialised. Downloads resolve the name against the prefix,
 * and any client failure is turned into a null result rather than an exception. The list and
 * byte-buffer variants read the whole remote stream into memory and then close it.
 */
package com.zenronix.se.es.util;

import com.ohaotian.plugin.file.FileClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SeFileUtil {

    private static final int EOF = -1;

    @Resource
    FileClient fileClient;

    /**
     * Static copy of the injected client, assigned in init; it stays null until Spring has run
     * that method.
     */
    private static FileClient fileClients;

    private static String basePrefix;

    private static String bucketName;

    private static String endPoint;

    private static final String HTTP = "http://";
    private static final String BACKSLASH= "/";
    private static final String POINT= ".";

    @PostConstruct
    public void init() {
        fileClients = fileClient;
    }

    /**
     * Falls back to "se/participle" when the property is not set.
     */
    @Value("${participle.file.folder:se/participle}")
    public void setBasePrefix(String basePrefix) {
        SeFileUtil.basePrefix = basePrefix;
    }

    @Value("${oss.bucketName}")
    public void setBucketName(String bucketName) {
        SeFileUtil.bucketName = bucketName;
    }

    @Value("${oss.endpoint}")
    public void setEndPoint(String endPoint) {
        SeFileUtil.endPoint = endPoint;
    }

    public static String uploadFile(ByteArrayOutputStream outputStream, String fileName) {
        // The buffered bytes are copied into a new in-memory stream and sent through the
        // InputStream overload.
        return uploadFile(outConvertToIn(outputStream), fileName);
    }

    /**
     * 远程文件上传
     * @param inputStream
     * @param fileName
     * @return
     */
    public static String uploadFile(InputStream inputStream, String fileName) {
        System.out.println("ES模块文件工具类：准备上传文件---------------------");
        System.out.println("ES模块文件工具类：文件上传开始，文件名称：" + fileName);
        String filePath = null;
        try {
            // The prefix is passed as the target folder, and the method returns whatever path the
            // client reports; on any exception it returns null, so callers must check for null.
            filePath = fileClients.uploadFileByInputStream(basePrefix, fileName, inputStream);
        } catch (Exception e) {
            System.out.println("ES模块文件工具类:上传文件异常，" + e);
            return null;
        }
        System.out.println("ES模块文件工具类：文件上传成功，文件路径：" + filePath);
        return filePath;
    }

    /**
     * 远程文件下载
     * @param fileName
     */
    public static List<String> getFileAsList(String fileName) {
        InputStream inputStream = getFileAsInputStream(fileName);
        if (null == inputStream) {
            return null;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            // InputStreamReader is built without a charset, so the platform default decodes the
            // lines; collect reads every line before the finally block closes the stream.
            return bufferedReader.lines().collect(Collectors.toList());
        } finally {
            // Closing the reader also closes the wrapped remote stream.
            closeQuietly(bufferedReader);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            System.out.println("ES模块文件工具类：close 异常：" + e.getMessage());
        }
    }
    /**
     * 远程文件下载
     * @param fileName
     */
    public static ByteArrayOutputStream getFileAsOutputStream(String fileName) {
        InputStream inputStream = getFileAsInputStream(fileName);
        if (null == inputStream) {
            return null;
        }
        try {
            // If the copy throws, the finally block still closes the source stream.
            return inConvertOut(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }
    /**
     * 远程文件下载
     * @param fileName
     */
    public static InputStream getFileAsInputStream(String fileName) {
        System.out.println("ES模块文件工具类：文件下载开始，文件名称：" + fileName);
        // For example, "a.txt" with the default prefix becomes "se/participle/a.txt".
        String filePath = basePrefix + BACKSLASH + fileName;
        System.out.println("ES模块文件工具类：本次下载路径为：" + filePath);

        try {
            return fileClients.downLoadToInputStream(filePath);
        } catch (Exception e) {
            System.out.println("ES模块文件工具类:下载文件异常，" + e);
            return null;
        }
    }

    /**
     * 把输入流转成输出流
     * @param inputStream
     * @return
     */
    public static ByteArrayOutputStream inConvertOut(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }

        // The stream is read in 1024-byte chunks, and only readSize bytes are written each time,
        // so a short final chunk adds no leftover bytes from the previous read.
        byte[] buffer = new byte[1024];
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int readSize;
            while ((readSize = inputStream.read(buffer)) != EOF) {
                outputStream.write(buffer, 0, readSize);
                outputStream.flush();
            }
        } catch (IOException e) {
            System.out.println("ES模块文件工具类：inConvertOut 异常：" + e.getMessage());
            throw new UncheckedIOException(e);
        }
        // After an IOException the error is rethrown instead of returning partial content; null
        // stays the sign of a missing file.
        return outputStream;
    }
    /**
     * ByteArrayOutputStream转换成inputStream.
     * @param outputStream
     * @return
     */
    public static InputStream outConvertToIn(ByteArrayOutputStream outputStream) {
        // Takes a snapshot of the current bytes, so later writes to the output stream are not seen
        // by the returned stream.
        return new ByteArrayInputStream(outputStream.toByteArray());
    }

    /**
     * 获取文件地址
     * @param fileName
     * @return
     */
    public static String getAbsolutePath(String fileName) {
        System.out.println("ES模块文件工具类：地址拼接");
        System.out.println("传入的地址为：" + fileName);
        return HTTP + bucketName + POINT + endPoint + BACKSLASH + basePrefix + BACKSLASH + fileName;
    }
}
