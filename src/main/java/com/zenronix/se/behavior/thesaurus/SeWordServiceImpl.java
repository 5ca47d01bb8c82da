/*
 * Manages segmentation words: CRUD and paging over SeWordMapper, plus a dictionary text file and
 * two jobs that harvest new dictionary entries from product names. rewriteFile rebuilds the file
 * at filePath from seInitDicService pages, synonymFile serves its bytes, and init starts a rebuild
 * in the background once the application is ready. The static FILE_LOCK serialises every file read
 * and write in this class, and the static rewriteFile flag lets only one rebuild run at a time.
 * aliWord and chatGptWord read product names ten per page through jdbcTemplate, send each page to
 * a remote segmentation service, and store the returned words as dictionary entries tagged with
 * that service as source.
 */
package com.zenronix.se.behavior.thesaurus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.profile.DefaultProfile;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.base.util.SeFileUtil;
import com.zenronix.se.behavior.ability.SeInitDicService;
import com.zenronix.se.behavior.ability.bo.SeInitDicBO;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.dao.SeInitDicMapper;
import com.zenronix.se.behavior.dao.SeWordMapper;
import com.zenronix.se.behavior.po.SeInitDicPO;
import com.zenronix.se.behavior.po.SeWordPO;
import com.zenronix.se.behavior.thesaurus.bo.SeChatGptWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;
import com.zenronix.se.behavior.utils.OsworkflowHttpsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * se分词Service实现
 */

@Service
public class SeWordServiceImpl implements SeWordService {
	private static final Logger log = LoggerFactory.getLogger(SeWordServiceImpl.class);
	@Autowired
	SeWordMapper seWordMapper;
	@Autowired
	SeInitDicService seInitDicService;
	@Autowired
	SeInitDicMapper seInitDicMapper;
	@Autowired
	private JdbcTemplate jdbcTemplate;
	/**
	 * Endpoint that chatGptWord posts its prompt to; a default applies when se.chatUrl is not
	 * configured.
	 */
	@Value("${se.chatUrl:http://203.0.113.10:1818/openai/single/chat}")
	private String chatUrl;
	/**
	 * Region, key pair and endpoint used to build the NLP client in aliWord; region and keys have
	 * no default, so they must be configured for the bean to start.
	 */
	@Value("${sys.nlp.region}")
	private String regionId;
	@Value("${sys.nlp.accessKey}")
	private String accessKeyId;
	@Value("${sys.nlp.secret}")
	private String secret;
	@Value("${sys.nlp.endpoint:alinlp.cn-hangzhou.aliyuncs.com}")
	private String endpoint;
	/**
	 * Rows per page for both product-name jobs, and the fallback page size in
	 * querySeParticipleListPage.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Static, so the single-run guard covers every instance; volatile, so a reset done outside the
	 * class lock is seen by the next check inside it.
	 */
	private static volatile boolean rewriteFile = false;
	/**
	 * Guards the file at filePath: held across the whole truncate-and-append sequence in
	 * rewriteFile and around the read in synonymFile, so a download waits until all pages are
	 * written.
	 */
	private static final Object FILE_LOCK = new Object();
	/**
	 * Resolved against the working directory when the bean is created, e.g.
	 * /srv/app/config/word.txt when the process starts in /srv/app.
	 */
	private String filePath = System.getProperty("user.dir") + "/config/word.txt";
	/**
	 * Copies the request onto a PO and uses it as the filter. Exactly one match gives a code "0"
	 * response. Zero or several matches throw SeBusinessException rather than returning an empty
	 * or arbitrary row.
	 */
	@Override
	public SeWordRspBO querySeParticipleSingle(SeWordReqBO seWordReqBO) {
		SeWordRspBO rspBO = new SeWordRspBO();

		SeWordPO selectSeWordPO = new SeWordPO();
		BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);
        // 业务处理
        if(seParticipleList.size()==1){
            SeWordBO seWordBO = new SeWordBO();
            BeanUtils.copyProperties(seParticipleList.get(0), seWordBO);
            rspBO.setData(seWordBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        }else if(seParticipleList.size()>1){
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
		return rspBO;
	}

	/**
	 * Uses the same filter as querySeParticipleSingle but returns every match as a BO. No match
	 * yields an empty list, still with code "0".
	 */
	@Override
	public SeWordListRspBO querySeParticipleList(SeWordReqBO seWordReqBO) {
        SeWordListRspBO rspBO = new SeWordListRspBO();

        SeWordPO selectSeWordPO = new SeWordPO();
        BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
        List<SeWordPO> seWordPOList = seWordMapper.selectByCondition(selectSeWordPO);
        // 业务处理
        List<SeWordBO> seWordBOList = new ArrayList<>();
        for(SeWordPO seWordPO : seWordPOList){
            SeWordBO seWordBO = new SeWordBO();
            BeanUtils.copyProperties(seWordPO, seWordBO);
            seWordBOList.add(seWordBO);
        }

        rspBO.setData(seWordBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
		return rspBO;
	}

	@Override
	public RspPage<SeWordBO> querySeParticipleListPage(SeWordReqBO seWordReqBO) {
		// Page numbers below 1 become page 1, and sizes below 1 fall back to PAGE_SIZE, before
		// PageHelper is started.
		if (seWordReqBO.getPageNo() < 1) {
			seWordReqBO.setPageNo(1);
		}
		if (seWordReqBO.getPageSize() < 1) {
			seWordReqBO.setPageSize(PAGE_SIZE);
		}

		SeWordPO selectSeWordPO = new SeWordPO();
		BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
		// PageHelper applies the page limit to the selectByCondition call made inside the lambda
		// and also counts the full match set.
		Page<SeWordPO> page = PageHelper.startPage(seWordReqBO.getPageNo(), seWordReqBO.getPageSize()).doSelectPage(
				() -> seWordMapper.selectByCondition(selectSeWordPO));

		List<SeWordBO> seWordBOList = new ArrayList<>();

		for (SeWordPO seWordPO : page.getResult()) {
			SeWordBO seWordBO = new SeWordBO();
			BeanUtils.copyProperties(seWordPO, seWordBO);
			seWordBOList.add(seWordBO);
		}

		RspPage<SeWordBO> rspPage = new RspPage<>();
		// total receives the page count and recordsTotal the row count; for 23 matches at size 10
		// these are 3 and 23.
		rspPage.setPageNo(page.getPageNum());
		rspPage.setRows(seWordBOList);
		rspPage.setTotal(page.getPages());
		rspPage.setRecordsTotal((int) page.getTotal());

		return rspPage;
	}

	/**
	 * Inserts the request fields as a new row. Anything other than exactly one affected row
	 * throws, which rolls back the transaction.
	 */
	@Override
	@Transactional
	public SeWordRspBO addSeParticiple(SeWordReqBO seWordReqBO) {
		SeWordRspBO rspBO = new SeWordRspBO();
		SeWordPO insertSeWordPO = new SeWordPO();
		BeanUtils.copyProperties(seWordReqBO, insertSeWordPO);
		int num = seWordMapper.insert(insertSeWordPO);
		if(num==1){
			SeWordBO SeWordBO1 = new SeWordBO();
			// Copies from the PO after the insert, so any value the mapper sets on it during the
			// insert reaches the response.
			BeanUtils.copyProperties(insertSeWordPO, SeWordBO1);
			rspBO.setData(SeWordBO1);
			rspBO.setMessage("成功");
			rspBO.setCode("0");
		}else{
			throw new SeBusinessException("新增信息失败：新增信息失败");
		}

		return rspBO;
	}


	/**
	 * Checks that exactly one row has the request's id, then writes all request fields through
	 * update. A missing, duplicated or unaffected row throws SeBusinessException.
	 */
	@Override
	@Transactional
	public SeWordRspBO updateSeParticiple(SeWordReqBO seWordReqBO) {
		SeWordRspBO rspBO = new SeWordRspBO();
		SeWordPO selectSeWordPO = new SeWordPO();
        selectSeWordPO.setId(seWordReqBO.getId());
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);
        if(seParticipleList.size()==1){
            SeWordPO updateSeWordPO = new SeWordPO();
            BeanUtils.copyProperties(seWordReqBO, updateSeWordPO);
            int num = seWordMapper.update(updateSeWordPO);
            if(num==1){
                SeWordBO seWordBO = new SeWordBO();
                BeanUtils.copyProperties(updateSeWordPO, seWordBO);
                rspBO.setData(seWordBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            }else{
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }

        }else if(seParticipleList.size()>1){
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }

		return rspBO;
	}

	/**
	 * A null id means a new record and routes to addSeParticiple. Any other id routes to
	 * updateSeParticiple, which throws if no row has that id.
	 */
	@Override
	@Transactional
	public SeWordRspBO saveSeParticiple(SeWordReqBO seWordReqBO) {
		if (seWordReqBO.getId() == null) {
			return addSeParticiple(seWordReqBO);
		} else {
			return updateSeParticiple(seWordReqBO);
		}
	}

	/**
	 * Makes the same existence check as the update, by id only. The delete call then receives
	 * every copied request field, not just the id.
	 */
	@Override
	@Transactional
	public SeWordRspBO deleteSeParticiple(SeWordReqBO seWordReqBO) {
		SeWordRspBO rspBO = new SeWordRspBO();
		SeWordPO selectSeWordPO = new SeWordPO();
        selectSeWordPO.setId(seWordReqBO.getId());
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);
        if(seParticipleList.size()==1){
            SeWordPO deleteSeWordPO = new SeWordPO();
            BeanUtils.copyProperties(seWordReqBO, deleteSeWordPO);
            int num = seWordMapper.delete(deleteSeWordPO);
            if(num==1){
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            }else{
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }

        }else if(seParticipleList.size()>1){
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }

		return rspBO;
	}


	/**
	 * Reads the whole dictionary file under FILE_LOCK and returns its bytes and bare file name. An
	 * IOException yields code 8888 with the message instead of throwing.
	 */
	@Override
	public SeRemoteSynonymRspBo synonymFile() {
		SeRemoteSynonymRspBo seRemoteSynonymRspBo = new SeRemoteSynonymRspBo();
		try {
			byte[] bytes;
			synchronized (FILE_LOCK) {
				bytes = SeFileUtil.downloadResourceFile(filePath);
			}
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
	 * Rebuilds the dictionary file page by page, requesting 1000 entries per page. If another
	 * rebuild is already running, it returns 8888 at once.
	 */
	@Override
	public RspUccBo rewriteFile(SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
		RspUccBo rspBO = new RspUccBo();
		try {
			// The check and the set happen under the class lock, so two concurrent callers cannot
			// both pass the guard.
			synchronized (SeWordServiceImpl.class) {
				if(rewriteFile){
					rspBO.setRespDesc("已经在同步中，请稍后再试");
					rspBO.setRespCode("8888");
					return rspBO;
				}

				// The flag is cleared after success and in the exception handlers.
				rewriteFile = true;
			}
			SeInitDicReqBO seInitDicReqBO = new SeInitDicReqBO();
			int pageNo = 1;
			seInitDicReqBO.setPageNo(pageNo);
			seInitDicReqBO.setPageSize(1000);
			// The first page is fetched before FILE_LOCK is taken, so file readers wait only while
			// the file is being written.
			RspUccPageBo<SeInitDicBO> seInitDicBOList = seInitDicService.querySeInitDicListPage(seInitDicReqBO);
			log.info("分词静态文件生成中，filePath=" + filePath + "，pageNo=" + pageNo +
					"，pageSize=" + seInitDicReqBO.getPageSize() + "，total=" +seInitDicBOList.getTotal());
			String context = convertToString(seInitDicBOList);
			synchronized (FILE_LOCK) {
				// Truncates the file with page 1's content, then appends the rest. For a total of
				// 3, the loop fetches page 2 at pageNo 1 and page 3 at pageNo 2, then stops.
				SeFileUtil.rewriteFile(filePath, context);
				for(;pageNo < seInitDicBOList.getTotal(); pageNo++){
					seInitDicReqBO.setPageNo(pageNo + 1);
					RspUccPageBo<SeInitDicBO> seInitDicBONextList = seInitDicService.querySeInitDicListPage(seInitDicReqBO);
					log.info("分词静态文件生成中，filePath=" + filePath + "，pageNo=" + pageNo +
							"，pageSize=" + seInitDicReqBO.getPageSize() + "，total=" +seInitDicBOList.getTotal());
					String nextContext = convertToString(seInitDicBONextList);
					SeFileUtil.appendFile(filePath, nextContext);
				}
			}
			log.info("分词静态文件完成，recordsTotal=" + seInitDicBOList.getRecordsTotal());
			// Cleared only after all pages are written. Both catch blocks also clear it, so a
			// failure does not block later runs.
			rewriteFile = false;
            rspBO.setRespDesc("成功");
			rspBO.setRespCode("0000");
		} catch (RuntimeException e) {
			rewriteFile = false;
			throw e;
		} catch (IOException e) {
			rewriteFile = false;
			e.printStackTrace();
			rspBO.setRespDesc("失败 " + e.getMessage());
			rspBO.setRespCode("8888");
		}
		return rspBO;
	}

	/**
	 * Walks product-name pages from the request's start page. Each page is sent to the NLP
	 * tokenizer, and only words not already in the dictionary are stored. The first failing page
	 * ends the run with 8888, and words from earlier pages stay stored.
	 */
	@Override
	public RspUccBo aliWord(SeChatGptWordReqBO seChatGptWordReqBO) {
		RspUccBo rspBO = new RspUccBo();

		int counter = jdbcTemplate.queryForObject(CountSqlEnum.COMMODITY.getSql(),Integer.class);//总的记录数量
		int totalPage;
		// Rounds the page count up: 25 rows give 2 full pages plus 1, so 3, while 20 rows give
		// exactly 2.
		if(counter % PAGE_SIZE == 0){
			totalPage = counter / PAGE_SIZE;
		}else {
			totalPage = counter / PAGE_SIZE + 1;
		}
		log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
		// 页码只在处理成功后递增，失败时返回失败
		for(Integer startPage = seChatGptWordReqBO.getStartPage(); startPage < totalPage ; ) {

    		StringBuilder sb = new StringBuilder();
        	// Pages are zero-based: page 2 appends offset 20 and count 10 directly onto the
        	// QuerySqlEnum SQL text.
        	String querySql = QuerySqlEnum.COMMODITY.getSql() +  startPage * PAGE_SIZE + "," + PAGE_SIZE;
        	log.info("开始处理页数" + startPage + ",,查询语句：" + querySql);
    		try {
    			SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
    			while(rs.next()) {
    				String name = rs.getString(1);
    				// Empty names are skipped, so they do not add blank lines to the text that is
    				// sent.
    				if(StringUtils.isEmpty(name)){
    					continue;
					}
    				sb.append(name);
    				sb.append("\n");
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			rspBO.setRespDesc("失败 " + e.getMessage());
    			rspBO.setRespCode("8888");
    			return rspBO;
    		}
    		String content = "";

			// A fresh profile and client are built for every page from the configured region and
			// keys.
			DefaultProfile profile = DefaultProfile.getProfile(regionId, accessKeyId, secret);
			IAcsClient client = new DefaultAcsClient(profile);
			CommonRequest request = new CommonRequest();
			request.setDomain(endpoint);
			request.setVersion("2020-06-29");
			request.setSysAction("GetWsCustomizedChEcomTitle");
			request.putQueryParameter("ServiceCode", "alinlp");
			// All names of the page go into one Text parameter, separated by newlines.
			request.putQueryParameter("Text", sb.toString());
			request.putQueryParameter("TokenizerId", "MAINSE");
			try {
				CommonResponse response = client.getCommonResponse(request);

				content = response.getData();
				log.info("content:" + content);
				SeAliWordBO seAliWordBO = JSON.parseObject(content, SeAliWordBO.class);
				// The response data holds JSON whose data field is itself a JSON string, so it is
				// parsed twice to reach the result items.
				SeAliWordDataBO seAliWordDataBO = JSON.parseObject(seAliWordBO.getData(), SeAliWordDataBO.class);
				List<String> selectList = new ArrayList<>();
				for (SeAliWordResultItemBO seAliWordResultItemBO: seAliWordDataBO.getResult()) {
					// Keeps only words longer than one character and drops repeats within the
					// page, e.g. [a, ab, ab, cd] becomes [ab, cd].
					if(seAliWordResultItemBO.getWord().length() > 1 && !selectList.contains(seAliWordResultItemBO.getWord())){
						selectList.add(seAliWordResultItemBO.getWord());
					}
				}
				// One lookup fetches the dictionary rows matching any candidate, and each
				// candidate is then compared against them in memory.
				List<SeInitDicPO> seInitDicBOList = seInitDicMapper.selectSeInitDicListByDic(selectList);
				List<SeInitDicReqBO> insertList = new ArrayList<>();
				for (String word: selectList) {
					Boolean wordExist = false;
					if(seInitDicBOList != null && seInitDicBOList.size() > 0){
						for (SeInitDicPO seInitDicPO : seInitDicBOList) {
							if(word.equals(seInitDicPO.getDic())){
								log.info("已存在[" + seInitDicPO.getDic() + "]分词，不入库");
								wordExist = true;
								break;
							}
						}
					}
					if(!wordExist){
						SeInitDicReqBO insertSeInitDicReqBO = new SeInitDicReqBO();
						insertSeInitDicReqBO.setDic(word);
						insertSeInitDicReqBO.setCreateTime(new Date());
						insertSeInitDicReqBO.setType("ncl");
						insertSeInitDicReqBO.setSource("alinlp");
						insertSeInitDicReqBO.setRemark("alinlp分析分词");
						insertList.add(insertSeInitDicReqBO);
					}
				}
				if(insertList != null && insertList.size() > 0){
					seInitDicMapper.addAll(insertList);
				}
				// Advanced only after the page's inserts, so a failing page is never counted as
				// done.
				startPage++;
			} catch (Exception e) {
				e.printStackTrace();
				rspBO.setRespDesc("失败 " + e.getMessage());
				rspBO.setRespCode("8888");
				return rspBO;
			}

    	}
		rspBO.setRespDesc("成功");
		rspBO.setRespCode("0000");
		return rspBO;

	}

	/**
	 * Pages through product names the same way as aliWord, starting from the given page. Each page
	 * becomes a text prompt posted to chatUrl, and every returned line is added through
	 * seInitDicService one at a time. The first failure returns 8888.
	 */
	@Override
	public RspUccBo chatGptWord(Integer startPage) {
		RspUccBo rspBO = new RspUccBo();

		int counter = jdbcTemplate.queryForObject(CountSqlEnum.COMMODITY.getSql(),Integer.class);//总的记录数量
		int totalPage;
		if(counter % PAGE_SIZE == 0){
			totalPage = counter / PAGE_SIZE;
		}else {
			totalPage = counter / PAGE_SIZE + 1;
		}
		log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
		while(startPage < totalPage) {

    		StringBuilder sb = new StringBuilder();
    		// The prompt asks for semantic Chinese segmentation with duplicates removed, then
    		// lists the names and states a one-word-per-line output format.
    		sb.append("要求：把以下【内容】里面的商品名称，用中文语义做一下分词，并且去除重复的分词内容。\n");
    		sb.append("内容：\n");
        	String querySql = QuerySqlEnum.COMMODITY.getSql() +  startPage * PAGE_SIZE + "," + PAGE_SIZE;
        	log.info("开始处理页数" + startPage + ",,查询语句：" + querySql);
    		try {
    			SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
    			while(rs.next()) {
    				String name = rs.getString(1);
    				if(StringUtils.isEmpty(name)){
    					continue;
					}
    				sb.append(name);
    				sb.append("\n");
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			rspBO.setRespDesc("失败 " + e.getMessage());
    			rspBO.setRespCode("8888");
    			return rspBO;
    		}
    		sb.append("\n输出格式：\n分词1\n分词2\n分词3");
    		String content = "";
	    	try {
				JSONObject reqJson = new JSONObject();
				reqJson.put("req", sb.toString());
				// The prompt is sent as the req field of a JSON body. The reply's answer field is
				// split on newlines into entries.
				content = OsworkflowHttpsUtil.sendPost(chatUrl, reqJson.toJSONString());
				log.info("content:" + content);
				SeChatResBO seChatResBO = JSON.parseObject(content, SeChatResBO.class);
				String answerJson = seChatResBO.getAnswer();
				String[] nameList = answerJson.split("\\n");
				System.out.println("分词如下：");
				// This method makes no lookup against existing entries; each line goes to
				// addSeInitDic as it stands.
				for (String name: nameList) {
					SeInitDicReqBO insertSeInitDicReqBO = new SeInitDicReqBO();
					insertSeInitDicReqBO.setCreateTime(new Date());
					insertSeInitDicReqBO.setDic(name);
					insertSeInitDicReqBO.setType("ncl");
					insertSeInitDicReqBO.setSource("chatGPT");
					insertSeInitDicReqBO.setRemark("chatGPT分析分词");
					seInitDicService.addSeInitDic(insertSeInitDicReqBO);
				}
				// 页码只在处理成功后递增，失败时返回失败
				startPage++;
			} catch (Exception e) {
				e.printStackTrace();
				rspBO.setRespDesc("失败 " + e.getMessage());
				rspBO.setRespCode("8888");
				return rspBO;
			}
    	}
		rspBO.setRespDesc("成功");
		rspBO.setRespCode("0000");
		return rspBO;
	}

	/**
	 * Runs a rebuild after startup on a thread from ExecutorProcessPool, so the file is rebuilt
	 * without holding up the ready event.
	 */
	@EventListener(ApplicationReadyEvent.class)
	void init() {
		Runnable run = () -> {
			log.info("初始化分词静态文件中...");
			rewriteFile(new SeRemoteSynonymReqBo());
			log.info("初始化分词静态文件完成。");
		};
		ExecutorProcessPool.getInstance().executeByCustomThread(run);
	}


	/**
	 * Writes the dic of each row whose status is empty or anything other than 停用 (disabled), one
	 * per line with the platform line separator. Rows a (no status), b (停用) and c (another status)
	 * give a and c, each followed by a separator.
	 */
	private String convertToString(RspUccPageBo<SeInitDicBO> seWordListRspBO){
		List<SeInitDicBO> data = seWordListRspBO.getRows();
		// 将data数据转换成一行 例如 [a,b,c] 转成 a\nb\nc
		StringBuilder stringBuilder = new StringBuilder();
        for (SeInitDicBO seInitDicBO : data) {
			if(ObjectUtils.isEmpty(seInitDicBO.getStatus())){
				stringBuilder.append(seInitDicBO.getDic());
				stringBuilder.append(System.lineSeparator());
			}else if(!"停用".equals(seInitDicBO.getStatus())){
				stringBuilder.append(seInitDicBO.getDic());
				stringBuilder.append(System.lineSeparator());
			}
        }
		return stringBuilder.toString();
	}

}
