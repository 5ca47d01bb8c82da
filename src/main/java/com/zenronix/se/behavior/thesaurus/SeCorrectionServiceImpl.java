/*
 * Keeps correction and synonym records in the database and mirrors the enabled ones into two
 * derived forms: cache entries under two configurable key prefixes, and a synonyms text file under
 * the working directory's config folder. Every successful add, update or delete re-reads the full
 * record list and rebuilds the cache from it. The file is rebuilt on request and, if enabled,
 * uploaded to the file server, followed by an optional HTTP reload call. When the application is
 * ready, a background task rebuilds the file first and then the cache. A record whose type is "1"
 * maps its wrong forms to a correction, and any other type is a comma-separated synonym group.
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
import com.zenronix.se.base.util.ExecutorServiceFactory;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 纠错及同义词 功能实现类
 *
 */
@Service("seCorrectionService")
public class SeCorrectionServiceImpl implements SeCorrectionService {
	private static final Logger log = LoggerFactory.getLogger(SeCorrectionServiceImpl.class);

	@Autowired
	private SeCorrectionMapper seCorrectionMapper;

    @Autowired
    private CacheClient cacheClient;

    // 同义词文件绝对路径
    private String filePath = System.getProperty("user.dir") + "/config/synonyms.txt";

    /**
     * Prefix for synonym cache keys; redisSynonym deletes every key matching prefix plus "*"
     * before rewriting them.
     */
    @Value("${search.synonym.key:ucc_search_remote_synonym_cache_}")
    private String remoteSynonymRedisKey;

    /**
     * When true, getWordAllSynonym follows synonyms of synonyms recursively instead of stopping at
     * direct group members.
     */
    @Value("${search.synonym.convey:false}")
    private Boolean synonymKeyConvey;

    /**
     * When true and convey is off, each matching group's remaining words are stored as one
     * element, and the cached value joins elements with ";" instead of ",".
     */
    @Value("${search.synonym.group:true}")
    private Boolean synonymKeyGroup;

    /**
     * Prefix for correction cache keys, one key per wrong form.
     */
    @Value("${search.correcting.key:ucc_search_remote_correcting_cache_}")
    private String remoteCorrectingRedisKey;

    /**
     * Gates the upload and the reload POST in rewriteFile; the local file is written either way.
     */
    @Value("${search.synonyms.is.upload:false}")
    private Boolean isUploadOss;

    /**
     * Both reload settings default to empty, and rewriteFile sends the reload only when both are
     * non-blank.
     */
    @Value("${search.synonyms.requestBody:}")
    private String requestBody;

    @Value("${search.synonyms.update:}")
    private String updateSynonymsDicts;

    @Autowired
    private FileClient fileClient;
    /**
     * Directory name passed to the file client for every upload.
     */
    private static final String PATH = "search";
    @Value("${plugin.file.type}")
    private String fileType;
    @Value("${oss.fileUrl:}")
    private String ossFileUrl;
    @Value("${oss.accessUrl}")
    private String accessUrl;
    @Value("${fastdfs.httpTrackerHttpPort:}")
    private String fastdfsHttpTrackerHttpPort;// fastdfs配置
    @Value("${fastdfs.trackerServers:}")
    private String fastdfsTrackerServers;// fastdfs配置
    @Value("${fastdfs.downloadUrl}")
    private String fastdfsDownloadUrl;
	
	@Override
	public SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO seCorrectionReqBO) {
		SeCorrectionRspBO rspBO=new SeCorrectionRspBO();
		SeCorrectionPO selectSeCorrectionPO=new SeCorrectionPO();
		BeanUtils.copyProperties(seCorrectionReqBO,selectSeCorrectionPO);
		List<SeCorrectionPO> seCorrectionList=seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
		if(seCorrectionList.size()==1){
			SeCorrectionBO seCorrectionBO=new SeCorrectionBO();
			BeanUtils.copyProperties(seCorrectionList.get(0),seCorrectionBO);
			rspBO.setData(seCorrectionBO);
			rspBO.setRespDesc("成功");
			rspBO.setRespCode("0000");
			return rspBO;
		}else if(seCorrectionList.size()>1){
			throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
		}else{
			throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
		}
	}

	@Override
	public SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO seCorrectionReqBO) {
		SeCorrectionListRspBO rspBO=new SeCorrectionListRspBO();
		SeCorrectionPO selectSeCorrectionPO=new SeCorrectionPO();
		BeanUtils.copyProperties(seCorrectionReqBO,selectSeCorrectionPO);
		List<SeCorrectionPO> seCorrectionPOList=seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
		List<SeCorrectionBO> seCorrectionBOList=new ArrayList<>();
		for (SeCorrectionPO seCorrectionPO:seCorrectionPOList) {
			SeCorrectionBO seCorrectionBO=new SeCorrectionBO();
			BeanUtils.copyProperties(seCorrectionPO,seCorrectionBO);
			seCorrectionBOList.add(seCorrectionBO);
		}
		rspBO.setData(seCorrectionBOList);
		rspBO.setRespDesc("成功");
		rspBO.setRespCode("0000");
		return rspBO;
	}

	@Override
	public RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO seCorrectionReqBO) {
		// Pages below 1 become page 1 and sizes below 1 become 10, so a zero or negative request
		// still returns the first ten rows.
		if(seCorrectionReqBO.getPageNo()<1){
			seCorrectionReqBO.setPageNo(1);
		}
		if(seCorrectionReqBO.getPageSize()<1){
			seCorrectionReqBO.setPageSize(10);
		}
		SeCorrectionPO selectSeCorrectionPO=new SeCorrectionPO();
		BeanUtils.copyProperties(seCorrectionReqBO,selectSeCorrectionPO);
		// startPage applies only to the query run inside the lambda, which is why the select is
		// wrapped here rather than called directly.
		Page<SeCorrectionPO> page=PageMethod.startPage(seCorrectionReqBO.getPageNo(),seCorrectionReqBO.getPageSize()).doSelectPage(()->seCorrectionMapper.selectByCondition(selectSeCorrectionPO));
		List<SeCorrectionBO> seCorrectionBOList=new ArrayList<>();
		for (SeCorrectionPO seCorrectionPO:page.getResult()) {
			SeCorrectionBO seCorrectionBO=new SeCorrectionBO();
			BeanUtils.copyProperties(seCorrectionPO,seCorrectionBO);
			seCorrectionBOList.add(seCorrectionBO);
		}
		RspUccPageBo<SeCorrectionBO> rspPage=new RspUccPageBo<>();
		rspPage.setPageNo(page.getPageNum());
		rspPage.setRows(seCorrectionBOList);
		// Total is the page count, not the row count; for 23 rows at size 10 it is 3, while
		// recordsTotal gets 23.
		rspPage.setTotal(page.getPages());
		rspPage.setRecordsTotal((int)page.getTotal());
		rspPage.setRespDesc("成功");
		rspPage.setRespCode("0000");
		return rspPage;
	}

	@Transactional
	@Override
	public SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
		SeCorrectionRspBO rspBO=new SeCorrectionRspBO();
		SeCorrectionPO insertSeCorrectionPO=new SeCorrectionPO();
		BeanUtils.copyProperties(seCorrectionReqBO,insertSeCorrectionPO);
		// Ids come from the sequence generator rather than the database, so any id in the request
		// is replaced.
		long id= Sequence.getInstance().nextId();
		insertSeCorrectionPO.setId(id);
		int num=seCorrectionMapper.insert(insertSeCorrectionPO);
		if(num==1){
			SeCorrectionBO seCorrectionBO=new SeCorrectionBO();
			BeanUtils.copyProperties(insertSeCorrectionPO,seCorrectionBO);
			rspBO.setData(seCorrectionBO);
			rspBO.setRespDesc("成功");
			rspBO.setRespCode("0000");
			// The cache is rebuilt from a fresh full list, which is read inside this same
			// transaction after the insert.
			redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
			return rspBO;
		}else{
			throw new SeBusinessException("新增信息失败：新增信息失败");
		}
	}

	@Transactional
	@Override
	public SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
		SeCorrectionRspBO rspBO=new SeCorrectionRspBO();
		SeCorrectionPO selectSeCorrectionPO=new SeCorrectionPO();
		// Existence is checked by id alone, while the update itself uses every field copied from
		// the request.
		selectSeCorrectionPO.setId(seCorrectionReqBO.getId());
		List<SeCorrectionPO> seCorrectionList=seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
		if(seCorrectionList.size()==1){
			SeCorrectionPO updateSeCorrectionPO=new SeCorrectionPO();
			BeanUtils.copyProperties(seCorrectionReqBO,updateSeCorrectionPO);
			int num=seCorrectionMapper.update(updateSeCorrectionPO);
			if(num==1){
				SeCorrectionBO seCorrectionBO=new SeCorrectionBO();
				BeanUtils.copyProperties(updateSeCorrectionPO,seCorrectionBO);
				rspBO.setData(seCorrectionBO);
				rspBO.setRespDesc("成功");
				rspBO.setRespCode("0000");
				// Same full cache rebuild as in add, run only after exactly one row was updated.
				redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
				return rspBO;
			}else{
				throw new SeBusinessException("修改信息失败：修改信息失败");
			}
		}else if(seCorrectionList.size()>1){
			throw new SeBusinessException("修改信息失败：存在多条对应的信息");
		}else{
			throw new SeBusinessException("修改信息失败：不存在对应的信息");
		}
	}

	@Transactional
	@Override
	public SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
		// A null id means a new record; any id goes to update, which throws if no row has it. Both
		// run inside this method's transaction because the calls are on this object.
		if(seCorrectionReqBO.getId()==null){
			return addSeCorrection(seCorrectionReqBO);
		}else{
			return updateSeCorrection(seCorrectionReqBO);
		}
	}

	@Transactional
	@Override
	public SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO seCorrectionReqBO) {
		SeCorrectionRspBO rspBO=new SeCorrectionRspBO();
		SeCorrectionPO selectSeCorrectionPO=new SeCorrectionPO();
		selectSeCorrectionPO.setId(seCorrectionReqBO.getId());
		List<SeCorrectionPO> seCorrectionList=seCorrectionMapper.selectByCondition(selectSeCorrectionPO);
		if(seCorrectionList.size()==1){
			SeCorrectionPO deleteSeCorrectionPO=new SeCorrectionPO();
			BeanUtils.copyProperties(seCorrectionReqBO,deleteSeCorrectionPO);
			// Exactly one deleted row is required; anything else throws and the cache is left
			// untouched.
			int num=seCorrectionMapper.delete(deleteSeCorrectionPO);
			if(num==1){
				rspBO.setRespDesc("成功");
				rspBO.setRespCode("0000");
				redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
			}else{
				throw new SeBusinessException("删除信息失败：删除信息失败");
			}
		}else if(seCorrectionList.size()>1){
			throw new SeBusinessException("删除信息失败：存在多条对应的信息");
		}else{
			throw new SeBusinessException("删除信息失败：不存在对应的信息");
		}
		return rspBO;
	}

	@Override
	public SeRemoteSynonymRspBo synonymFile() {
		SeRemoteSynonymRspBo seRemoteSynonymRspBo=new SeRemoteSynonymRspBo();
		try {
			byte[] bytes=SeFileUtil.downloadResourceFile(filePath);
			seRemoteSynonymRspBo.setData(bytes);
			seRemoteSynonymRspBo.setFilename(FilenameUtils.getName(filePath));
			seRemoteSynonymRspBo.setRespCode("0000");
			seRemoteSynonymRspBo.setRespDesc("成功");
		}catch (IOException e){
			seRemoteSynonymRspBo.setRespCode("8888");
			seRemoteSynonymRspBo.setRespDesc("失败"+e.getMessage());
			e.printStackTrace();
		}
		return seRemoteSynonymRspBo;
	}

	@Override
	public RspUccBo rewriteFile(SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
		RspUccBo rspBO = new RspUccBo();
		// Builds the file from all records; records with a blank status or the disabled status are
		// skipped.
		SeCorrectionListRspBO seCorrectionListRspBo = querySeCorrectionList(new SeCorrectionReqBO());
		List<SeCorrectionBO> data = seCorrectionListRspBo.getData();
		//遍历所有数据，进行组合
		StringBuilder stringBuilder = new StringBuilder();
		for (SeCorrectionBO seCorrectionBO : data) {
			//如果为停用就跳过，不写入文档
			if(ObjectUtils.isEmpty(seCorrectionBO.getStatus()) || "停用".equals(seCorrectionBO.getStatus())){
				continue;
			}
			// Type "1" produces one "wrong=>correct" line per wrong form; other types produce
			// pairwise synonym lines, and each record's block ends with a line separator.
			if(seCorrectionBO.getType().equals(String.valueOf(1))){
				List<String> correctList = correctCombination(seCorrectionBO.getCorrectionList(), seCorrectionBO.getSynonymList());
				if (!ObjectUtils.isEmpty(correctList)) {
					stringBuilder.append(String.join(System.lineSeparator(),correctList));
					stringBuilder.append(System.lineSeparator());
				}
			}else {
				List<String> synonymList = synonymCombination(seCorrectionBO.getSynonymList());
				if (!ObjectUtils.isEmpty(synonymList)) {
					stringBuilder.append(String.join(System.lineSeparator(), synonymList));
					stringBuilder.append(System.lineSeparator());
				}
			}
		}
		//重写文档
		String context = stringBuilder.toString();
		try {
			// The local file is overwritten before any upload, so a later upload or reload failure
			// still leaves the new file on disk.
			SeFileUtil.rewriteFile(filePath,context);
			if(isUploadOss){
				List<ComUocFileAppBO> list = new ArrayList<>();
				ComUocFileAppBO comUocFileAppBO = new ComUocFileAppBO();
				comUocFileAppBO.setFileName("synonyms.txt");
				comUocFileAppBO.setFileType(".txt");
				comUocFileAppBO.setFile(context.getBytes(StandardCharsets.UTF_8));
				list.add(comUocFileAppBO);

				ComUocFileUploadAppReqBO reqBO = new ComUocFileUploadAppReqBO();
				reqBO.setFiles(list);
				// The upload result is not used here; an unsupported file type throws an unchecked
				// exception that is not caught by this method.
				upload(reqBO);

				// The reload POST is sent only when both the URL and the body are configured. Its
				// failure is reported as a failure.
				if(StringUtils.isNotBlank(updateSynonymsDicts) && StringUtils.isNotBlank(requestBody)){
					try {
						// The callback turns a non-200 status into an exception, which the catch
						// below reports as code 8888 even though the file was already written and
						// uploaded.
						SearchQaHttpUtil.doPostJson(updateSynonymsDicts, requestBody, (status, json) -> {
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
			rspBO.setRespDesc("失败 " +e.getMessage());
			rspBO.setRespCode("8888");
		}
		return rspBO;
	}

	@EventListener(ApplicationReadyEvent.class)
	void initSynonyms(){
		ExecutorService executorService = ExecutorServiceFactory.getInstance().createCachedThreadPool();
		CompletableFuture<Void> future = CompletableFuture.runAsync(() -> {
			log.info("初始化同义词静态文件中...");
			rewriteFile(SeRemoteSynonymReqBo.builder().build());
			log.info("初始化同义词静态文件完成。");
			log.info("初始化同义词缓存...");
			redisSynonym(querySeCorrectionList(new SeCorrectionReqBO()));
			log.info("初始化同义词缓存完成。");
		}, executorService).exceptionally(e -> {
			log.error("同义词初始化池执行过程中发生异常！ex:{}！", e.getMessage(), e);

			return null;
		});
		future.whenComplete((result, e) -> {
			log.info("同义词初始化 释放完成！");
		});
	}

	/**
	 * Uploads each file's bytes and builds its public and inner URLs according to the configured
	 * file server type; any type other than OSS or FASTDFS throws.
	 */
	private ComUocFileUploadAppRspBO upload(ComUocFileUploadAppReqBO reqBO) {
		// 1.文件上传：
		// 1.1.调用文件服务器上传文件：文件名称、文件流
		// 1.2.返回值放入返回值对象：文件名称、文件路径
		// 2.返回值对象返回给上层。
		List<Map<String, String>> fileList = new ArrayList<>();
		for (ComUocFileAppBO file : reqBO.getFiles()) {
			InputStream inputStream = new ByteArrayInputStream(file.getFile());
			String fileName = file.getFileName();
			String path = fileClient.uploadFileByInputStream(PATH, fileName, inputStream);
			//文件名称、文件路径 塞入返回对象
			String fileUrl = null;
			String innerFileUrl = null;
			if ("OSS".equals(fileType)) {
				String httphead = "https://";
				// Image paths get an http prefix and all other paths get https; the inner URL uses
				// the access URL with no prefix added.
				if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
					httphead = "http://";
				}
				innerFileUrl = accessUrl + path;
				fileUrl = httphead + ossFileUrl + path;
			} else if ("FASTDFS".equals(fileType)) {
				FastdfsFileInfo fastdfsFileInfo = FastdfsFileInfo.toFastdfsFileInfo(path);
				innerFileUrl = "http://" + fastdfsTrackerServers.substring(0, fastdfsTrackerServers.indexOf(":") + 1) + fastdfsHttpTrackerHttpPort + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
				fileUrl = fastdfsDownloadUrl + "/" + fastdfsFileInfo.getGroupName() + "/" + fastdfsFileInfo.getFileName();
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
	 * redis处理并缓存同义词
	 */
	public void redisSynonym(SeCorrectionListRspBO seCorrectionListRspBO) {
		List<SeCorrectionBO> data = seCorrectionListRspBO.getData();
        Set<String> keys = cacheClient.getkeys(remoteSynonymRedisKey + "*");
        for (String key : keys) {
            cacheClient.delete(key);
        }
        keys = cacheClient.getkeys(remoteCorrectingRedisKey + "*");
        for (String key : keys) {
            cacheClient.delete(key);
        }

		// Shared across all records so a word that appears in several groups is written only once;
		// its value already covers every group, since getWordAllSynonym searches all rows.
		List<String> addKeyWords = new ArrayList<>();

		for (SeCorrectionBO seCorrectionBO : data) {
			//如果为停用就跳过，不写入缓存
			if(ObjectUtils.isEmpty(seCorrectionBO.getStatus()) || "停用".equals(seCorrectionBO.getStatus())){
				continue;
			}
			if(seCorrectionBO.getType().equals(String.valueOf(1))){
				writeCorrectingRedis(seCorrectionBO.getCorrectionList(), seCorrectionBO.getSynonymList());
			} else {
				writeSynonymRedis(seCorrectionBO.getSynonymList(), addKeyWords);
			}
		}
	}

	/**
	 * Writes one cache entry per non-blank word of a group, keyed by prefix plus the trimmed word,
	 * whose value lists all its synonyms found in the database.
	 */
	private void writeSynonymRedis(String synonym, List<String> addKeyWords){
		String [] spiltList = synonym.split(",");
		for (String keyword : spiltList) {
			if(!StringUtils.isBlank(keyword)){
				keyword = keyword.trim();
				String key = remoteSynonymRedisKey + keyword;
				if(!addKeyWords.contains(keyword)){
					Set<String> synonymList = getWordAllSynonym(keyword, new LinkedHashSet<>());
					SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
                    // The keyword is removed because recursion through other words can add it
                    // back; in convey mode, searching "a" may find a group containing the original
                    // "b".
                    synonymList.remove(keyword);
                    if (Boolean.TRUE.equals(synonymKeyGroup)) {
                        // In group mode, if "b" is in rows "a,b,c" and "b,d", the value is
                        // "a,c;d", one segment per group.
                        seCorrectionBO.setSynonymList(String.join(";", synonymList));
                    } else {
                        seCorrectionBO.setSynonymList(String.join(",", synonymList));
                    }
					cacheClient.set(key, JSON.toJSONString(seCorrectionBO));
					addKeyWords.add(keyword);
                    log.info("同义词写入缓存：key:{} value:{}", key, String.join(",", synonymList));
				} else {
					log.info("同义词写入缓存：key:{} 已存在", key);
				}
			}
		}
	}
	
	/**
	 * Searches rows whose lists contain the keyword text and, for each, removes the keyword from
	 * that row's list to get the other words. Rows with a correction list are read from that list,
	 * the others from the synonym list. The set is passed in and filled in place, so recursive
	 * calls share it.
	 */
	private Set<String> getWordAllSynonym(String keyword, Set<String> synonymList) {
		List<SeCorrectionPO> allCorrecting = seCorrectionMapper.selectAllBySynonymListLikeOrCorrectionListLike(keyword, keyword);
		for (SeCorrectionPO seCorrectionPo : allCorrecting) {
			String splitStr = "";
			if (StringUtils.isBlank(seCorrectionPo.getCorrectionList())) {
				// A row equal to the keyword alone has no other words. A row matched only as a
				// substring, such as "bb" for "b", fits none of the three branches below and
				// leaves splitStr empty.
				if (StringUtils.isBlank(seCorrectionPo.getSynonymList()) || Objects.equals(seCorrectionPo.getSynonymList(), keyword)) {
					continue;
				}
				if (seCorrectionPo.getSynonymList().contains("," + keyword + ",")) {
					// For keyword "b": "a,b,c" becomes "a,c", "b,c" becomes "c", and "a,b" becomes
					// "a".
					splitStr = seCorrectionPo.getSynonymList().replace("," + keyword + ",", ",");
				} else if (seCorrectionPo.getSynonymList().startsWith(keyword + ",")) {
					splitStr = seCorrectionPo.getSynonymList().substring(keyword.length() + 1);
				} else if (seCorrectionPo.getSynonymList().endsWith("," + keyword)) {
					splitStr = seCorrectionPo.getSynonymList().substring(0, seCorrectionPo.getSynonymList().length() - keyword.length() - 1);
				}
			} else {
				if (Objects.equals(seCorrectionPo.getCorrectionList(), keyword)) {
					continue;
				}
				if (seCorrectionPo.getCorrectionList().contains("," + keyword + ",")) {
					splitStr = seCorrectionPo.getCorrectionList().replace("," + keyword + ",", ",");
				} else if (seCorrectionPo.getCorrectionList().startsWith(keyword + ",")) {
					splitStr = seCorrectionPo.getCorrectionList().substring(keyword.length() + 1);
				} else if (seCorrectionPo.getCorrectionList().endsWith("," + keyword)) {
					splitStr = seCorrectionPo.getCorrectionList().substring(0, seCorrectionPo.getCorrectionList().length() - keyword.length() - 1);
				}
			}
			if (StringUtils.isNotBlank(splitStr)) {
                // 开启传递时递归收集同义词的同义词
                if (Boolean.TRUE.equals(synonymKeyConvey)) {
                    String[] words = splitStr.split(",");
                    for (String word : words) {
                        // A word is recursed into only when it is not already in the set, which
                        // stops cycles such as a to b and back to a.
                        if (StringUtils.isNotBlank(word) && !synonymList.contains(word) && !StringUtils.equals(keyword, word)) {
                            synonymList.add(word.trim());
                            Set<String> addSynonymList = getWordAllSynonym(word, synonymList);
                            // The recursive call returns the same set object, so this filter only
                            // re-adds trimmed forms of words that were not already present.
                            addSynonymList = addSynonymList.stream().filter(synonym -> !synonymList.contains(synonym)).map(String::trim).collect(Collectors.toSet());
                            synonymList.addAll(addSynonymList);
                        }
                    }
                } else if (Boolean.TRUE.equals(synonymKeyGroup)) {
                    // The whole remainder, such as "a,c", is kept as a single element.
                    synonymList.add(splitStr.trim());
                } else {
                    // Without convey or group mode, the remainder is split and each new word is
                    // added on its own.
                    String[] words = splitStr.split(",");
                    for (String word : words) {
                        if (StringUtils.isNotBlank(word) && !synonymList.contains(word) && !StringUtils.equals(keyword, word)) {
                            synonymList.add(word.trim());
                        }
                    }
                }
			}
		}
		return synonymList;
	}
	
	/**
	 * 纠错及效果写入缓存
	 * @param correcting
	 * @param synonym
	 */
	private void writeCorrectingRedis(String correcting, String synonym) {
		List<String> spiltList = Arrays.asList(synonym.split(","));
		for (int i = 0; i < spiltList.size(); i++) {
            String key = remoteCorrectingRedisKey + spiltList.get(i);
            SeCorrectionBO seCorrectionBO = new SeCorrectionBO();
            seCorrectionBO.setCorrectionList(correcting);
            cacheClient.set(key, JSON.toJSONString(seCorrectionBO));
        }
	}

	/**
	 * For correction "apple" and wrong forms "aple,appel", this gives "aple=>apple" and
	 * "appel=>apple".
	 */
	private List<String> correctCombination(String correcting, String synonym) {
		List<String> list = new ArrayList<>();
		List<String> synonymList = Arrays.asList(synonym.split(","));
		synonymList.forEach(s -> list.add(s + "=>" + correcting));
		return list;
	}

	/**
	 * Produces every unordered pair of a group. For "a,b,c,d" it pairs "a" with the rest ("a,b",
	 * "a,c", "a,d"), recurses on "b,c,d" for "b,c" and "b,d", and ends with "c,d". A one-word
	 * group yields nothing.
	 */
	private List<String> synonymCombination(String synonym) {
		List<String> list = new ArrayList<>();
		List<String> splitList = Arrays.asList(synonym.split(","));
		//分割后小于等于1直接返回
		if(splitList.size()<=1){
			return list;
		}
		//等于2直接返回
		if(splitList.size() <= 2){
			// Two words are returned as the original string, which ends the recursion.
			list.add(synonym);
			return list;
		}
		//逗号分隔的字符串大于2，第0位一次插入到后面形成新的字符串
		for (int i = 1; i < splitList.size(); i++) {
			list.add(splitList.get(0)+","+splitList.get(i));
		}
		//递归取除去第0位以后的字符串进行继续组合
		try {
			list.addAll(synonymCombination(String.join(",",splitList.subList(1,splitList.size()))));
		}catch (UnsupportedOperationException e){
			throw new SeBusinessException("同义词组合封装异常:" + e.getMessage());
		}
		return list;
	}
}
