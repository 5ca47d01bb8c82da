/*
 * Stores a byte array either on local disk or on the configured remote file server, and builds the
 * download URL for the uploaded file. writeBytesToFile is a standalone static helper that writes
 * to a local path. upload sends the bytes through the injected FileClient under the fixed PATH
 * prefix. It then reads the plugin.file.type property to decide whether the returned path becomes
 * a URL from the OSS properties or the FastDFS properties.
 */
package com.zenronix.se.search.qa.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FileUpLoad {
    private static final Logger log = LoggerFactory.getLogger(FileUpLoad.class);

    @Autowired
    private FileClient fileClient;

    private static final String PATH = "search-engine";

    /**
     * Server kind, compared case-sensitively with "OSS" and "FASTDFS" in upload; any other value
     * makes upload throw only after the file has already been sent.
     */
    @Value("${plugin.file.type}")
    private String fileType;

    @Value("${oss.fileUrl:}")
    private String ossFileUrl;

    @Value(("${oss.accessUrl}"))
    private String accessUrl;

    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;

    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;

    @Value(("${fastdfs.downloadUrl}"))
    private  String fastdfsDownloadUrl;


    /**
     * 功能描述: 上传前前字节转文件保存到服务器上
     *
     * @param bytes    文件字节码
     * @param filePath 保存到服务器路径名（包含路径和文件名）
     */
    public static void writeBytesToFile(byte[] bytes, String filePath) {
        try {
            File file = new File(filePath);
            // getParentFile is null when filePath has no directory part, such as "a.txt", so no
            // folder is created and the file lands in the working directory.
            File parent = file.getParentFile(); //新建文件夹
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file at this path, so earlier content is
            // replaced, and try-with-resources closes the stream even if write fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
            }
        } catch (Exception e) {
            // Every failure, from mkdirs to write, is only logged here, so callers get no signal
            // that the file is missing.
            log.error(e.getMessage(), e);
        }
    }


    /**
     * 功能描述: 将指定字节码文件上传远程文件服务器（OSS或FASTDFS）并返回下载的URL地址
     *
     * @param fileNamePre 文件名称
     * @param file        文件字节码
     * @param fileType    文件格式
     */
    public String upload(String fileNamePre, byte[] file, String fileType) {
        InputStream inputStream = new ByteArrayInputStream(file);
        // No separator is added, so the caller's fileType must carry its own dot: "report" +
        // ".pdf" gives "report.pdf".
        String fileName = fileNamePre + fileType;
        // 调用指定服务器上传文件保存
        String path  =  fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
        // 返回访问远程服务器文件的路径
        String fileUrl = null;
        String innerFileUrl = null;
        // this.fileType is the configured server kind, not the fileType parameter, which only
        // holds the file extension.
        if ("OSS".equals(this.fileType)) {
            innerFileUrl = this.accessUrl + path;
            fileUrl = this.ossFileUrl + path;
        }else if ("FASTDFS".equals(this.fileType)){
            FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
            innerFileUrl = "http://" + this.fastdfsTrackerServers.substring(0, this.fastdfsTrackerServers.indexOf(":") + 1) + this.fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName()  + "/" + fastdfsFileInfo.getFileName();
            // The returned FastDFS URL is fastdfsDownloadUrl, the group name and the stored file
            // name joined with "/".
            fileUrl = this.fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName()  + "/" + fastdfsFileInfo.getFileName();
        }else {
            throw new ZTBusinessException("暂不支持的文件服务器类型");
        }
        return fileUrl;
    }

}
