/*
 * Provides the atom-level query-analysis operations. It tokenizes text through the analyzer
 * service for a caller-chosen channel type, uploads file bytes through FileUpLoad and returns the
 * resulting location, and inserts a file-list row with a freshly generated id. Each method logs
 * its failure and rethrows it as SearchSortException with code 9999, so callers handle one
 * exception type. The operations share no state beyond the injected services and do not depend on
 * one another's call order.
 */
package com.zenronix.se.search.sort.impl;

import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.qa.InsertFileDataBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFileUploadReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.dao.QueryAnalysisFilesListMapper;
import com.zenronix.se.search.normalized.AnalyzerTokensService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensBo;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;
import com.zenronix.se.search.sort.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.util.FileUpLoad;
import com.zenronix.se.search.util.SnowflakeIdWorker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class QueryAnalysisSingleAtomServiceImpl implements QueryAnalysisSingleAtomService {
	private static final Logger log = LoggerFactory.getLogger(QueryAnalysisSingleAtomServiceImpl.class);

	@Autowired
	private AnalyzerTokensService analyzerTokensService;
	
	@Autowired
	private FileUpLoad fileUpLoad;
	
	@Autowired
	private QueryAnalysisFilesListMapper queryAnalysisFilesListMapper;


	@Override
	public List<String> getQueryAnalysisParticiple(QueryAnalysisReqBO queryAnalysisReqBO,Long seChannelType) {
		AnalyzerTokensRspBO rspBO=null;
		try{
			AnalyzerTokensReqBO reqBO =new AnalyzerTokensReqBO();
			reqBO.setTokens(queryAnalysisReqBO.getQueryConditions());
			rspBO = analyzerTokensService.analyzer(reqBO, seChannelType);
			// If rows is null, the copy throws and the failure surfaces as SearchSortException. If
			// rows is empty, the result is an empty list.
			List<AnalyzerTokensBo> analyzerTokensBos = new ArrayList<>(rspBO.getRows());
			List<String>  stringList = new LinkedList<>();
			if(!CollectionUtils.isEmpty(analyzerTokensBos)){
				// Tokens keep the analyzer's row order, one string per row. A row whose token is
				// null adds a null entry.
				for (AnalyzerTokensBo analyzerTokensBo : analyzerTokensBos) {
					stringList.add(analyzerTokensBo.getToken());
				}
			}
			return stringList;
		}catch (Exception e){
			log.error("{}{}{}", "9999", "分词获取失败！", e);
			throw new SearchSortException("9999", "分词获取失败！",e);
		}
	}
	
	public String fileUpload(QueryAnalysisFileUploadReqBO queryAnalysisFileUploadReqBO) throws Exception {
		try {
			// 提取文件名和扩展名
			String[] fileNameParts = queryAnalysisFileUploadReqBO.getFileName().split("\\.");
			// Only a name with at least one dot gets an extension. For example, "report.xlsx"
			// gives ".xlsx", while "report" and "report." give "", because split drops trailing
			// empty pieces.
			String fileExtension = fileNameParts.length > 1 ? "." + fileNameParts[fileNameParts.length - 1] : "";
			// replace drops every occurrence, so "x.csv.csv" gives base name "x".
			String fileNameWithoutExt = queryAnalysisFileUploadReqBO.getFileName().replace(fileExtension, "");
			
			// With an empty extension, replace("", "") leaves the name unchanged, so a dotless
			// name uploads whole. A name like ".xlsx" uploads with an empty base name.
			String fileUrl = fileUpLoad.upload(fileNameWithoutExt, queryAnalysisFileUploadReqBO.getFile(), fileExtension);
			log.info("文件上传成功: {}, URL: {}", queryAnalysisFileUploadReqBO.getFileName(), fileUrl);
			return fileUrl;
		} catch (Exception e) {
			log.error("文件上传失败: {}", queryAnalysisFileUploadReqBO.getFileName(), e);
			// The cause is kept as the wrapped exception, and its message is also appended to the
			// text.
			throw new SearchSortException("9999", "文件上传失败: " + e.getMessage(), e);
		}
	}
	
	public int insertFileData(InsertFileDataBO insertFileDataBO) throws Exception {
		try {
			QueryAnalysisFilesListPO queryAnalysisFilesListPO=new QueryAnalysisFilesListPO();
			// Null input is rejected here and, like mapper failures, rethrown below as
			// SearchSortException "9999".
			if (insertFileDataBO != null) {
				// copyProperties fills each row property whose name and type match a readable
				// property of the input. Other properties keep their defaults.
				BeanUtils.copyProperties(insertFileDataBO, queryAnalysisFilesListPO);
				// The row id is always generated here; any id copied from the input is
				// overwritten.
				queryAnalysisFilesListPO.setId(generateIntKey());
				// The mapper's return value is logged and then returned to the caller unchanged.
				int result = queryAnalysisFilesListMapper.insert(queryAnalysisFilesListPO);
				log.info("文件数据插入成功: {}, 影响行数: {}", insertFileDataBO.getFilename(), result);
			    return result;
			} else {
				// The enclosing catch takes this exception, so callers receive
				// SearchSortException, not SeBusinessException.
				throw new SeBusinessException("文件数据不能为空");
			}
		} catch (Exception e) {
			// The null check keeps this log call from throwing when the input itself was null.
			log.error("文件数据插入失败: {}", insertFileDataBO == null ? null : insertFileDataBO.getFilename(), e);
			throw new SearchSortException("9999", "文件数据插入失败: " + e.getMessage(), e);
        }
    }

	/**
	 * Returns a Long id from a new worker built on every call.
	 */
	private Long generateIntKey() {
		// The worker is local to this call, so no sequence state carries from one call to the
		// next.
		SnowflakeIdWorker tableCodeSequence = new SnowflakeIdWorker(1,1);
		return tableCodeSequence.nextId();
	}
}
