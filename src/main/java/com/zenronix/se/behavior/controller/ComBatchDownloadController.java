/*
 * Builds one zip from several remote attachments and returns where the zip can be downloaded.
 * batchDownload fetches each attachment in the request over HTTP into a new, uniquely named folder
 * under the system temp directory, zips that folder's files, uploads the zip through FileClient
 * and turns the stored path into a URL that depends on the configured storage type.
 * generateZipFile and deleteTempFile are its helpers and work only on the flat folder it creates.
 * The folder is deleted when a download step throws, and again after the zip and upload step,
 * whether or not that step succeeds.
 */
package com.zenronix.se.behavior.controller;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.behavior.ability.bo.PesappCommonAttachmentInfoBO;
import com.zenronix.se.behavior.ability.bo.PesappCommonBatchDownloadReqBO;
import com.zenronix.se.behavior.ability.bo.PesappCommonBatchDownloadRspBO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/pesapp/common")
public class ComBatchDownloadController {

    private static final Logger log = LoggerFactory.getLogger(ComBatchDownloadController.class);


    @Autowired
    private FileClient fileClient;
    /**
     * 文件上传下载路径
     */
    private static final String PATH = "pesapp-common";


    /**
     * Storage type, compared with "OSS" and "FASTDFS"; it decides both how attachment addresses
     * are rewritten before fetching and how the uploaded zip's URL is built.
     */
    @Value("${plugin.file.type}")
    private String fileType;
    /**
     * OSS文件服务器前缀路径
     */
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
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

    @Value("${fastdfs.removePort:true}")
    private boolean fastdfsRemovePort;



    @PostMapping(value = "/batchDownload")
    @BusiResponseBody
    public PesappCommonBatchDownloadRspBO batchDownload(@RequestBody PesappCommonBatchDownloadReqBO reqBO) {
        log.info("批量文件下载入参：" + JSON.toJSONString(reqBO));
        PesappCommonBatchDownloadRspBO rspBO = new PesappCommonBatchDownloadRspBO();
        // 临时目录放在系统临时目录下（程序以 jar 运行时类路径根目录不是文件夹）
        String rootPathStr = System.getProperty("java.io.tmpdir") + "/temp" + UUID.randomUUID().toString().replaceAll("-", "");
        // The folder name carries a random UUID without dashes, so concurrent requests each get
        // their own folder and their files never mix.
        File directoryFile = new File(rootPathStr);
        if (!directoryFile.exists()) {
            directoryFile.mkdir();
        }
        // 批量下载文件到本地
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        try {
        // With no batch list nothing is fetched, and the zip built below holds no entries.
        if (reqBO.getBatchFile() != null) {
            for (PesappCommonAttachmentInfoBO attachmentInfoBO : reqBO.getBatchFile()) {
                String url = attachmentInfoBO.getAttachmentAddr();
                if ("FASTDFS".equals(fileType)) {
                    for (int i = 0; i < 3; i++) {
                        url = url.substring(url.indexOf("/") + 1);
                    }
                    url = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" + url;
                }
                log.info("批量文件下载地址替换：" + url);
                HttpGet httpGet = new HttpGet(url);
                // The response is closed after each attachment, while the single client is reused
                // for the whole batch.
                try (CloseableHttpResponse response = httpClient.execute(httpGet)) {
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        // 获取HttpEntity对象  也就是响应的消息实体
                        HttpEntity responseEntity = response.getEntity();
                        // Only the last name component of the attachment name is kept, so every
                        // file lands directly in the temp folder; two attachments with the same
                        // name end up as one file, because the later download overwrites the
                        // earlier.
                        File downloadFile = new File(rootPathStr, new File(attachmentInfoBO.getAttachmentName()).getName());
                        try (InputStream content = responseEntity.getContent(); FileOutputStream fileOutputStream = new FileOutputStream(downloadFile)) {
                            byte[] buff = new byte[1024];
                            int len;
                            while ((len = content.read(buff)) != -1) {
                                fileOutputStream.write(buff, 0, len);
                            }
                            fileOutputStream.flush();
                        }
                    } else {
                        // Throwing here leaves the loop, so the remaining attachments are not
                        // fetched and the outer catch removes the folder.
                        throw new ZTBusinessException("批量下载失败：调用链接返回失败！");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new ZTBusinessException("批量下载失败：调用链接失败！");
                }
            }
        }
        } catch (RuntimeException e) {
            // Removes whatever was already downloaded before the exception is rethrown to the
            // caller.
            deleteTempFile(directoryFile);
            throw e;
        } finally {
        if (httpClient != null) {
            try {
                // The client is closed after the download loop in both the success and the failure
                // path; a failure to close is only printed.
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        }
        try {
            // 压缩文件
            String zipFileName = UUID.randomUUID().toString().replaceAll("-", "") + ".zip";
            File zipFile = new File(rootPathStr + "/" + zipFileName);
            // listFiles() is evaluated before generateZipFile creates the zip, so the zip never
            // contains itself.
            generateZipFile(directoryFile.listFiles(), zipFile);
            // 上传文件到文件服务器
            try (InputStream inputStream = new FileInputStream(zipFile)) {
                String path = fileClient.uploadFileByInputStream(PATH, zipFileName, inputStream);
                String fileUrl;
                // For OSS the stored path is appended to the configured prefix; for FASTDFS the
                // group and file name are placed under the download URL; any other type yields an
                // empty URL.
                if ("OSS".equals(fileType)) {
                    fileUrl = ossFileUrl + path;
                } else if ("FASTDFS".equals(fileType)) {
                    FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                    fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                } else {
                    fileUrl = "";
                }
                rspBO.setCompressFileUrl(fileUrl);
            }
        } catch (Exception e) {
            // Any failure here, including the UncheckedIOException from generateZipFile, reaches
            // the caller as this single business error.
            throw new ZTBusinessException("批量下载失败：压缩上传文件生成失败！");
        } finally {
            // 删除临时目录及其中的文件
            deleteTempFile(directoryFile);
        }
        return rspBO;
    }


    /**
     * 删除临时文件
     *
     * @param file 样例：假设文件路径如下：直接删除file时，若该文件夹下还有文件，则删除不成功
     *             D:\file\a.txt     file代表文件夹    a.txt代表文件夹中的文件
     * @return 是否删除成功
     */
    private boolean deleteTempFile(File file) {
        // 判断file是否是文件夹：因为要删除file一定要保证file中没有文件！！
        if (file.isDirectory()) {
            // Only direct children are deleted; a subfolder that still has content fails to
            // delete, and then the method returns false and leaves the folder in place.
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                int subFileCount = subFiles.length;
                int deleteFileCount = 0;
                for (File subFile : subFiles) {
                    // 先删除文件夹中的子文件
                    if (subFile.delete()) {
                        deleteFileCount++;
                    }
                }
                // Returns true only when every child and then the folder itself were deleted.
                if (subFileCount == deleteFileCount) {
                    return file.delete();
                } else {
                    return false;
                }
            } else {
                return file.delete();
            }
        } else {
            return file.delete();
        }
    }

    private void generateZipFile(File[] subFiles, File zipFile) {
        // A creation failure is only printed; the FileOutputStream below also creates the file, so
        // an unusable path still surfaces there as an IOException.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile); ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
            ZipEntry zipEntry = null;
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    try (FileInputStream fileInputStream = new FileInputStream(subFile)) {
                        // Entries take the file's simple name, so the archive is flat, matching
                        // the flat temp folder.
                        zipEntry = new ZipEntry(subFile.getName());
                        zipOutputStream.putNextEntry(zipEntry);
                        byte[] buff = new byte[1024];
                        int len;
                        while ((len = fileInputStream.read(buff)) != -1) {
                            zipOutputStream.write(buff, 0, len);
                        }
                    }
                }
                // putNextEntry closes the previous entry itself, so only the last entry needs
                // closing here; with an empty array there is no open entry and this call does
                // nothing.
                zipOutputStream.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapped as unchecked so the caller's catch can turn it into a business error.
            throw new UncheckedIOException(e);
        }
    }
}
