/*
 * Adds and removes words in a line-based word file: the current file is read into a byte buffer,
 * new words are appended as lines, the matching lines are then cut out of the resulting text, and
 * the whole text is uploaded again under the same name. Reading and uploading both go through
 * SeFileUtil with the configured file name, and validateArg runs first so that the file is only
 * touched when at least one list has entries.
 */
package com.zenronix.se.es.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.es.ability.SeParticipleAbilityService;
import com.zenronix.se.es.ability.bo.SeParticipleServiceReqBo;
import com.zenronix.se.es.ability.bo.SeParticipleServiceRspBo;
import com.zenronix.se.es.util.SeEsRspUtil;
import com.zenronix.se.es.util.SeFileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 *  分词管理服务实现类
 */
@Service("seParticipleAbilityService")
public class SeParticipleAbilityServiceImpl implements SeParticipleAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeParticipleAbilityServiceImpl.class);

    /**
     * The same name is used both to read the current word list and to upload the edited one.
     */
    @Value("${participle.file.name:participle.txt}")
    private String fileName;

    @Override
    public SeParticipleServiceRspBo dealParticiple(SeParticipleServiceReqBo reqBo) {
        if (log.isDebugEnabled()) {
            log.debug("=======分词管理开始，入参：{}", JSON.toJSONString(reqBo));
        }
        // The response starts from SeEsRspUtil.getSuccessRspBo, and only an empty upload path
        // below sets its code to "1", so a validation failure returns this object unchanged.
        SeParticipleServiceRspBo retBo = SeEsRspUtil.getSuccessRspBo(SeParticipleServiceRspBo.class);
        // 参数校验
        String validateArgStr = validateArg(reqBo);
        if (!StringUtils.isEmpty(validateArgStr)) {
            log.error("入参校验失败：{}", validateArgStr);
            return retBo;
        }

        // A missing file gives null here and is treated as an empty list, so additions still
        // produce a file.
        ByteArrayOutputStream outputStream = SeFileUtil.getFileAsOutputStream(fileName);
        if (null == outputStream) {
            outputStream = new ByteArrayOutputStream();
        }
        if (!CollectionUtils.isEmpty(reqBo.getAddParticiple())) {
            if (log.isDebugEnabled()) {
                log.info("分词管理，开始写入新增分词");
            }
            try {
                for (String participle : reqBo.getAddParticiple()) {
                    // Each word becomes one line ending in the line separator, appended after the
                    // existing content; because additions run before removals, a word in both
                    // lists ends up removed.
                    outputStream.write((participle + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                log.error("分词管理，写入新增分词异常：{}", e.getMessage());
            }
        }
        String participle = outputStream.toString();
        if (!CollectionUtils.isEmpty(reqBo.getRemoveParticiple())) {
            if (log.isDebugEnabled()) {
                log.info("分词管理，开始删除分词");
            }
            for (String word : reqBo.getRemoveParticiple()) {
                // Every line equal to the word is deleted. For example, lines "a",
                // "b", "a" with "a" removed leave only "b".
                if (participle.contains(word)) {
                    String replace = System.lineSeparator() + word + System.lineSeparator();
                    // Prefixing a separator lets the first line match the separator-word-separator
                    // pattern like any other line; the substring below strips it again.
                    String marked = System.lineSeparator() + participle;
                    // String.replace skips overlapping matches, so one pass over "\na\na\n" leaves
                    // "\na\n"; looping until no match remains also removes adjacent duplicates.
                    while (marked.contains(replace)) {
                        marked = marked.replace(replace, System.lineSeparator());
                    }
                    participle = marked.substring(System.lineSeparator().length());
                }
            }
        }
        // 上传文件
        String filePath = SeFileUtil.uploadFile(new ByteArrayInputStream(participle.getBytes(StandardCharsets.UTF_8)), fileName);
        if (StringUtils.isEmpty(filePath)) {
            log.error("分词管理，文件上传失败！");
            retBo.setCode("1");
            retBo.setMessage("分词管理，文件上传失败！");
        }

        if (log.isDebugEnabled()) {
            log.debug("==========分词管理结束，出参：{}", JSON.toJSONString(retBo));
        }
        return retBo;
    }

    /**
     * 入参校验
     */
    private String validateArg(SeParticipleServiceReqBo reqBo) {

        if (reqBo == null) {
            return "入参对象不能为空";
        }

        // At least one of the two lists must have entries; either list on its own is accepted.
        if (CollectionUtils.isEmpty(reqBo.getAddParticiple()) && CollectionUtils.isEmpty(reqBo.getRemoveParticiple())) {
            return "入参对象属性'addParticiple'与'removeParticiple'不能同时为空";
        }

        return null;
    }
}
