/*
 * Uploads a byte array through FileClient under the "search-engine" directory, then builds the
 * returned URL from the path it gets back. The value of plugin.file.type selects one of the OSS,
 * FASTDFS or MINIO URL schemes, and any other value fails. The method parameter fileType is the
 * file extension, while the field this.fileType is the storage type.
 */
package com.zenronix.se.search.util;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 文件上传工具类
 */
@Component
public class FileUpLoad {
    private static final Logger log = LoggerFactory.getLogger(FileUpLoad.class);

    @Autowired
    private FileClient fileClient;
    private final static String PATH = "search-engine";

    /**
     * This value is compared case-sensitively with "OSS", "FASTDFS" and "MINIO".
     */
    @Value("${plugin.file.type}")
    private String fileType;

    // 文件服务器配置
    @Value(value = "${oss.fileUrl:}")
    private String ossFileUrl;

    @Value(value = "${oss.accessUrl}")
    private String accessUrl;

    @Value(value = "${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;

    @Value(value = "${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;

    @Value(value = "${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    @Value(value = "${minio.accessUrl}")
    private String minioAccessUrl;

    @Value(value = "${minio.bucketName}")
    private String minioBucketName;

    /**
     * 上传文件到文件存储服务
     *
     * @param fileNamePre 文件名前缀
     * @param file 文件字节数组
     * @param fileType 文件扩展名
     * @return 文件的访问URL
     */
    public String upload(String fileNamePre, byte[] file, String fileType) {
        // The extension is appended to the prefix with no separator, so "report" and ".xlsx" give
        // "report.xlsx". Any failure, including an unsupported storage type, is rethrown as
        // ZTBusinessException carrying the original message.
        try {
            // 使用try-with-resources确保流被正确关闭
            try (InputStream inputStream = new ByteArrayInputStream(file)) {
                // 构建完整的文件名
                String fileName = fileNamePre + fileType;

                // 上传文件
                String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);

                // 根据文件系统类型构建访问URL
                String fileUrl = null;
                String innerFileUrl = null;
                if ("OSS".equals(this.fileType)) {
                    innerFileUrl = accessUrl + path;
                    fileUrl = ossFileUrl + path;
                } else if ("FASTDFS".equals(this.fileType)) {
                    FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                    innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) +
                            fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                    // The returned FastDFS URL is downloadUrl + "/" + group name + "/" + file
                    // name.
                    fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                } else if ("MINIO".equals(this.fileType)) {
                    innerFileUrl = minioAccessUrl + "/" + minioBucketName + "/" + path;
                    fileUrl = innerFileUrl;
                } else {
                    throw new ZTBusinessException("暂不支持的文件服务器类型: " + this.fileType);
                }

                log.info("文件上传成功: {}, 路径: {}, URL: {}", fileName, path, fileUrl);

                return fileUrl;
            }
        } catch (Exception e) {
            // This log's fileType is the extension parameter, not the storage type.
            log.error("文件上传失败: fileNamePre={}, fileType={}", fileNamePre, fileType, e);
            throw new ZTBusinessException("文件上传失败: " + e.getMessage());
        }
    }


}
