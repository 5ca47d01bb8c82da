/*
 * Serves correction-word management and the synonym file. Most POST handlers pass a JSON-bound
 * SeCorrectionReqBO to the injected SeSynonymAndCorrectionService and return its result.
 * synonymFile instead fetches the synonym content from that service and streams it into the raw
 * servlet response. The file name sent to the client comes from filePath, which is fixed from the
 * JVM working directory when the controller is created; the bytes themselves come only from the
 * service.
 */
package com.zenronix.se.demo.controller;

import com.zenronix.se.app.ability.SeSynonymAndCorrectionService;
import com.zenronix.se.base.JsonBusiResponseBody;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 同义词与纠错词接口
 */
@RestController
@RequestMapping("/seSynonymAndCorrection")
public class SeAppSynonymController {
    /**
     * Every handler uses this service; Spring sets it by field injection.
     */
    @Autowired
    private SeSynonymAndCorrectionService seSynonymAndCorrectionService;

    /**
     * This path is evaluated once per instance from the user.dir system property; for example, a
     * working directory of /app gives /app/config/synonyms.txt. Only its last path segment is
     * used, as the download name.
     */
    private String filePath = System.getProperty("user.dir") + "/config/synonyms.txt";

    @PostMapping("/synchro")
    @JsonBusiResponseBody
    public ComUocFileUploadAppRspBO synchro(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        // Returns an upload-style response type, unlike the SeCorrectionRspBO of the single-record
        // handlers.
        return seSynonymAndCorrectionService.synchro(seCorrectionReqBO);
    }
    /**
     * 纠错词详情信息查询单体服务
     * 
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO
     */
    @PostMapping("/querySeCorrectionSingle")
    @JsonBusiResponseBody
    public SeCorrectionRspBO querySeCorrectionSingle(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.querySeCorrectionSingle(seCorrectionReqBO);
    }

    /**
     * 纠错词信息查询（查询列表）
     *
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO
     */
    @PostMapping("/querySeCorrectionList")
    @JsonBusiResponseBody
    public SeCorrectionListRspBO querySeCorrectionList(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.querySeCorrectionList(seCorrectionReqBO);
    }

    /**
     * 纠错词信息查询(分页)
     * @param seCorrectionReqBO
     * @return
     */
    @PostMapping("/querySeCorrectionListPage")
    @JsonBusiResponseBody
    public RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        // Paged variant: returns RspUccPageBo of SeCorrectionBO instead of the list response used
        // by querySeCorrectionList.
        return seSynonymAndCorrectionService.querySeCorrectionListPage(seCorrectionReqBO);
    }

    /**
     * 纠错词新增单体服务
     * 
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO
     */
    @PostMapping("/addSeCorrection")
    @JsonBusiResponseBody
    public SeCorrectionRspBO addSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.addSeCorrection(seCorrectionReqBO);
    }

    /**
     * 纠错词修改单体服务
     * 
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO
     */
    @PostMapping("/updateSeCorrection")
    @JsonBusiResponseBody
    public SeCorrectionRspBO updateSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.updateSeCorrection(seCorrectionReqBO);
    }

    /**
     * 纠错词保存单体服务
     * 
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO
     */
    @PostMapping("/saveSeCorrection")
    @JsonBusiResponseBody
    public SeCorrectionRspBO saveSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.saveSeCorrection(seCorrectionReqBO);
    }

    /**
     * 纠错词删除单体服务
     * 
     * @param seCorrectionReqBO
     * @return com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO
     */
    @PostMapping("/deleteSeCorrection")
    @JsonBusiResponseBody
    public SeCorrectionRspBO deleteSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO){
        return seSynonymAndCorrectionService.deleteSeCorrection(seCorrectionReqBO);
    }

    /**
     * 下载同义词文件
     * @param isOnLine 是否以文件流直接响应
     * @param response 响应
     */
    @GetMapping("/synonymFile")
    public void synonymFile(boolean isOnLine, HttpServletResponse response){
        // This call sits before the try block, so a failure in the service escapes as an exception
        // instead of being printed.
        SeRemoteSynonymRspBo seRemoteSynonymRspBo = seSynonymAndCorrectionService.synonymFile();
        try {
            // The reset that follows runs before any header is set, because resetting afterwards
            // would discard Content-Disposition and the content type.
            String fileName = "";
            //清空缓存
            response.reset();
            // fileName was set blank just above, so this branch runs on every call and the name
            // always comes from filePath.
            if (StringUtils.isBlank(fileName)) {
                //截取文件名称
                try {
                    // Keeps the text after the last slash, so /app/config/synonyms.txt yields
                    // synonyms.txt; if the path has no slash, lastIndexOf gives -1 and the whole
                    // path is kept.
                    fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                } catch (Exception e) {
                    //失败 默认随机 名称
                    fileName = UUID.randomUUID().toString().replaceAll("-", "");
                }
            }
            //判断是在线打开（文件流） 还是 下载形式打开
            //在线打开
            if (isOnLine) {
                //排除下载
                response.setHeader("Content-Disposition", "inline; filename="
                        + URLEncoder.encode(fileName, "UTF-8"));
            } else {
                //下载
                response.setContentType("application/x-msdownload");
                //设置下载方式（激活下载的弹窗）
                response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
            }
            // Headers must be set before this stream is written to, since writing can commit the
            // response.
            OutputStream outputStream = response.getOutputStream();
            // The stream is not closed here; the servlet container finishes the response when the
            // handler returns.
            outputStream.write(seRemoteSynonymRspBo.getData());
        } catch (IOException e) {
            // An IOException, such as a client disconnecting mid-write, is only printed, so the
            // handler still returns normally with whatever was already sent.
            e.printStackTrace();
        }
    }

    /**
     * 改写同义词文件
     * @return
     */
    @PostMapping("/rewriteFile")
    public RspUccBo rewriteFile(String content) {
        // Sends the service a request built with no fields set, and returns its RspUccBo without
        // the JsonBusiResponseBody annotation that the other POST handlers carry.
        return seSynonymAndCorrectionService.rewriteFile(SeRemoteSynonymReqBo.builder().build());
    }

}
