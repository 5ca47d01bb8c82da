/*
 * Downloads and rewrites the synonym file on local disk at a configurable path, leaving the file
 * work to SeFileUtil; both handlers act on the same filePath.
 */
package com.zenronix.se.demo.controller;

import com.zenronix.se.base.util.SeFileUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 同义词文件接口
 */
@RestController
@RequestMapping("/seComm")
public class SeCommController {

    private static final Logger log = LoggerFactory.getLogger(SeCommController.class);

    /**同义词文件路径*/
    @Value("${se.synonyms.path:./config/synonyms.txt}")
    private String filePath;

    /**
     * 下载同义词文件
     * @param isOnLine 是否以文件流直接响应
     * @param response 响应
     * @throws IOException 文件异常
     */
    @GetMapping("/synonymFile")
    public void synonymFile(boolean isOnLine, HttpServletResponse response) throws IOException {
        // If se.synonyms.path is not configured, filePath falls back to ./config/synonyms.txt,
        // relative to the working directory.
        SeFileUtil.downloadResourceFile(filePath, isOnLine, response);
    }

    @PostMapping("/rewriteFile")
    public void rewriteFile(String content) throws IOException {
        // content is a plain request parameter, not the body, and IOExceptions propagate to Spring
        // instead of being caught.
        SeFileUtil.rewriteFile(filePath, content);
    }

}
