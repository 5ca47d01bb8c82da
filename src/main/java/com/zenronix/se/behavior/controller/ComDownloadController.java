/*
 * Streams a remote file back to the client through the servlet response at
 * /pesapp/common/noauth/download. The address must be non-blank, start with the configured file
 * server prefix and use http or https; otherwise a business exception is thrown before any
 * connection is opened. isOnLine chooses inline display or an attachment download, and the file
 * name defaults to the last path segment of the address.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.exception.ZTBusinessException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.UUID;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/pesapp/common")
public class ComDownloadController {

    private static final Logger log = LoggerFactory.getLogger(ComDownloadController.class);

    /**
     * 文件服务器地址：只下载此地址下的文件
     */
    @Value("${se.fileUrl}")
    private String fileServerUrl;

    @RequestMapping("noauth/download")
    @BusiResponseBody
    public void download(String netAddress, String filename, boolean isOnLine, HttpServletResponse response) {
        if (StringUtils.isBlank(netAddress)) {
            throw new ZTBusinessException("文件下载失败，下载地址不能为空");
        }
        // A plain string prefix comparison on the raw address, done before the URL is parsed.
        if (!netAddress.startsWith(fileServerUrl)) {
            throw new ZTBusinessException("文件下载失败，下载地址不是文件服务器地址");
        }
        try {
            URL url = new URL(netAddress);
            String protocol = url.getProtocol();
            // This exception and a malformed address are both caught below and reach the caller as
            // the generic download error.
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                throw new ZTBusinessException("文件下载失败，下载地址仅支持http或https协议");
            }
            // 初始化连接对象
            URLConnection conn = url.openConnection();
            // 获取对应的资源流
            try (InputStream inputStream = conn.getInputStream()) {
            // 清空response
            response.reset();
            // Inline mode sets no content type, only the header; the fallback name is the last
            // path segment, so ".../files/a.pdf" gives "a.pdf".
            if (isOnLine) {
                response.setHeader("Content-Disposition", "inline; filename=" + URLEncoder.encode(
                        StringUtils.defaultIfBlank(filename, netAddress.substring(netAddress.lastIndexOf("/") + 1)), "UTF-8"));
            } else {
                // 设置response的Header
                response.setContentType("application/x-msdownload");
                // 文件名为空，截取地址最后一个/的部分作为文件名
                if (StringUtils.isBlank(filename)) {
                    try {
                        // With no "/" lastIndexOf returns -1, so the whole address becomes the
                        // name.
                        filename = netAddress.substring(netAddress.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        // 文件名截取失败，则随机生成文件名
                        filename = UUID.randomUUID().toString().replaceAll("-", "");
                    }
                }
                // URLEncoder uses form encoding, so a space turns into "+": "my file.pdf" is sent
                // as "my+file.pdf".
                response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(filename, "UTF-8"));
            }
            byte[] buffer = new byte[1024];
            ServletOutputStream outputStream = response.getOutputStream();
            int len;
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = inputStream.read(buffer)) > 0) {
                ((OutputStream) outputStream).write(buffer, 0, len);
            }
            inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ZTBusinessException("文件下载异常，请联系管理员");
        }
    }

}
