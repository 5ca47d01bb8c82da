/*
 * Exposes HTTP POST endpoints for correction and synonym entries and, through synchro, builds a
 * synonym text file from them and stores it on the configured file server. Most endpoints pass the
 * request body straight to seCorrectionService and return its response. synchro reads the entry
 * list and formats each entry with parse. It then hands a one-file request to upload, which writes
 * the bytes under the PATH directory and builds a public and an internal URL according to
 * fileType. The URL settings are injected from configuration, and only upload reads them.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.app.ability.SeSynonymAndCorrectionService;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.SeSynonymService;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;
import com.zenronix.se.behavior.thesaurus.SeCorrectionService;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 修改同义词服务
 *
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeSynonymAndCorrectionService")
public class SeSynonymAndCorrectionServiceImpl implements SeSynonymAndCorrectionService {
    private static final Logger log = LoggerFactory.getLogger(SeSynonymAndCorrectionServiceImpl.class);
    @Autowired
    private SeSynonymService seSynonymService;
    @Autowired
    private SeCorrectionService seCorrectionService;

    @Autowired
    private FileClient fileClient;
    /**
     * Directory name passed to fileClient for every upload, so the synonyms.txt built by synchro
     * is stored under it.
     */
    private static final String PATH = "search-engine";
    /**
     * Chooses how upload builds URLs: only the exact values OSS and FASTDFS are accepted, and any
     * other value makes upload throw.
     */
    @Value("${plugin.file.type}")
    private String fileType;
    /**
     * Prefix for the public URL in OSS mode; it defaults to empty, in which case the public URL is
     * just the stored path.
     */
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
    /**
     * Prefix for the internal URL in OSS mode, joined directly to the stored path with no
     * separator added.
     */
    @Value("${oss.accessUrl}")
    private String accessUrl;
    /**
     * HTTP port written into the FastDFS internal URL in place of the tracker's own port.
     */
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;
    /**
     * Tracker address setting; only the text up to and including its first colon is used, as the
     * host part of the FastDFS internal URL.
     */
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;
    /**
     * Base of the public FastDFS URL, followed by "/", the group name, "/" and the file name.
     */
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    /**
     * 同步更新ES中纠错同义词文件
     */
    @PostMapping("synchro")
    public ComUocFileUploadAppRspBO synchro(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        // Collects the whole file text, and every line ends with CRLF. All plain synonym lines are
        // written first, followed by all mapping lines.
        StringBuffer stringBuffer = new StringBuffer();
        SeCorrectionListRspBO seCorrectionListRspBO = seCorrectionService.querySeCorrectionList(seCorrectionReqBO);
        List<SeCorrectionBO> seCorrectionBOList = seCorrectionListRspBO.getData();
        // Both lists are mapped from the same entry list in the same order, so index i refers to
        // the same entry in each; the second loop depends on that.
        List<String> synonymList = seCorrectionBOList.stream().map(SeCorrectionBO::getSynonymList).collect(Collectors.toList());
        List<String> correctionList = seCorrectionBOList.stream().map(SeCorrectionBO::getCorrectionList).collect(Collectors.toList());
        // Each entry's synonym value becomes one equivalence line, e.g. the stored value "a, b，c"
        // is written as "a , b , c"; parse needs a non-null value.
        for (String synony : synonymList) {
            synony = parse(synony);
            stringBuffer.append(synony).append("\r\n");
        }
        // Entries with a null or empty correction add no mapping line; the others add "synonyms =>
        // correction", e.g. synonyms "a,b" and correction "c" give "a , b => c", the one-way rule
        // form of a synonym file.
        for (int i = 0; i < correctionList.size(); i++) {
            if (StringUtils.isEmpty(correctionList.get(i))) {
                continue;
            }
            String synony = parse(synonymList.get(i));
            String correction = parse(correctionList.get(i));
            stringBuffer.append(synony).append(" => ").append(correction).append("\r\n");
        }
        List<ComUocFileAppBO> list = new ArrayList<>();
        ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
        comUocFileAppBO.setFileName("synonyms.txt");
        comUocFileAppBO.setFileType(".txt");
        // Encoded as UTF-8 so full-width characters are kept; the name and type are fixed, so
        // every call produces a file named synonyms.txt.
        comUocFileAppBO.setFile(stringBuffer.toString().getBytes(StandardCharsets.UTF_8));
        list.add(comUocFileAppBO);
        ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
        reqBO.setFiles(list);
        // The returned response holds the name, public URL and internal URL that upload built for
        // this single file.
        return upload(reqBO);
    }

    /**
     * 查询单个纠错同义词
     */
    @PostMapping("querySeCorrectionSingle")
    public SeCorrectionRspBO querySeCorrectionSingle(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.querySeCorrectionSingle(seCorrectionReqBO);
    }

    /**
     * 查询纠错同义词列表
     */
    @PostMapping("querySeCorrectionList")
    public SeCorrectionListRspBO querySeCorrectionList(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.querySeCorrectionList(seCorrectionReqBO);
    }

    /**
     * 分页查询纠错同义词列表
     */
    @PostMapping("querySeCorrectionListPage")
    public RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.querySeCorrectionListPage(seCorrectionReqBO);
    }

    /**
     * 新增纠错同义词
     */
    @PostMapping("addSeCorrection")
    public SeCorrectionRspBO addSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.addSeCorrection(seCorrectionReqBO);
    }

    /**
     * 更新纠错同义词
     */
    @PostMapping("updateSeCorrection")
    public SeCorrectionRspBO updateSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.updateSeCorrection(seCorrectionReqBO);
    }

    /**
     * 新增或更新纠错同义词
     */
    @PostMapping("saveSeCorrection")
    public SeCorrectionRspBO saveSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.saveSeCorrection(seCorrectionReqBO);
    }

    /**
     * 删除纠错同义词
     */
    @PostMapping("deleteSeCorrection")
    public SeCorrectionRspBO deleteSeCorrection(@RequestBody SeCorrectionReqBO seCorrectionReqBO) {
        return seCorrectionService.deleteSeCorrection(seCorrectionReqBO);
    }

    /**
     * 推送ES服务的同义词文件至存储
     */
    @PostMapping("synonymFile")
    public SeRemoteSynonymRspBo synonymFile() {
        return seCorrectionService.synonymFile();
    }

    @PostMapping("rewriteFile")
    public RspUccBo rewriteFile(@RequestBody SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
        return seCorrectionService.rewriteFile(seRemoteSynonymReqBo);
    }

    /**
     * Uploads each file in order and returns one map per file with the keys name, url and
     * innerUrl, in the same order, under response code 0000.
     */
    private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
        List<Map<String, String>> fileList = new ArrayList<>();
        for (ComUocFileAppBO file : reqBO.getFiles()) {
            //文件上传
            InputStream inputStream = new ByteArrayInputStream(file.getFile());
            String fileName = file.getFileName();
            // The upload runs before the type check below, so with an unsupported fileType the
            // file is already stored when the exception is thrown.
            String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
            String fileUrl = null;
            String innerFileUrl = null;
            if ("OSS".equals(fileType)) {
                innerFileUrl = accessUrl + path;
                fileUrl = ossFileUrl + path;
            } else if ("FASTDFS".equals(fileType)) {
                FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" +
                    fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
            } else {
                // Throwing here ends the loop, so no response is built for any file of the
                // request.
                throw new ZTBusinessException("暂不支持的文件服务器类型");
            }
            Map<String, String> map = new HashMap<>();
            map.put("name", file.getFileName());
            map.put("url", fileUrl);
            map.put("innerUrl", innerFileUrl);
            fileList.add(map);
        }
        //出参处理
        ComUocFileUploadAppRspBO rspBO = new ComUocFileUploadAppRspBO();
        rspBO.setFileList(fileList);
        rspBO.setRespDesc("成功");
        rspBO.setRespCode("0000");
        return rspBO;
    }

    /**
     * Normalises a synonym list by removing every ASCII space and then replacing each ASCII or
     * full-width comma with " , ", e.g. "x ,y，z" becomes "x , y , z"; tabs and other whitespace
     * are kept.
     */
    private String parse(String s) {
        s = s.replaceAll(" ", "");
        s = s.replaceAll(",", " , ");
        s = s.replaceAll("，", " , ");
        return s;
    }

}
