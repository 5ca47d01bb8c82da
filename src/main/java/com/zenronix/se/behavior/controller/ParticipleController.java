/*
 * Serves dictionary files under "participle": importing hands uploaded files or a URL to
 * SeInitDicService, and exporting turns stored dictionary rows into ".dic" files. The export reads
 * every matching row in pages of 10000, joins each type's entries with newlines, and renames each
 * type from its abbreviation to its full name by position in two parallel configured lists. It
 * then builds one file per requested type, or per type found when none is requested, and passes
 * the files to upload. upload stores each file through FileClient and builds a public URL and an
 * inner URL for the configured file server type.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.base.JsonBusiResponseBody;
import com.zenronix.se.behavior.ability.SeInitDicService;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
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

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("participle")
public class ParticipleController {
    private static final Logger log = LoggerFactory.getLogger(ParticipleController.class);
    @Autowired
    private SeInitDicService seInitDicService;
    @Autowired
    private SeInitDicMapper seInitDicMapper;
    @Autowired
    private FileClient fileClient;
    /**
     * Directory or group argument passed to FileClient for every exported file.
     */
    private static final String PATH = "search-engine";

    /**
     * Chooses how upload builds URLs; only "OSS" and "FASTDFS" are handled, and any other value
     * throws.
     */
    @Value("${plugin.file.type}")
    private String fileType;
    /**
     * Defaults to empty, in which case the public OSS URL is the bare stored path.
     */
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
    @Value("${oss.accessUrl}")
    private String accessUrl;
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;
    /**
     * Only the text up to and including the first colon is used, so "host:22122" contributes
     * "host:" and the HTTP port is appended after it.
     */
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    /**
     * Parallel to dictionaryType: index i in one list pairs with index i in the other, for example
     * "ncg" with "catalog", so both must keep the same order and length.
     */
    @Value("nbd,ncg,ncor,nmd,nsz,nvd,ncl")
    private String dictionaryTypeAbbreviation;
    @Value("brand,catalog,color,model,specs,vendor,name")
    private String dictionaryType;

    @PostMapping("a")
    @JsonBusiResponseBody
    public StringBuffer a(){
        StringBuffer stringBuffer=new StringBuffer();
        for (int i=0;i<10;i++){
            stringBuffer.append("s").append("\n");
        }
        return stringBuffer;
    }

    /**
     * 根据路径解析字典文件，并入库
     */
    @PostMapping("importUrl")
    @JsonBusiResponseBody
    public RspBaseBO importUrl(String accessUrl, HttpServletResponse response) {
        // The accessUrl here is the request parameter, which hides the field of the same name.
        return seInitDicService.importUrl(accessUrl, response);
    }
    /**
     * 批量上传字典文件,并入库
     */
    @PostMapping("importFile")
    @BusiResponseBody
    public  RspBaseBO importFile (MultipartFile[] files){
        return seInitDicService.importFile(files);
    }

    /**
     * 不登录导出查询的字典
     * @param seInitDicReqBO 请求参数
     */
    @PostMapping("/noauth/dicExport")
    @JsonBusiResponseBody
    public ComUocFileUploadAppRspBO dicExportByNoauth(@RequestBody SeInitDicReqBO seInitDicReqBO){
        // Binds the request from a JSON body, while dicExport on its own binds it from request
        // parameters because it has no @RequestBody.
        return dicExport(seInitDicReqBO);
    }

    /**
     * 导出查询的字典
     * @param seInitDicReqBO 请求参数
     */
    @PostMapping("dicExport")
    @JsonBusiResponseBody
    public ComUocFileUploadAppRspBO dicExport(SeInitDicReqBO seInitDicReqBO){
        // Splitting both configured strings on commas gives two lists whose indices correspond.
        List<String> dictionaryTypeAbbreviationList=Arrays.asList(dictionaryTypeAbbreviation.split(","));
        List<String> dictionaryTypeList=Arrays.asList(dictionaryType.split(","));
        //根据 查询条件获取初始化字典信息
        List<SeInitDicPO> seInitDicPOS = selectSeInitDicListPage(seInitDicReqBO);
        //用于存放处理后的字典类型 k类型缩写：v该类型的字典
        Map<String, String> map = new HashMap<>();
        //用于存放数据库中的字典类型转为配置常量对应的字典类型 k类型全称：v该类型的字典
        Map<String,String> dictionaryTypeMap=new HashMap<>();
        //获取 初始化字典信息存在的字典类型
        Set<String> collect = seInitDicPOS.stream().map(SeInitDicPO::getType).collect(Collectors.toSet());
        //判断	初始化字典信息 存在
        if ( seInitDicPOS.size() > 0&&collect.size()>0) {
            //遍历已存在的 类型 设置 在dictionaryTypeAbbreviation中的对应缩写 内容为 该类型下的所有字典
            for (String s : collect) {
                //用于存放 map的v
                StringBuffer stringBuffer = new StringBuffer();
                //遍历所有 初始化字典信息
                for (SeInitDicPO seInitDicBO : seInitDicPOS) {
                    //判断该字典的类型为 当前需要设置的map类型的
                    if (s.equals(seInitDicBO.getType())) {
                        // Rows are scanned once for each distinct type, and each matching row adds
                        // its text plus a newline, so rows "a" and "b" produce "a\nb\n".
                        stringBuffer.append(seInitDicBO.getDic()).append("\n");
                    }
                }
                // Keyed by the raw type stored with the row, which must equal a configured
                // abbreviation to be found at the next step.
                map.put(s,stringBuffer.toString());
            }
        }
        // Renames keys by position, for example "nbd" becomes "brand"; types that are not in the
        // abbreviation list are dropped here.
        for(int i=0;i<dictionaryTypeAbbreviationList.size();i++){
            if(map.containsKey(dictionaryTypeAbbreviationList.get(i))){
                dictionaryTypeMap.put(dictionaryTypeList.get(i),map.get(dictionaryTypeAbbreviationList.get(i)));
            }
        }

        //上传
        List<ComUocFileAppBO> list = new ArrayList<>();
        //判断当前前端是否传入了要导出的文件类型
        if (seInitDicReqBO.getExportType()!=null) {
            // Files follow the order of the configured list, not the request. A requested type
            // with no rows still gets an empty file through getOrDefault. An unknown requested
            // value adds nothing, and a value repeated in exportType adds the same file once per
            // repeat.
            for(int i=0;i<dictionaryTypeAbbreviationList.size();i++) {
                //判断当前文件类型 是要导出的文件类型
                for (String s : seInitDicReqBO.getExportType()) {
                    if (s.equals(dictionaryTypeAbbreviationList.get(i))) {
                        ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
                        // 设置 文件名
                        comUocFileAppBO.setFileName(dictionaryTypeList.get(i) + ".dic");
                        // 设置 文件类型
                        comUocFileAppBO.setFileType(".txt");
                        // 设置 文件
                        comUocFileAppBO.setFile(dictionaryTypeMap.getOrDefault(dictionaryTypeList.get(i), "").getBytes(StandardCharsets.UTF_8));
                        list.add(comUocFileAppBO);
                    }
                }
            }
        }else{
            // Without exportType, one file is made for each type that has rows, in HashMap
            // iteration order, which is unspecified.
            for (String s : dictionaryTypeMap.keySet()) {
                ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
                // 设置 文件名
                comUocFileAppBO.setFileName(s+".dic");
                // 设置 文件类型
                comUocFileAppBO.setFileType(".txt");
                // 设置 文件
                comUocFileAppBO.setFile(dictionaryTypeMap.get(s).toString().getBytes(StandardCharsets.UTF_8));
                list.add(comUocFileAppBO);
            }
        }
        // If no rows matched and no types were requested, the list is empty and upload returns an
        // empty fileList.
        ComUocFileUploadAppReqBO reqBO=new ComUocFileUploadAppReqBO();
        // 设置 文件信息
        reqBO.setFiles(list);
        return upload(reqBO);
    }

    /**
     * 根据文件服务器配置对文件上传
     * @param reqBO	上传文件业务REQBO
     * @return		上传文件业务RSPBO
     */
    private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO){
        List<Map<String, String>> fileList = new ArrayList<>();
        // Each file is uploaded before the server type is checked, so with an unsupported fileType
        // the first file is already stored when the exception is thrown.
        for (ComUocFileAppBO file : reqBO.getFiles()) {
            // 根据字节流上传
            InputStream inputStream = new ByteArrayInputStream(file.getFile());
            String fileName = file.getFileName();
            String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);

            String fileUrl = null, innerFileUrl = null;
            if ("OSS".equals(fileType)) {
                // For OSS, both URLs are plain prefixes joined to the returned path.
                innerFileUrl = accessUrl + path;
                fileUrl = ossFileUrl + path;
            } else if ("FASTDFS".equals(fileType)) {
                // For FastDFS, the returned path is split into group and file name, which both
                // URLs need.
                FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
                fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
            } else {
                throw new ZTBusinessException("暂不支持的文件服务器类型");
            }

            // Each entry carries the keys name, url and innerUrl in the response list.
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



    /**
     * 读取字典表，如果有多页调用
     */
    private List<SeInitDicPO> selectSeInitDicListPage(SeInitDicReqBO seInitDicReqBO) {
        //分页页数
        Integer pageNo = 1;
        //每页条数
        Integer pageSize = 10000;
        // Collects every page into one list, so the whole result is held in memory.
        List<SeInitDicPO> seInitDicPOList =new ArrayList<>();
        while (true) {
            // The offset is (pageNo - 1) * pageSize, so page 3 starts at row 20000; the request's
            // exportType is the only filter passed.
            List<SeInitDicPO> seInitDicPOS = seInitDicMapper.selectSeInitDicList(seInitDicReqBO.getExportType(),(pageNo - 1) * pageSize, pageSize);
            seInitDicPOList.addAll(seInitDicPOS);
            // Stops on the first page shorter than 10000 rows, so exactly 20000 rows takes a third
            // query that returns none.
            if (seInitDicPOS == null || (seInitDicPOS != null && seInitDicPOS.size() < pageSize)) {
                break;
            }
            pageNo++;
        }
        return seInitDicPOList;
    }

    /**
     * Removes all spaces, then surrounds ASCII and full-width commas with single spaces, so "a,
     * b，c" becomes "a , b , c".
     */
    private String parse(String text){
        text=text.replaceAll(" ","");
        text=text.replaceAll(",", " , ");
        text=text.replaceAll("，", " , ");
        return  text;
    }

}
