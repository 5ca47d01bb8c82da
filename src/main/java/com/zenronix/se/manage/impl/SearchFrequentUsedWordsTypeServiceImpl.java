/*
 * Manages frequent-word categories: paged and full listings, creation with unique name and index
 * field, weight edits and deletion only while a category is not enabled, status changes, bulk
 * import from string rows and export as JSON. Every method reads and writes through the category
 * mapper, and the word mapper supplies the words filed under a category. A status change also
 * pushes that category's enabled words to the cache service, but only after the database
 * transaction commits. Import reports each rejected row with its reason, and that report can be
 * rendered as a table.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchFrequentUsedWordsTypeService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportFrequentUsedWordsTypeRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeRspBO;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 搜索 常用词类目 实现
 */
@Service
public class SearchFrequentUsedWordsTypeServiceImpl implements SearchFrequentUsedWordsTypeService {

	private static final Logger log = LoggerFactory.getLogger(SearchFrequentUsedWordsTypeServiceImpl.class);
	
	@Autowired
	private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;

	@Autowired
	private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;

	@Autowired
	private CacheUpdateService cacheUpdateService;
	
	@Override
	public SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeList(SearchFrequentUsedWordsTypeReqBO reqBO)
			throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		// PageHelper pages only the next mapper query on this thread, so this must stay directly
		// before the list query. PageInfo then reads the totals from the returned list. Example:
		// 45 matching rows with pageSize 10 give recordsTotal 45 and total 5, so total holds the
		// page count, not the row count.
		PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
		SearchFrequentUsedWordsTypeRspBO rspBO=new SearchFrequentUsedWordsTypeRspBO();
		List<SearchFrequentUsedWordsTypeBO> list = new ArrayList<>();
		try {
			// Any mapper failure is logged and rethrown as a business exception with a generic
			// message.
			list = searchFrequentUsedWordsTypeMapper.querySearchFrequentUsedWordsTypeList(reqBO);
		}catch (Exception e){
			log.error("queryStopWordsList========>qry查询列表失败",e);
			throw new ZTBusinessException("查询列表失败");
		}
		PageInfo<SearchFrequentUsedWordsTypeBO> pageInfo = new PageInfo<>(list);
		rspBO.setRows(list);
		rspBO.setPageNo(reqBO.getPageNo());
		rspBO.setRecordsTotal((int) pageInfo.getTotal());
		rspBO.setTotal(pageInfo.getPages());
		return rspBO;
	}

	@Override
	public SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeDetail(SearchFrequentUsedWordsTypeReqBO reqBO)
			throws ZTBusinessException {
		return null;
	}

	@Override
	public void addFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		//校验
		validateParam(reqBO);

		//查询DB是否有已有的类目名称
		SearchFrequentUsedWordsTypePO isExist = searchFrequentUsedWordsTypeMapper.selectCheck(reqBO.getTName());
		// Name and index field must each be unique among categories, and the name check runs
		// first.
		if (isExist != null){
			throw new ZTBusinessException("类目名称重复！");
		}
		//查询DB是否有已有的索引字段
		SearchFrequentUsedWordsTypePO isExistIndexField = searchFrequentUsedWordsTypeMapper.selectCheckIndexField(reqBO.getIndexField());
		if (isExistIndexField != null){
			throw new ZTBusinessException("索引字段重复！");
		}

		SearchFrequentUsedWordsTypePO params =new SearchFrequentUsedWordsTypePO();
		// The id comes from CodeUtil.generateTableCode, and a new category starts enabled
		// (WORDS_STATE_1).
		params.setTypeId(CodeUtil.generateTableCode());
		params.settName(reqBO.getTName());
		params.setIndexField(reqBO.getIndexField());
		params.settStatus(Constants.WORDS_STATE_1);
		params.setCreateTime(new Date());
		params.setUpdateTime(new Date());
		params.settWeight(reqBO.getTWeight());

		searchFrequentUsedWordsTypeMapper.insertSelective(params);
	}

	@Override
	public void updateFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		// Both typeId and tStatus must be non-null here, but only the weight and update time are
		// written.
		if (reqBO.getTypeId() == null || reqBO.getTStatus() == null){
			throw new ZTBusinessException("参数异常！");
		}
		if (reqBO.getTWeight() == null || reqBO.getTWeight() == 0){
			throw new ZTBusinessException("必传参数【类目权重】为空");
		}

		//查询DB是否有已有的数据
		SearchFrequentUsedWordsTypePO isExist = searchFrequentUsedWordsTypeMapper.selectByPrimaryKey(reqBO.getTypeId());
		if (isExist == null){
			throw new ZTBusinessException("类目不存在，数据异常！");
		}
		// Only a category whose stored status is not WORDS_STATE_1 may be edited, so it has to be
		// disabled first.
		if (isExist.gettStatus() == Constants.WORDS_STATE_1){
			throw new ZTBusinessException("启用状态，不允许修改！");
		}
		// A fresh object carries only the id, update time and weight, so the selective update
		// leaves the other columns as stored.
		SearchFrequentUsedWordsTypePO record =new SearchFrequentUsedWordsTypePO();
		record.setTypeId(reqBO.getTypeId());
		record.setUpdateTime(new Date());
		record.settWeight(reqBO.getTWeight());
		searchFrequentUsedWordsTypeMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public void deleteFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		if (reqBO.getTypeId() == null || reqBO.getTStatus() == null){
			throw new ZTBusinessException("参数异常！");
		}
		//查询DB是否有已有的数据
		SearchFrequentUsedWordsTypePO isExist = searchFrequentUsedWordsTypeMapper.selectByPrimaryKey(reqBO.getTypeId());
		if (isExist == null){
			throw new ZTBusinessException("类目不存在，数据异常！");
		}
		// Deletion follows the same rule as editing: an enabled category is refused.
		if (isExist.gettStatus() == Constants.WORDS_STATE_1){
			throw new ZTBusinessException("启用状态，不允许删除！");
		}
		//类目下存在常用词时不允许删除
		List<SearchFrequentUsedWordsPO> list = searchFrequentUsedWordsMapper.selectByTypeId(reqBO.getTypeId());
		if(list != null && list.size()>0){
			throw new ZTBusinessException("类目被使用，不能删除！");
		}
		searchFrequentUsedWordsTypeMapper.deleteByPrimaryKey(reqBO.getTypeId());
	}

	@Override
	@Transactional
	public void updateFrequentUsedWordsTypeStatus(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		if (reqBO.getTypeId() == null || reqBO.getTStatus() == null){
			throw new ZTBusinessException("参数异常！");
		}
		//查询DB是否有已有的数据
		SearchFrequentUsedWordsTypePO isExist = searchFrequentUsedWordsTypeMapper.selectByPrimaryKey(reqBO.getTypeId());
		if (isExist == null){
			throw new ZTBusinessException("类目不存在，数据异常！");
		}
		SearchFrequentUsedWordsTypePO record =new SearchFrequentUsedWordsTypePO();
		record.setTypeId(reqBO.getTypeId());
		record.settStatus(reqBO.getTStatus());
		record.setUpdateTime(new Date());
		//更新类目状态
		searchFrequentUsedWordsTypeMapper.updateStatus(record);
		List<SearchFrequentUsedWordsPO> list = searchFrequentUsedWordsMapper.selectByTypeId(reqBO.getTypeId());
		if(list != null && list.size() >0) {
			//收集类目下启用状态的常用词
			Set<String> fWords = new HashSet<>();
			for (SearchFrequentUsedWordsPO s : list) {
				if (s.getfStatus() == 1) {
					fWords.add(s.getfWord());
				}
			}
			// registerSynchronization needs the synchronization that @Transactional starts, and it
			// throws IllegalStateException without it. The cache is changed only if the commit
			// succeeds, and a rollback skips it. If the category has no words, nothing is
			// registered.
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
				@Override
				public void afterCommit() {
					//事务提交就去刷新缓存
					if (reqBO.getTStatus() == Constants.WORDS_STATE_0) {
						cacheUpdateService.bathDeleteTypeFrequent(fWords);
					} else {
						cacheUpdateService.bathAddTypeFrequent(fWords);
					}
				}
			});
		}
	}

	@Override
	public SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeAllList(SearchFrequentUsedWordsTypeReqBO reqBO)
			throws ZTBusinessException {
		log.info("入参信息:{}", reqBO.toString());
		SearchFrequentUsedWordsTypeRspBO rspBO=new SearchFrequentUsedWordsTypeRspBO();
		// Returns every category without paging, so no PageHelper call precedes it.
		List<SearchFrequentUsedWordsTypeBO> list = searchFrequentUsedWordsTypeMapper.queryAllUsedWordsTypeList();
		rspBO.setRows(list);
		return rspBO;
	}

	@Override
	public ImportFrequentUsedWordsTypeRspBO importFrequentUsedWordsType(List<List<String>> list)
			throws ZTBusinessException {
		ImportFrequentUsedWordsTypeRspBO rspBo = new ImportFrequentUsedWordsTypeRspBO();
		List<SearchFrequentUsedWordsTypeBO> errList = new ArrayList<>();
		int successNums = 0;
		int insertNums = 0;
		int failNums = 0;

		int clistSize = list.size();
		for(int ti = 0; ti<clistSize;ti++) {
			List<String> row=list.get(ti);
			try {
				String tName = "";
				String indexField = "";
				// Column 0 is the name and column 1 the index field, both trimmed. A short row
				// leaves an empty string, so a one-cell row fails on the index-field check.
				if (row.size() >= 1) {
					tName = row.get(0).trim();
				}
				if (row.size() >= 2) {
					indexField = row.get(1).trim();
				}
				// Checks run in this order: empty name, empty index field, duplicate name,
				// duplicate index field. The first failure records the row with its reason and
				// moves to the next row.
				if (tName == null || "".equals(tName)) {
					failNums++;
					SearchFrequentUsedWordsTypeBO oBo = new SearchFrequentUsedWordsTypeBO();
					oBo.setTName(tName);
					oBo.setIndexField(indexField);
					oBo.setFailMsg("频用词类目名称不能为空!");
					errList.add(oBo);
					continue;
				}
				if (indexField == null || "".equals(indexField)) {
					failNums++;
					SearchFrequentUsedWordsTypeBO oBo = new SearchFrequentUsedWordsTypeBO();
					oBo.setTName(tName);
					oBo.setIndexField(indexField);
					oBo.setFailMsg("索引字段名称不能为空!");
					errList.add(oBo);
					continue;
				}
				//查询DB是否有已有的数据
				SearchFrequentUsedWordsTypePO isExist = searchFrequentUsedWordsTypeMapper.selectCheck(tName);
				if (isExist != null){
					failNums++;
					SearchFrequentUsedWordsTypeBO oBo = new SearchFrequentUsedWordsTypeBO();
					oBo.setTName(tName);
					oBo.setIndexField(indexField);
					oBo.setFailMsg("频用词类目名称重复!");
					errList.add(oBo);
					continue;
				}
				//查询DB是否有已有的索引字段
				SearchFrequentUsedWordsTypePO isExistIndexField = searchFrequentUsedWordsTypeMapper.selectCheckIndexField(indexField);
				if (isExistIndexField != null){
					failNums++;
					SearchFrequentUsedWordsTypeBO oBo = new SearchFrequentUsedWordsTypeBO();
					oBo.setTName(tName);
					oBo.setIndexField(indexField);
					oBo.setFailMsg("索引字段名称重复!");
					errList.add(oBo);
					continue;
				}

				SearchFrequentUsedWordsTypePO params =new SearchFrequentUsedWordsTypePO();
				params.setTypeId(CodeUtil.generateTableCode());
				params.settName(tName);
				params.setIndexField(indexField);
				// Imported categories start enabled, like those created one at a time.
				params.settStatus(Constants.WORDS_STATE_1);
				params.setCreateTime(new Date());
				params.setUpdateTime(new Date());
				searchFrequentUsedWordsTypeMapper.insertSelective(params);
				successNums++;
			} catch(Exception e){
				e.printStackTrace();
				failNums++;
				SearchFrequentUsedWordsTypeBO oBo = new SearchFrequentUsedWordsTypeBO();
				oBo.setFailMsg("创建停用词信息异常，row数据为："+row.toString());
				errList.add(oBo);
			}
		}
		rspBo.setInsertNums(insertNums);
		rspBo.setFailNums(failNums);
		rspBo.setSuccessNums(successNums);

		//excel报错信息
		List <String> title = new ArrayList<>();
		title.add("频用词类目名");
		title.add("对应索引字段");
		title.add("失败原因");
		// The property names pick the columns XlsUtil.toArray takes from each failure entry, and
		// their order matches the titles.
		String[] variable = new String[]{"tName","indexField","failMsg"};
		String jsonString = "";
		String titleString = "";
		// The JSON data and title strings are filled only when some row failed, and otherwise stay
		// empty. The header list below is always built.
		if(errList.size()>0){
			Object[][] data = XlsUtil.toArray(errList, variable);
			jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
					SerializerFeature.WriteDateUseDateFormat);
			titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
					SerializerFeature.WriteDateUseDateFormat);
		}
		rspBo.setJsonString(jsonString);
		rspBo.setTitleString(titleString);
		List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
		// Pairs each title with the property at the same index, so title and variable must stay
		// the same length and order.
		for (int i = 0; i < title.size(); i++){
			TableHeadInfo tableHeadInfo1 = new TableHeadInfo();
			tableHeadInfo1.setTitle(title.get(i));
			tableHeadInfo1.setDataIndex(variable[i]);
			tableHeadInfos.add(tableHeadInfo1);
		}
		rspBo.setTitleList(tableHeadInfos);
		// Code "0" is returned even when every row failed, so callers must read failNums and
		// failList.
		rspBo.setCode("0");
		rspBo.setMessage("导入操作结束！");
		rspBo.setFailList(errList);
		return rspBo;
	}

	@Override
	public ExportInfoRspBO exportFrequentUsedWordsType(SearchFrequentUsedWordsTypeReqBO reqBO)
			throws ZTBusinessException {
		ExportInfoRspBO rspBO = new ExportInfoRspBO();
		// Exports every category with only two columns, name and index field, in the same order as
		// the two titles.
		List<SearchFrequentUsedWordsTypeBO> allData = searchFrequentUsedWordsTypeMapper.queryAllWordsTypeList();
		String[] variable = new String[]{"tName","indexField"};
		Object[][] data = XlsUtil.toArray(allData, variable);
		String jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
				SerializerFeature.WriteDateUseDateFormat);
		rspBO.setJsonString(jsonString);

		List <String> title = new ArrayList<>();
		title.add("频用词类目名");
		title.add("对应索引字段");
		String titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
				SerializerFeature.WriteDateUseDateFormat);
		rspBO.setTitleString(titleString);
		return rspBO;
	}

	private void validateParam(SearchFrequentUsedWordsTypeReqBO reqBO) {
		if (StringUtils.isEmpty(reqBO.getTName())){
			throw new ZTBusinessException("必传参数【类目名称】为空");
		}
		if (StringUtils.isEmpty(reqBO.getIndexField())){
			throw new ZTBusinessException("必传参数【索引字段】为空");
		}
		// A weight of 0 counts as missing, the same as null.
		if (reqBO.getTWeight() == null || reqBO.getTWeight() == 0){
			throw new ZTBusinessException("必传参数【类目权重】为空");
		}
	}
}
