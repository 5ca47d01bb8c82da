/*
 * Exposes dictionary CRUD endpoints that hand requests straight to SeInitDicService, plus an
 * export endpoint that builds per-type dictionary files and stores them through FileClient. For an
 * export, dicExport first calls selectSeInitDicListPage, which pages through SeInitDicMapper to
 * load every matching row. It then groups the words by type abbreviation and maps each
 * abbreviation to a file name by its position in two parallel configured lists. Finally upload
 * stores each file and builds its public and internal URLs according to plugin.file.type.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.app.ability.SeParticipleService;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.SeInitDicService;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicListRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicRspBO;
import com.zenronix.se.behavior.dao.SeInitDicMapper;
import com.zenronix.se.behavior.po.SeInitDicPO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分詞服务
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeParticipleService")
public class SeParticipleServiceImpl implements SeParticipleService {

    private static final Logger log = LoggerFactory.getLogger(SeParticipleServiceImpl.class);

    @Autowired
    private SeInitDicService seInitDicService;

    /**
     * Read only by selectSeInitDicListPage, which pulls every dictionary row during an export.
     */
    @Autowired
    private SeInitDicMapper seInitDicMapper;

    /**
     * Stores each exported file under PATH and returns the stored path that upload turns into
     * URLs.
     */
    @Autowired
    private FileClient fileClient;

    /**
     * 字典文件OBS目录
     */
    private final static String PATH = "search-engine";

    /**
     * OSS/FASTDFS
     */
    @Value("${plugin.file.type}")
    private String fileType;

    /**
     * Defaults to empty when unset; in OSS mode it is prefixed directly to the stored path to form
     * the public "url".
     */
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;

    /**
     * In OSS mode it is prefixed directly to the stored path to form "innerUrl".
     */
    @Value("${oss.accessUrl}")
    private String accessUrl;

    /**
     * In FASTDFS mode it is appended after the tracker host to form the "innerUrl" authority.
     */
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;

    /**
     * Only the text up to and including the first colon is kept, so "host:22122" becomes "host:",
     * and the HTTP port follows it.
     */
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;

    /**
     * In FASTDFS mode it is the base of the public "url", followed by /group/fileName.
     */
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    /**
     * 字典文件类型简写
     *
     * nbd（品牌）
     * ncg（品类）
     * ncor（颜色）
     * nmd（型号）
     * nsz（规格）
     * nvd（厂商）
     */

    @Value("nbd,ncg,ncor,nmd,nsz,nvd,ncl")
    private String dictionaryTypeAbbreviation;

    /**
     * 字典文件类型
     *
     * 品牌、品类、颜色、型号、规格、厂商
     */
    @Value("brand,catalog,color,model,specs,vendor,name")
    private String dictionaryType;

    /**
     * Builds one UTF-8 ".dic" file per dictionary type, with one word per line, uploads all of
     * them and returns their names and URLs. The abbreviation list and the file-name list are
     * paired by index, so both configured values must keep the same order and length.
     */
    @PostMapping("dicExport")
    public ComUocFileUploadAppRspBO dicExport(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        ComUocFileUploadAppRspBO uploadAppRspBo = null;

        // Index i links the two lists: index 0 pairs "nbd" with "brand", which produces
        // "brand.dic".
        List<String> dictionaryTypeAbbreviationList = Arrays.asList(dictionaryTypeAbbreviation.split(","));
        List<String> dictionaryTypeList = Arrays.asList(dictionaryType.split(","));
        
        // 根据请求条件查询所有所需条件的表中的数据
        List<SeInitDicPO> seInitDicPOS = selectSeInitDicListPage(seInitDicReqBO);

        // 用于存放查询出来数据根据类型（nbd/ncg等）进行汇总各自分类值
        Map<String, String> map = new HashMap<String, String>();

        // 用于存放最终组合结果，即（key：文件名称brand/specs等，value：相应的值/iPhone 4）
        Map<String, String> dictionaryTypeMap = new HashMap<String, String>();

        // 获取所有类型（nbd/ncg等）
        Set<String> collect = seInitDicPOS.stream().map(SeInitDicPO::getType).collect(Collectors.toSet());

        // For each distinct type, the dic values of that type are concatenated, each followed by
        // "\n". For example, two "nbd" rows with words A and B give "A\nB\n" under key "nbd".
        if (null != seInitDicPOS && seInitDicPOS.size() > 0 && collect.size() > 0) {
            for (String s : collect) {
                StringBuffer stringBuffer = new StringBuffer();
                for (SeInitDicPO seInitDicBO : seInitDicPOS) {
                    if (s.equals(seInitDicBO.getType())) {
                        stringBuffer.append(seInitDicBO.getDic()).append("\n");
                    }
                }
                map.put(s, stringBuffer.toString());
            }
        }

        // Re-keys the grouped words from abbreviation to file name. Types that are missing from
        // the configured abbreviation list are dropped here.
        for (int i = 0; i < dictionaryTypeAbbreviationList.size(); i++) {
            if (map.containsKey(dictionaryTypeAbbreviationList.get(i))) {
                dictionaryTypeMap.put(dictionaryTypeList.get(i), map.get(dictionaryTypeAbbreviationList.get(i)));
            }
        }

        // 准备文件输出
        List<ComUocFileAppBO> list = new ArrayList<ComUocFileAppBO>();

        /**
         *  指定文件导出
         */
        if (null != seInitDicReqBO.getExportType()) {
            // Outer loop runs in configuration order. Requested abbreviations that are not
            // configured are ignored, a requested type with no rows still yields an empty file
            // through getOrDefault, and a duplicated request entry yields a duplicated file.
            for (int i = 0; i < dictionaryTypeAbbreviationList.size(); i++) {
                for (String s : seInitDicReqBO.getExportType()) {
                    if (s.equals(dictionaryTypeAbbreviationList.get(i))) {
                        ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();

                        comUocFileAppBO.setFileName(dictionaryTypeList.get(i) + ".dic");
                        comUocFileAppBO.setFileType(".txt");
                        comUocFileAppBO.setFile(dictionaryTypeMap.getOrDefault(dictionaryTypeList.get(i), "").getBytes(StandardCharsets.UTF_8));

                        list.add(comUocFileAppBO);
                    }
                }
            }
        } else {
            // With no export filter, only types that actually have rows get a file, in HashMap
            // iteration order.
            for (String s : dictionaryTypeMap.keySet()) {

                ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();

                comUocFileAppBO.setFileName(s + ".dic");
                comUocFileAppBO.setFileType(".txt");
                comUocFileAppBO.setFile(dictionaryTypeMap.get(s).toString().getBytes(StandardCharsets.UTF_8));

                list.add(comUocFileAppBO);
            }
        }

        /**
         * 准备文件上传
         */
        ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
        reqBO.setFiles(list);

        // Files are uploaded one at a time, so a failure partway through leaves the earlier files
        // already stored.
        uploadAppRspBo = this.upload(reqBO);

        return uploadAppRspBo;
    }

    /**
     * The query and maintenance endpoints below pass the request body to SeInitDicService
     * unchanged and return its response as is.
     */
    @PostMapping("querySeInitDicSingle")
    public SeInitDicRspBO querySeInitDicSingle(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.querySeInitDicSingle(seInitDicReqBO);
    }

    @PostMapping("querySeInitDicList")
    public SeInitDicListRspBO querySeInitDicList(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.querySeInitDicList(seInitDicReqBO);
    }

    @PostMapping("querySeInitDicListPage")
    public RspUccPageBo<SeInitDicBO> querySeInitDicListPage(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.querySeInitDicListPage(seInitDicReqBO);
    }

    @PostMapping("addSeInitDic")
    public SeInitDicRspBO addSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.addSeInitDic(seInitDicReqBO);
    }

    @PostMapping("updateSeInitDic")
    public SeInitDicRspBO updateSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.updateSeInitDic(seInitDicReqBO);
    }

    @PostMapping("saveSeInitDic")
    public SeInitDicRspBO saveSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.saveSeInitDic(seInitDicReqBO);
    }

    @PostMapping("deleteSeInitDic")
    public SeInitDicRspBO deleteSeInitDic(@RequestBody SeInitDicReqBO seInitDicReqBO) {
        return seInitDicService.deleteSeInitDic(seInitDicReqBO);
    }

    /**
     * Uploads each file's bytes into the PATH directory and records its name, public URL and
     * internal URL. Any fileType other than "OSS" or "FASTDFS" throws ZTBusinessException when the
     * first file is reached.
     */
    private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
        List<Map<String, String>> fileList = new ArrayList<>();
        for (ComUocFileAppBO file : reqBO.getFiles()) {
            // 文件流
            InputStream inputStream = new ByteArrayInputStream(file.getFile());
            String fileName = file.getFileName();
            String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
            // 根据配置拼接查询文件url
            String fileUrl = null;
            String innerFileUrl = null;
            if ("OSS".equals(fileType)) {
                innerFileUrl = accessUrl + path;
                fileUrl = ossFileUrl + path;
            } else if ("FASTDFS".equals(fileType)) {
                FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                fileUrl = this.fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
            } else {
                throw new ZTBusinessException("暂不支持的文件服务器类型");
            }
            // Each entry carries the keys "name", "url" and "innerUrl", in the same order as the
            // request's file list.
            Map<String, String> map = new HashMap<>();
            map.put("name", file.getFileName());
            map.put("url", fileUrl);
            map.put("innerUrl", innerFileUrl);
            fileList.add(map);
        }

        ComUocFileUploadAppRspBO rspBO = new ComUocFileUploadAppRspBO();
        rspBO.setFileList(fileList);
        rspBO.setRespDesc("成功");
        // "0000" is the success code these services return alongside "成功".
        rspBO.setRespCode("0000");
        return rspBO;
    }

    /**
     * 查询所有当前条件表中所有数据
     */
    private List<SeInitDicPO> selectSeInitDicListPage(SeInitDicReqBO seInitDicReqBO) {
        // Reads the whole filtered table in pages of 10000 rows. For example, 25000 rows take
        // offsets 0, 10000 and 20000, and the third page returns 5000 rows, which ends the loop.
        Integer pageNo = 1;
        Integer pageSize = 10000;

        // 获取全部数据并返回的集合
        List<SeInitDicPO> seInitDicPOList = new ArrayList<SeInitDicPO>();

        do {

            // Filters by the requested export types and converts the page number to a row offset,
            // so page 3 gives offset 20000.
            List<SeInitDicPO> seInitDicPOS = seInitDicMapper.selectSeInitDicList(seInitDicReqBO.getExportType(), (pageNo - 1) * pageSize, pageSize);

            seInitDicPOList.addAll(seInitDicPOS);

            // A short page means the table is exhausted. With exactly 20000 rows, the third query
            // returns 0 rows and stops the loop.
            if (null == seInitDicPOS || (null != seInitDicPOS && seInitDicPOS.size() < pageSize)) {
                break;
            }
            pageNo = pageNo + 1;
        } while (true);

        return seInitDicPOList;
    }

}
