/*
 * Accepts multipart uploads, stores each file through FileClient under a random name and returns a
 * public and an internal URL for each file. The public upload method reads every part into memory
 * as a ComUocFileAppBO and passes the batch to the private overload, which rejects the whole batch
 * if any suffix is in ACTIVE_FILE_TYPES, then uploads the files one by one and builds URLs
 * according to the configured storage type. The noauth endpoint only delegates to upload, so both
 * paths behave the same.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传
 */
@RestController
@RequestMapping(value = "/common/uoc/fileGeneration")
public class ComUocFileUpLoadController {

    private static final Logger log = LoggerFactory.getLogger(ComUocFileUpLoadController.class);

    private static final Logger LOGGER = LoggerFactory.getLogger(ComUocFileUpLoadController.class);

    @Autowired
    private FileClient fileClient;

    /**
     * 文件上传下载路径
     */
    private static final String PATH = "pesapp-common";

    /**
     * 浏览器打开时会执行的文件类型，不允许上传
     */
    private static final List<String> ACTIVE_FILE_TYPES = Arrays.asList(".html", ".htm", ".xhtml", ".shtml", ".svg", ".xml", ".js");

    /**
     * Storage type, compared with "OSS" and "FASTDFS"; any other value makes every upload fail
     * after the file has been sent.
     */
    @Value("${plugin.file.type}")
    private String fileType;
    /**
     * OSS文件服务器前缀路径
     */
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
    /**
     * OSS文件服务器访问前缀路径
     */
    @Value("${oss.accessUrl}")
    private String accessUrl;
    /**
     * FastDFS tracker HTTP端口
     */
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;

    /**
     * FastDFS tracker服务器IP
     */
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;

    /**
     * FastDFS 文件下载路径
     */
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    @PostMapping("/noauth/upload")
    @BusiResponseBody
    public ComUocFileUploadAppRspBO uploadByNoauth(MultipartFile[] files) {
        return upload(files);
    }

    @PostMapping("/upload")
    @BusiResponseBody
    public ComUocFileUploadAppRspBO upload(MultipartFile[] files) {
        // A missing or empty file array returns a null response and uploads nothing.
        if (files == null || files.length == 0) {
            log.info("上传文件内容为空！");
            return null;
        }
        List<ComUocFileAppBO> list = new ArrayList<>();
        for (MultipartFile file : files) {
            InputStream inputStream = null;
            try {
                inputStream = file.getInputStream();
                String fileName = file.getOriginalFilename();
                // The suffix runs from the last dot and keeps it: "report.v2.PDF" gives ".PDF",
                // and a name without a dot gives "".
                String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
                byte[] bytes = file.getBytes();
                ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
                comUocFileAppBO.setFile(bytes);
                comUocFileAppBO.setFileName(fileName);
                comUocFileAppBO.setFileType(suffix);
                list.add(comUocFileAppBO);
            } catch (Exception e) {
                // Every part is read before anything is uploaded, so a failure on any part aborts
                // the request with nothing stored.
                throw new ZTBusinessException("文件上传失败");
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.debug("文件上传关闭流失败");
                }
            }

        }

        ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
        reqBO.setFiles(list);
        // Resolves to the private overload because the argument is a request object, not a file
        // array.
        return upload(reqBO);
    }


    private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
        List<Map<String, String>> fileList = new ArrayList<>();
        // The check covers the whole batch before the first upload and compares in lower case, so
        // ".SVG" is rejected as ".svg".
        if (reqBO.getFiles().stream().anyMatch(file -> ACTIVE_FILE_TYPES.contains(file.getFileType().toLowerCase()))) {
            throw new ZTBusinessException("暂不支持的文件类型");
        }
        for (ComUocFileAppBO file : reqBO.getFiles()) {
            InputStream inputStream = new ByteArrayInputStream(file.getFile());
            // The stored name is 32 hex characters plus the original suffix; the original name
            // only comes back in the "name" entry of the result.
            String fileName = UUID.randomUUID().toString().replaceAll("-", "") + file.getFileType();
            // 上传文件到文件服务
            String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
            String fileUrl = null;
            String innerFileUrl = null;
            if ("OSS".equals(fileType)) {
                String httphead = "https://";
                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                    httphead = "http://";
                }
                // The internal URL uses accessUrl as given, with no scheme added.
                innerFileUrl = accessUrl + path;
                fileUrl = httphead + ossFileUrl + path;
            } else if ("FASTDFS".equals(fileType)) {
                FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                // The internal URL points at the tracker host with its HTTP port, in the same way
                // as the address rewrite in the batch download, while the public URL is built from
                // the configured download URL.
                innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
            } else {
                throw new ZTBusinessException("暂不支持的文件服务器类型");
            }
            // One map per file, in upload order, with keys "name", "url" and "innerUrl".
            Map<String, String> map = new HashMap<>();
            map.put("name", file.getFileName());
            map.put("url", fileUrl);
            map.put("innerUrl", innerFileUrl);
            fileList.add(map);
        }
        ComUocFileUploadAppRspBO rspBO = new ComUocFileUploadAppRspBO();
        rspBO.setFileList(fileList);
        return rspBO;
    }
}
