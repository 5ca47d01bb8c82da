/*
 * Serves the synonym list and the frequently used word list as plain-text attachment downloads,
 * one entry per line. The synonym download is rebuilt on every request. The word download compares
 * the newest change time from the mapper with the client's If-Modified-Since header and answers
 * 304 with no body when they match exactly. Both methods set the encoding, headers and content
 * type before opening the writer, and close the writer when done.
 */
package com.zenronix.se.manage.controller;

import com.zenronix.se.manage.api.SearchFrequentUsedWordsService;
import com.zenronix.se.manage.api.SearchSynonymWordsService;
import com.zenronix.se.manage.bo.SearchSynonymWordsBO;
import com.zenronix.se.manage.bo.SearchSynonymWordsRsp;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 下载静态文件接口
 *
 */
@RestController
@RequestMapping("/seAppStatic")
public class SeAppStaticFileController {

    private static final Logger log = LoggerFactory.getLogger(SeAppStaticFileController.class);

    @Autowired
    private SearchFrequentUsedWordsService searchFrequentUsedWordsService;

    @Autowired
    private SearchSynonymWordsService searchSynonymWordsService;
    
    /**
     * Used only to read the change times that drive caching of the word file.
     */
    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    
    @GetMapping(value = "config/synonymFile")
    public void synonymFile(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String fileName = "synonyms.txt";
        // The encoding must be set before getWriter is called, because the servlet writer fixes
        // its charset at that point.
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName);
        response.setContentType("text/plain");
        // 设置缓存逻辑
        String since = request.getHeader("If-Modified-Since");
        // The If-Modified-Since value is only logged; this method never answers 304, so every call
        // sends the full list.
        log.debug("同义词If-Modified-Since:{}", since);
        response.setHeader("Last-Modified", String.valueOf(new Date()));
        // No entity tag is sent: nothing here tracks when the synonyms last changed.
        PrintWriter output = response.getWriter();
        //获取同义词
        SearchSynonymWordsRsp rsp = searchSynonymWordsService.querySynonymWordsList();
        // With no response or no rows the writer is still opened and closed, giving an empty file
        // with the default status.
        if (rsp != null && rsp.getRows() != null){
            log.debug("同义词发生变更");
            for(SearchSynonymWordsBO bo : rsp.getRows()){
                output.println(bo.getWordContent());
            }
        }
        output.close();
    }

    //获取频用词
    @GetMapping(value = "config/wordFile")
    public void wordFile(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // 设置缓存逻辑
        String since = request.getHeader("If-Modified-Since");
        String date = String.valueOf(new Date());
        log.info("频用词If-Modified-Since:{},调用时间{}", since,date);
        List<String> lastModifiedList = searchFrequentUsedWordsMapper.selectLastModified();
        String lastModified = null;
        // Null change times are dropped first, because Collections.max would fail on a null
        // element.
        List<String> nonNullLastModifiedList = lastModifiedList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        if (!nonNullLastModifiedList.isEmpty()) {
            // Collections.max compares the strings lexicographically, so the newest time wins only
            // if the stored format sorts in time order, such as a zero-padded year-first layout.
            lastModified = Collections.max(nonNullLastModifiedList);
        }
        // When no change time exists the equality check is skipped entirely, so every such request
        // gets the full file.
        if (lastModified != null) {
            // 设置 Last-Modified 响应头
            response.setHeader("Last-Modified", lastModified);
            // 检查 If-Modified-Since 请求头
            if (lastModified.equals(since)) {
                // 如果数据没有更新，返回 304 Not Modified
                response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                // Returning here skips both the ETag and the body, so a 304 response carries only
                // Last-Modified.
                return;
            }
        } else {
            // 如果数据为空，设置 Last-Modified 为当前时间
            response.setHeader("Last-Modified", String.valueOf(new Date()));
        }
        // 设置缓存逻辑: the entity tag follows the last change of the words, so it changes with the file
        if (lastModified != null) {
            // For example, a lastModified whose hashCode is 255 gives ff, sent inside double
            // quotes.
            response.setHeader("ETag", "\"" + Integer.toHexString(lastModified.hashCode()) + "\"");
        }
        // 设置响应头，指定文件名
        String fileName = "word.txt";
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName);
        response.setContentType("text/plain");
        // 获取响应输出流
        PrintWriter output = response.getWriter();
        //获取频用词,并写入文件
        List<String> rsp = searchFrequentUsedWordsService.querAllDsWordList();
        // A null word list still yields a 200 with an empty body, since the headers are already
        // set and the writer is open.
        if (rsp != null){
            log.info("频用词发生变更，最后更新时间:{},调用时间{}", lastModified,date);
            for(String word : rsp){
                output.println(word);
            }
        }
        // 关闭输出流
        output.close();
    }
}
