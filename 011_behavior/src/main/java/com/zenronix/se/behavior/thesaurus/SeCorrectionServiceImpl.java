/*
 * Keeps search correction and synonym rules in a database table and serves them through query,
 * paged query and write methods that copy request fields into a persistence object used as the
 * mapper filter. After each successful add, update or delete, the full rule list is reloaded and
 * passed to redisSynonym. That method clears every cache key under the two configured prefixes,
 * writes one entry per term, and returns text with one rule per line. rewriteFile writes that text
 * to a local synonyms file and can also upload it through FileClient and notify a configured URL.
 * init runs rewriteFile once at startup, so the file and cache match the table before the bean is
 * used.
 */
package com.zenronix.se.behavior.thesaurus;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.Sequence;
import com.ohaotian.plugin.file.FileClient;
import com.ohaotian.plugin.file.fastdfs.FastdfsFileInfo;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.base.util.SeFileUtil;
import com.zenronix.se.behavior.ability.bo.ComUocFileAppBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppReqBO;
import com.zenronix.se.behavior.ability.bo.ComUocFileUploadAppRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;
import com.zenronix.se.behavior.dao.SeCorrectionMapper;
import com.zenronix.se.behavior.po.SeCorrectionPO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.utils.SearchQaHttpUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import javax.annotation.PostConstruct;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 搜索纠错表 服务实现类
 *
 */
@Service("seCorrectionService")
public class SeCorrectionServiceImpl implements SeCorrectionService {

    private static final Logger log = LoggerFactory.getLogger(SeCorrectionServiceImpl.class);
    @Autowired
    private SeCorrectionMapper seCorrectionMapper;
    @Autowired
    private CacheClient cacheClient;

    /**
     * Resolved once from the JVM working directory when the bean is built. synonymFile reads this
     * same path and rewriteFile overwrites it.
     */
    private String filePath = System.getProperty("user.dir") + "/config/synonyms.txt";
    /**
     * Prefix for synonym cache keys: each term is stored under prefix plus term. redisSynonym
     * deletes every key matching prefix plus "*" before rewriting, so the prefix must not be
     * shared with unrelated cache data.
     */
    @Value("${search.synonym.key:ucc_search_remote_synonym_cache_}")
    private String remoteSynonymRedisKey;
    /**
     * Prefix for correction cache keys, cleared and rewritten the same way as the synonym prefix.
     */
    @Value("${search.correcting.key:ucc_search_remote_correcting_cache_}")
    private String remoteCorrectingRedisKey;
    /**
     * Read as a Boolean and unboxed in rewriteFile's if-test; it defaults to false, so upload and
     * notification are skipped unless enabled.
     */
    @Value("${search.synonyms.is.upload:false}")
    private Boolean isUploadOss;
    /**
     * Body of the notification POST in rewriteFile. It is sent only when both this value and
     * updateSynonymsDicts are non-blank.
     */
    @Value("${search.synonyms.requestBody:}")
    private String requestBody;
    @Value("${search.synonyms.update:}")
    private String updateSynonymsDicts;
    @Autowired
    private FileClient fileClient;
    /**
     * Folder argument handed to fileClient.uploadFileByInputStream for every uploaded file.
     */
    private static final String PATH = "search";
    /**
     * Chooses how upload builds URLs. Only "OSS" and "FASTDFS" are handled; any other value makes
     * upload throw ZTBusinessException.
     */
    @Value("${plugin.file.type}")
    private String fileType;
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
    @Value("${oss.accessUrl}")
    private String accessUrl;
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;
    /**
     * Only the part up to and including the first colon is used, so upload can join it with the
     * HTTP port below.
     */
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;

    /**
     * Requires exactly one matching row. Any field set in the request narrows the filter, and both
     * zero and several matches throw SeBusinessException with different messages.
     */
    @Override
    public SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO seCorrectionReqBO) {
        SeCorrectionRspBO rspBO = new SeCorrectionRspBO();
        SeCorrectionPO selectSeCorrectionPO = new SeCorrectionPO();
        BeanUtils.copyProperties(seCorrectionReqBO, selectSeCorrectionPO);
        List<SeCorrectionPO> seCorrectionList = seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
        if (seCorrectionList.size() == 1) {
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            BeanUtils.copyProperties(seCorrectionList.get(0), seCorrectionBO);
            rspBO.setData(seCorrectionBO);
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
            return rspBO;
        } else if (seCorrectionList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * Returns every row matching the copied filter, with no paging. The write methods call it with
     * a fresh request object to reload the rule set for the cache rebuild.
     */
    @Override
    public SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO seCorrectionReqBO) {
        SeCorrectionListRspBO rspBO = new SeCorrectionListRspBO();
        SeCorrectionPO selectSeCorrectionPO = new SeCorrectionPO();
        BeanUtils.copyProperties(seCorrectionReqBO, selectSeCorrectionPO);
        List<SeCorrectionPO> seCorrectionPOList = seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
        List<SeCorrectionBO> seCorrectionBOList = new ArrayList<>();
        for (SeCorrectionPO seCorrectionPO : seCorrectionPOList) {
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            BeanUtils.copyProperties(seCorrectionPO, seCorrectionBO);
            seCorrectionBOList.add(seCorrectionBO);
        }
        rspBO.setData(seCorrectionBOList);
        rspBO.setRespDesc("成功");
        rspBO.setRespCode("0000");
        return rspBO;
    }

    /**
     * Page numbers or sizes below 1 are replaced with 1 and 10. The replacement is written back
     * into the caller's request object before the fields are copied into the filter.
     */
    @Override
    public RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO seCorrectionReqBO) {
        if (seCorrectionReqBO.getPageNo() < 1) {
            seCorrectionReqBO.setPageNo(1);
        }
        if (seCorrectionReqBO.getPageSize() < 1) {
            seCorrectionReqBO.setPageSize(10);
        }
        SeCorrectionPO selectSeCorrectionPO = new SeCorrectionPO();
        BeanUtils.copyProperties(seCorrectionReqBO, selectSeCorrectionPO);
        // PageHelper applies the page limits to the single query run inside the lambda. The
        // returned Page holds that page's rows, the total row count and the page count.
        Page<SeCorrectionPO> page = PageMethod.startPage(seCorrectionReqBO.getPageNo(), seCorrectionReqBO.getPageSize()).doSelectPage(() -> {
            seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
        });
        List<SeCorrectionBO> seCorrectionBOList = new ArrayList<>();
        for (SeCorrectionPO seCorrectionPO : page.getResult()) {
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            BeanUtils.copyProperties(seCorrectionPO, seCorrectionBO);
            seCorrectionBOList.add(seCorrectionBO);
        }
        RspUccPageBo<SeCorrectionBO> rspPage = new RspUccPageBo<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seCorrectionBOList);
        // total receives the page count while recordsTotal receives the row count. For example, 23
        // rows at size 10 give total 3 and recordsTotal 23.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        rspPage.setRespDesc("成功");
        rspPage.setRespCode("0000");
        return rspPage;
    }


    /**
     * The id comes from Sequence, not from the request, and overwrites any id the caller set. The
     * cache rebuild runs only when exactly one row was inserted.
     */
    @Transactional
    @Override
    public SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
        SeCorrectionRspBO rspBO = new SeCorrectionRspBO();
        SeCorrectionPO insertSeCorrectionPO = new SeCorrectionPO();
        BeanUtils.copyProperties(seCorrectionReqBO, insertSeCorrectionPO);
        long id = Sequence.getInstance().nextId();
        insertSeCorrectionPO.setId(id);
        int num = seCorrectionMapper.insert(insertSeCorrectionPO);
        if(num == 1){
            SeCorrectionBO SeCorrectionBO = new SeCorrectionBO();
            BeanUtils.copyProperties(insertSeCorrectionPO, SeCorrectionBO);
            rspBO.setData(SeCorrectionBO);
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
            // The insert has already run, so the reloaded list includes the new row. The returned
            // file text is discarded here; the file changes only through rewriteFile.
            redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
            return rspBO;
        }else{
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    /**
     * Looks the row up by id alone, then updates it from a copy of the whole request. The cache
     * rebuild runs only when the mapper reports one changed row.
     */
    @Transactional
    @Override
    public SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
        SeCorrectionRspBO rspBO = new SeCorrectionRspBO();
        SeCorrectionPO selectSeCorrectionPO = new SeCorrectionPO();
        selectSeCorrectionPO.setId(seCorrectionReqBO.getId());
        List<SeCorrectionPO> seCorrectionList = seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
        if (seCorrectionList.size() == 1) {
            SeCorrectionPO updateSeCorrectionPO = new SeCorrectionPO();
            BeanUtils.copyProperties(seCorrectionReqBO, updateSeCorrectionPO);
            int num = seCorrectionMapper.update(updateSeCorrectionPO);
            if(num == 1){
                SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
                BeanUtils.copyProperties(updateSeCorrectionPO, seCorrectionBO);
                rspBO.setData(seCorrectionBO);
                rspBO.setRespDesc("成功");
                rspBO.setRespCode("0000");
                redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
                return rspBO;
            }else{
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        }else if(seCorrectionList.size() > 1){
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        }else{
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * A null id means insert; anything else is treated as an update of an existing row. Calls to
     * add and update stay inside this object, so they run within this method's transaction rather
     * than a separate proxied one.
     */
    @Transactional
    @Override
    public SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
        if (seCorrectionReqBO.getId() == null) {
            return addSeCorrection(seCorrectionReqBO);
        }
        return updateSeCorrection(seCorrectionReqBO);
    }

    /**
     * Existence is checked by id only, while the delete itself receives every field copied from
     * the request. A successful response carries no data, only the code and description.
     */
    @Transactional
    @Override
    public SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
        SeCorrectionRspBO rspBO = new SeCorrectionRspBO();
        SeCorrectionPO selectSeCorrectionPO = new SeCorrectionPO();
        selectSeCorrectionPO.setId(seCorrectionReqBO.getId());
        List<SeCorrectionPO> seCorrectionList = seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
        if(seCorrectionList.size() == 1){
            SeCorrectionPO deleteSeCorrectionPO = new SeCorrectionPO();
            BeanUtils.copyProperties(seCorrectionReqBO, deleteSeCorrectionPO);
            int num = seCorrectionMapper.delete(deleteSeCorrectionPO);
            if(num == 1){
                rspBO.setRespDesc("成功");
                rspBO.setRespCode("0000");
                redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
                return rspBO;
            }else{
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seCorrectionList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }

    /**
     * I/O errors are not thrown. They come back as code "8888" with the exception message, and the
     * filename is the last segment of filePath.
     */
    @Override
    public SeRemoteSynonymRspBo synonymFile() {
        SeRemoteSynonymRspBo seRemoteSynonymRspBo = new SeRemoteSynonymRspBo();
        try {
            byte[] bytes = SeFileUtil.downloadResourceFile(filePath);
            seRemoteSynonymRspBo.setData(bytes);
            seRemoteSynonymRspBo.setFilename(FilenameUtils.getName(filePath));
            seRemoteSynonymRspBo.setRespCode("0000");
            seRemoteSynonymRspBo.setRespDesc("成功");
        } catch (IOException e) {
            seRemoteSynonymRspBo.setRespCode("8888");
            seRemoteSynonymRspBo.setRespDesc("失败" + e.getMessage());
            e.printStackTrace();
        }
        return seRemoteSynonymRspBo;
    }

    /**
     * Builds the file text from the full rule list, which also rebuilds the cache as a side
     * effect. The order is local file write, then optional upload, then optional POST. An
     * IOException from the local write skips both later steps.
     */
    @Override
    public RspUccBo rewriteFile(SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
        RspUccBo rspBO = new RspUccBo();
        String context= redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
        try {
            SeFileUtil.rewriteFile(filePath, context);
            // 上传oss
            if(isUploadOss) {
                List<ComUocFileAppBO> list = new ArrayList<>();
                ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
                comUocFileAppBO.setFileName("synonyms.txt");
                comUocFileAppBO.setFileType(".txt");
                // Uploads the same text that was written locally, encoded as UTF-8 bytes.
                comUocFileAppBO.setFile(context.getBytes(StandardCharsets.UTF_8));
                list.add(comUocFileAppBO);
                ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
                reqBO.setFiles(list);
                upload(reqBO);
                // Without both a URL and a body configured, a successful upload alone yields the
                // success response.
                if (StringUtils.isNotBlank(updateSynonymsDicts) && StringUtils.isNotBlank(requestBody)) {
                    try {
                        SearchQaHttpUtil.doPostJson(updateSynonymsDicts, requestBody, (status, json) -> {
                            // A non-200 status is turned into an exception. The catch below
                            // reports it as a failure.
                            if (status != 200) {
                                log.error("调用失败！");
                                throw new RuntimeException(new Exception("无法获取数据"));
                            }
                            return status;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        rspBO.setRespDesc("失败 " + e.getMessage());
                        rspBO.setRespCode("8888");
                        return rspBO;
                    }
                }
            }
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
        } catch (IOException e) {
            e.printStackTrace();
            rspBO.setRespDesc("失败 " + e.getMessage());
            rspBO.setRespCode("8888");
        }
        return rspBO;
    }

    /**
     * Runs after dependency injection, so the mapper and cache client are set when the first
     * rebuild runs. An exception thrown here, other than the IOException rewriteFile catches,
     * fails creation of this bean.
     */
    @PostConstruct
    private void init(){
        this.rewriteFile(SeRemoteSynonymReqBo.builder().build());
    }

    /**
     * For each file, uploads the bytes under PATH and derives a public URL and an internal URL
     * from the returned storage path according to fileType. It returns name, url and innerUrl
     * maps; rewriteFile ignores the result.
     */
    private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
        List<Map<String, String>> fileList = new ArrayList<>();
        for (ComUocFileAppBO file : reqBO.getFiles()) {
            InputStream inputStream = new ByteArrayInputStream(file.getFile());
            String fileName = file.getFileName();
            // 使用oss返回文件存放的地址
            String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
            String fileUrl = null;
            String innerFileUrl = null;
            if ("OSS".equals(fileType)) {
                String httphead = "https://";
                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                    httphead = "http://";
                }
                innerFileUrl = accessUrl + path;
                fileUrl = httphead + ossFileUrl + path;
            } else if ("FASTDFS".equals(fileType)) {
                FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
                innerFileUrl = "http://" +
                        fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) +
                        fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() +
                        "/" + fastdfsFileInfo.getFileName();
                fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() +
                        "/" + fastdfsFileInfo.getFileName();
            } else {
                throw new ZTBusinessException("暂不支持的文件服务器类型");
            }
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
     * All keys under both prefixes are deleted first, so terms removed from the table leave no
     * stale entries. Each enabled row then adds its lines to the returned text and writes its
     * per-term cache entries.
     */
    private String redisSynonym(SeCorrectionListRspBO seCorrectionListRspBO) {
        List<SeCorrectionBO> data = seCorrectionListRspBO.getData();
        StringBuilder stringBuilder = new StringBuilder();
        // 删除同义词redis
        Set<String> keys = cacheClient.getkeys(remoteSynonymRedisKey + "*");
        for (String key : keys) {
            cacheClient.delete(key);
        }
        keys = cacheClient.getkeys(remoteCorrectingRedisKey + "*");
        for (String key : keys) {
            cacheClient.delete(key);
        }
        for (SeCorrectionBO seCorrectionBO : data) {
            // 跳过禁用的数据
            if(ObjectUtils.isEmpty(seCorrectionBO.getStatus()) || "停用".equals(seCorrectionBO.getStatus())) {
                continue;
            }
            // Type "1" marks a correction rule: the comma-separated synonym list holds the variant
            // spellings and the correction list holds their target. Every other type is treated as
            // a plain synonym group.
            if (seCorrectionBO.getType().equals(String.valueOf(1))) {
                List<String> correctList = correctCombination(seCorrectionBO.getCorrectionList(), seCorrectionBO.getSynonymList());
                if (!ObjectUtils.isEmpty(correctList)) {
                    stringBuilder.append(String.join(System.lineSeparator(), correctList));
                    stringBuilder.append(System.lineSeparator());
                }
                writeCorrectingRedis(seCorrectionBO.getCorrectionList(), seCorrectionBO.getSynonymList());
            } else {
                List<String> synonymList = synonymCombination(seCorrectionBO.getSynonymList());
                if (!ObjectUtils.isEmpty(synonymList)) {
                    stringBuilder.append(String.join(System.lineSeparator(), synonymList));
                    stringBuilder.append(System.lineSeparator());
                }
                writeSynonymRedis(seCorrectionBO.getSynonymList());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Stores, under each term's key, a JSON object whose synonym list holds every other term of
     * the group. For "a,b,c": key a gets "b,c", key b gets "a,c", key c gets "a,b". The middle
     * comma is added only when terms exist on both sides. A single-term group stores an empty list
     * string, and a repeated term simply has its key written twice.
     */
    private void writeSynonymRedis(String synonym) {
        List<String> spiltList = Arrays.asList(synonym.split(","));
        for (int i = 0; i < spiltList.size(); i++) {
            String key = remoteSynonymRedisKey + spiltList.get(i);
            String value = String.join(",", spiltList.subList(0, i))
                    + ((i == 0 || i == spiltList.size() - 1) ? StringUtils.EMPTY : ",") +
                    String.join(",", spiltList.subList(i + 1, spiltList.size()));
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            seCorrectionBO.setSynonymList(value);
            cacheClient.set(key, JSON.toJSONString(seCorrectionBO));
        }
    }

    /**
     * Each variant gets its own key whose JSON holds only the correction target. For variants
     * "teh,hte" with target "the", both keys store correctionList "the".
     */
    private void writeCorrectingRedis(String correcting,String synonym) {
        List<String> spiltList = Arrays.asList(synonym.split(","));
        for (int i = 0; i < spiltList.size(); i++) {
            String key = remoteCorrectingRedisKey + spiltList.get(i);
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            seCorrectionBO.setCorrectionList(correcting);
            cacheClient.set(key, JSON.toJSONString(seCorrectionBO));
        }
    }

    /**
     * Produces one mapping line per variant, in input order. For example, "teh,hte" with target
     * "the" gives "teh=>the" and "hte=>the".
     */
    private List<String> correctCombination(String correcting, String synonym) {
        List<String> list = new ArrayList<>();
        List<String> synonymList = Arrays.asList(synonym.split(","));
        synonymList.forEach(s -> {
            list.add(s + "=>" + correcting);
        });
        return list;
    }

    /**
     * Returns every unordered pair of the comma-separated terms, keeping input order. For "a,b,c"
     * it yields "a,b", "a,c", then "b,c" from the recursive call. n terms give n(n-1)/2 lines; one
     * term gives none, and two terms give the input string unchanged.
     */
    private List<String> synonymCombination(String synonym) {
        List<String> list = new ArrayList<>();
        List<String> splitList = Arrays.asList(synonym.split(","));
        if(splitList.size() <= 1){
            return list;
        }else if (splitList.size() <= 2) {
            list.add(synonym);
            return list;
        }
        // Pairs the first term with each later term; the recursive call then covers the pairs
        // among the remaining terms.
        for (int i = 1; i < splitList.size(); i++) {
            list.add(splitList.get(0) + "," + splitList.get(i));
        }
        try {
            // Recurses on the list without its first term, so recursion depth grows to the term
            // count minus two. An UnsupportedOperationException from list handling is rethrown as
            // SeBusinessException.
            list.addAll(synonymCombination(String.join(",", splitList.subList(1, splitList.size()))));
            return list;
        } catch (UnsupportedOperationException e) {
            throw new SeBusinessException("同义词组合封装异常:" + e.getMessage());
        }
    }

}
