/*
 * Imports a catalog tree from spreadsheet-style rows, one path per row, and exports the main
 * catalog table back as one row per root-to-leaf path. The four-level import writes through
 * searchCatalogRecordDao and the three-level import through extCatalogRecordDao. Both validate
 * each row, look each code up to choose insert or update, and write the row's records in one batch
 * insert and one batch update. Both also remember written codes so later rows that repeat them
 * skip both checks and writes. Failed rows are echoed back with a reason, serialized to JSON with
 * column titles for a failure report. The export starts from selectCatalogData("-1", 1), the same
 * "-1" the import gives level-1 records as parent code, and walks down depth-first through
 * findChildren.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.CatalogImportService;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.FourCatalogExportBO;
import com.zenronix.se.manage.bo.FourCatalogImportBO;
import com.zenronix.se.manage.bo.FourCatalogImportRsp;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.bo.ThreeCatalogImportBO;
import com.zenronix.se.manage.bo.ThreeCatalogImportRsp;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchExtCatalogRecordMapper;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
import com.zenronix.se.manage.dao.po.SearchExtCatalogRecordPO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Apart from the two injected mappers there is no shared state; each import call keeps its
 * counters, error list and seen-code map in local variables.
 */
@Service
public class CatalogImportServiceImpl implements CatalogImportService {

	private static final Logger log = LoggerFactory.getLogger(CatalogImportServiceImpl.class);
	/**
	 * Mapper for the main catalog table: the four-level import writes through it and the export
	 * reads from it.
	 */
	@Autowired
	private SearchCatalogRecordMapper searchCatalogRecordDao;
    /**
     * Mapper for the ext catalog table, used only by the three-level import.
     */
    @Autowired
    private SearchExtCatalogRecordMapper extCatalogRecordDao;
	
	/**
	 * A row's records are written only after every level passes, so a row that fails validation
	 * writes nothing. successNums plus failNums equals cList.size(), since each row ends in
	 * exactly one of the two increments.
	 */
	@Override
	public FourCatalogImportRsp fourCatalogImport(List<List<String>> cList) {
		FourCatalogImportRsp rspBo = new FourCatalogImportRsp();
		List<FourCatalogImportBO> errList = new ArrayList<>();
		int successNums = 0;
		int failNums = 0;
		int clistSize = cList.size();
		// Codes written by an earlier row in this call. A repeated code skips both the name/desc
		// checks and the write, so only its first written occurrence in the file is stored.
		Map<String ,String> dealList = new HashMap<>();
		for (int ti = 0 ; ti < clistSize ;ti++){
			// Collected per row, not per call: records built for earlier levels are dropped when a
			// later level of the same row fails, keeping each row all-or-nothing for validation.
			List<SearchCatalogRecord> addList = new ArrayList<>();
			List<SearchCatalogRecord> updateList = new ArrayList<>();
			List<String> row = cList.get(ti);
			// Created outside the try so the catch block can still report this row, with the
			// exception message as its reason.
			FourCatalogImportBO cBO = new FourCatalogImportBO();
			try {
				String oneLevelCode = "";
				String oneLevelName = "";
				String oneLevelDesc = "";
				String twoLevelCode = "";
				String twoLevelName = "";
				String twoLevelDesc = "";
				String threeLevelCode = "";
				String threeLevelName = "";
				String threeLevelDesc = "";
				String fourLevelCode = "";
				String fourLevelName = "";
				String fourLevelDesc = "";
				// Missing trailing cells read as empty strings, so a row of three cells is a valid
				// level-1-only entry; present cells are trimmed, so blank cells also count as
				// empty.
				if (row.size() >= 1) {
					oneLevelCode = row.get(0).trim();
				}
				if (row.size() >= 2) {
					oneLevelName = row.get(1).trim();
				}
				if (row.size() >= 3) {
					oneLevelDesc = row.get(2).trim();
				}
				if (row.size() >= 4) {
					twoLevelCode = row.get(3).trim();
				}
				if (row.size() >= 5) {
					twoLevelName = row.get(4).trim();
				}
				if (row.size() >= 6) {
					twoLevelDesc = row.get(5).trim();
				}
				if (row.size() >= 7) {
					threeLevelCode = row.get(6).trim();
				}
				if (row.size() >= 8) {
					threeLevelName = row.get(7).trim();
				}
				if (row.size() >= 9) {
					threeLevelDesc = row.get(8).trim();
				}
				if (row.size() >= 10) {
					fourLevelCode = row.get(9).trim();
				}
				if (row.size() >= 11) {
					fourLevelName = row.get(10).trim();
				}
				if (row.size() >= 12) {
					fourLevelDesc = row.get(11).trim();
				}

				// Cells are copied to the BO before any check so a failed row is echoed back as
				// read, with only failMsg added.
				cBO.setOneLevelCode(oneLevelCode);
				cBO.setOneLevelName(oneLevelName);
				cBO.setOneLevelDesc(oneLevelDesc);
				cBO.setTwoLevelCode(twoLevelCode);
				cBO.setTwoLevelName(twoLevelName);
				cBO.setTwoLevelDesc(twoLevelDesc);
				cBO.setThreeLevelCode(threeLevelCode);
				cBO.setThreeLevelName(threeLevelName);
				cBO.setThreeLevelDesc(threeLevelDesc);
				cBO.setFourLevelCode(fourLevelCode);
				cBO.setFourLevelName(fourLevelName);
				cBO.setFourLevelDesc(fourLevelDesc);

				// Level 1 must have a code; deeper levels are optional. Checks run from level 1
				// down, and the first failure's message is the one reported.
				if (!StringUtils.isEmpty(oneLevelCode)) {
					// dealList is keyed by code alone, not by level, so a code written at any
					// level is skipped at every level of later rows. Example: row 1 writes A with
					// name and description; row 2 repeats A with a blank name, passes level 1 and
					// goes on to level 2.
					if (dealList.get(oneLevelCode) == null) {
						if (StringUtils.isEmpty(oneLevelName)) {
							failNums++;
							cBO.setFailMsg("一级类目名称为空");
							errList.add(cBO);
							continue;
						}
						if (StringUtils.isEmpty(oneLevelDesc)) {
							failNums++;
							cBO.setFailMsg("一级类目描述为空");
							errList.add(cBO);
							continue;
						}
						SearchCatalogRecord po = new SearchCatalogRecord();
						po.setCId(oneLevelCode);
						po.setCName(oneLevelName);
						po.setCDesc(oneLevelDesc);
						po.setCLevel(1);
						// Level-1 records get "-1" as parent code; each deeper level takes the
						// code from the column one level up as its parent.
						po.setPCId("-1");
						po.setCStatus(Constants.WORDS_STATE_1);
						po.setUpdateTime(new Date());
						po.setUpdateTime(new Date());
						// A non-empty result means the code already exists, so the record is
						// queued for update; null or empty queues an insert.
						String codePO = searchCatalogRecordDao.selectByCId(oneLevelCode);
						if (!StringUtils.isEmpty(codePO)) {
							updateList.add(po);
						} else {
							addList.add(po);
						}
					}

					if (!StringUtils.isEmpty(twoLevelCode)) {
						if (dealList.get(twoLevelCode) == null) {
							if (StringUtils.isEmpty(twoLevelName)) {
								failNums++;
								cBO.setFailMsg("二级类目名称为空");
								errList.add(cBO);
								continue;
							}
							if (StringUtils.isEmpty(twoLevelDesc)) {
								failNums++;
								cBO.setFailMsg("二级类目描述为空");
								errList.add(cBO);
								continue;
							}
							SearchCatalogRecord po = new SearchCatalogRecord();
							po.setCId(twoLevelCode);
							po.setCName(twoLevelName);
							po.setCDesc(twoLevelDesc);
							po.setCLevel(2);
							po.setPCId(oneLevelCode);
							po.setCStatus(Constants.WORDS_STATE_1);
							po.setUpdateTime(new Date());
							po.setUpdateTime(new Date());
							String codePO = searchCatalogRecordDao.selectByCId(twoLevelCode);
							if (!StringUtils.isEmpty(codePO)) {
								updateList.add(po);
							} else {
								addList.add(po);
							}
						}
					} else {
						// An empty level-2 code is accepted only when its name and description are
						// empty too; the row then goes on to check levels 3 and 4.
						if (!StringUtils.isEmpty(twoLevelName) || !StringUtils.isEmpty(twoLevelDesc)) {
							failNums++;
							cBO.setFailMsg("二级类目编码为空");
							errList.add(cBO);
							continue;
						}
					}

					if (!StringUtils.isEmpty(threeLevelCode)) {
						if (dealList.get(threeLevelCode) == null) {
							if (StringUtils.isEmpty(threeLevelName)) {
								failNums++;
								cBO.setFailMsg("三级类目名称为空");
								errList.add(cBO);
								continue;
							}
							if (StringUtils.isEmpty(threeLevelDesc)) {
								failNums++;
								cBO.setFailMsg("三级类目描述为空");
								errList.add(cBO);
								continue;
							}
							SearchCatalogRecord po = new SearchCatalogRecord();
							po.setCId(threeLevelCode);
							po.setCName(threeLevelName);
							po.setCDesc(threeLevelDesc);
							po.setCLevel(3);
							po.setPCId(twoLevelCode);
							po.setCStatus(Constants.WORDS_STATE_1);
							po.setUpdateTime(new Date());
							po.setUpdateTime(new Date());
							String codePO = searchCatalogRecordDao.selectByCId(threeLevelCode);
							if (!StringUtils.isEmpty(codePO)) {
								updateList.add(po);
							} else {
								addList.add(po);
							}
						}
					} else {
						if (!StringUtils.isEmpty(threeLevelName) || !StringUtils.isEmpty(threeLevelDesc)) {
							failNums++;
							cBO.setFailMsg("三级类目编码为空");
							errList.add(cBO);
							continue;
						}
					}
					// Level 4 exists only in this import; its parent is the level-3 code of the
					// same row.
					if (!StringUtils.isEmpty(fourLevelCode)) {
						if (dealList.get(fourLevelCode) == null) {
							if (StringUtils.isEmpty(fourLevelName)) {
								failNums++;
								cBO.setFailMsg("四级类目名称为空");
								errList.add(cBO);
								continue;
							}
							if (StringUtils.isEmpty(fourLevelDesc)) {
								failNums++;
								cBO.setFailMsg("四级类目描述为空");
								errList.add(cBO);
								continue;
							}
							SearchCatalogRecord po = new SearchCatalogRecord();
							po.setCId(fourLevelCode);
							po.setCName(fourLevelName);
							po.setCDesc(fourLevelDesc);
							po.setCLevel(4);
							po.setPCId(threeLevelCode);
							po.setCStatus(Constants.WORDS_STATE_1);
							po.setUpdateTime(new Date());
							po.setUpdateTime(new Date());
							String codePO = searchCatalogRecordDao.selectByCId(fourLevelCode);
							if (!StringUtils.isEmpty(codePO)) {
								updateList.add(po);
							} else {
								addList.add(po);
							}
						}
					} else {
						if (!StringUtils.isEmpty(fourLevelName) || !StringUtils.isEmpty(fourLevelDesc)) {
							failNums++;
							cBO.setFailMsg("四级类目编码为空");
							errList.add(cBO);
							continue;
						}
					}
                    // Inserts run before updates. Codes are marked in dealList only after both
                    // calls return, so when a write throws, the row is counted once as failed in
                    // the catch and its codes stay unmarked.
                    if (addList != null && addList.size() > 0 ){
                        searchCatalogRecordDao.batchInsert(addList);
                    }
                    if (updateList != null && updateList.size() > 0){
                        searchCatalogRecordDao.batchUpdate(updateList);
                    }
					// A code counts as handled once its record is written, so the codes of a
					// failed row are still written by a later row.
					addList.forEach(po -> dealList.put(po.getCId(), po.getCId()));
					updateList.forEach(po -> dealList.put(po.getCId(), po.getCId()));
					// Counts rows, not records: a row that only repeats codes already written
					// writes nothing yet still counts as a success.
					successNums++;
				}
				else {
					failNums++;
					cBO.setFailMsg("一级类目编码为空");
					errList.add(cBO);
				}
			}
			catch ( Exception e){
				// Any exception in the row, including one from a lookup or batch write, fails only
				// this row; the loop moves on to the next.
				e.printStackTrace();
				log.error("导入异常",e);
				failNums++;
				cBO.setFailMsg(e.getMessage());
				errList.add(cBO);
			}
		}
		rspBo.setFailNums(failNums);
		rspBo.setSuccessNums(successNums);
		// Property names in the same column order as the titles, plus "failMsg". The header loop
		// below pairs title i with variable[i], so both must hold 13 entries; for example, title
		// 12 "失败原因" pairs with variable[12] "failMsg".
		String[] variable = new String[] {"oneLevelCode","oneLevelName","oneLevelDesc","twoLevelCode","twoLevelName","twoLevelDesc","threeLevelCode","threeLevelName","threeLevelDesc","fourLevelCode","fourLevelName","fourLevelDesc","failMsg"};
		// getTitleStrings builds a fresh list on each call, so adding the failure column here
		// leaves the export's titles unchanged.
		List<String> title = getTitleStrings();
		title.add("失败原因");
		String jsonString = "";
		String titleString = "";
		// With no failures both JSON strings stay empty, while the fail list and table headers are
		// still set. Otherwise XlsUtil.toArray gets the failed BOs with the property names in
		// title order.
		if(errList != null && errList.size() > 0 ) {
			Object[][] data = XlsUtil.toArray(errList, variable);
			jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
			titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
		}
		rspBo.setJsonString(jsonString);
		rspBo.setTitleString(titleString);
		rspBo.setFailList(errList);
		// One header entry per title, with dataIndex naming the BO property shown in that column.
		List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
		for(int i = 0; i < title.size() ; i++){
			TableHeadInfo tableHeadInfo1 = new TableHeadInfo();
			tableHeadInfo1.setTitle(title.get(i));
			tableHeadInfo1.setDataIndex(variable[i]);
			tableHeadInfos.add(tableHeadInfo1);
		}
		rspBo.setTitleList(tableHeadInfos);
		return rspBo;
	}

	/**
	 * Twelve titles, three per level in code, name, description order, matching the cell order the
	 * import reads and the property order both import and export use.
	 */
	private List<String> getTitleStrings() {
		List<String> title = new ArrayList<String>();
		title.add("一级分类编码");
		title.add("一级分类名称");
		title.add("一级分类描述");
		title.add("二级分类编码");
		title.add("二级分类名称");
		title.add("二级分类描述");
		title.add("三级分类编码");
		title.add("三级分类名称");
		title.add("三级分类描述");
		title.add("四级分类编码");
		title.add("四级分类名称");
		title.add("四级分类描述");
		return title;
	}

	/**
	 * Nine level titles plus the failure-reason title, ten in all, matching the ten property names
	 * of the three-level import's report.
	 */
	private List<String> getThreeTitleStrings() {
		List<String> title = new ArrayList<String>();
		title.add("一级分类编码");
		title.add("一级分类名称");
		title.add("一级分类描述");
		title.add("二级分类编码");
		title.add("二级分类名称");
		title.add("二级分类描述");
		title.add("三级分类编码");
		title.add("三级分类名称");
		title.add("三级分类描述");
		title.add("失败原因");
		return title;
	}
	
	/**
	 * 导出分类数据
	 */
	@Override
	public ExportCatalogRspBO exportCatalogList() throws ZTBusinessException {
		// Builds one export row per root-to-leaf path: each level-1 record seeds a BO with its own
		// fields, and findChildren appends rows to retList. With no level-1 records, retList stays
		// empty and is still passed to XlsUtil.toArray.
		ExportCatalogRspBO rspBO = new ExportCatalogRspBO();
		List<FourCatalogExportBO> retList = new ArrayList<>();
		List<SearchCatalogRecord> firstCataLogList = searchCatalogRecordDao.selectCatalogData("-1", 1);		
		if(firstCataLogList != null && firstCataLogList.size() > 0) {
			for(SearchCatalogRecord parent:firstCataLogList) {
				FourCatalogExportBO rsp = new FourCatalogExportBO();
				rsp.setOneLevelCode(parent.getCId());
				rsp.setOneLevelDesc(parent.getCDesc());
				rsp.setOneLevelName(parent.getCName());
				// findChildren adds to and returns the same list it is given, so this reassignment
				// keeps the same list object across roots.
				retList = findChildren(parent.getCId(), rsp, retList);
			}
		}
		
		// No failure column here: twelve titles and twelve property names, and unlike the imports
		// no table headers are set.
		List<String> title = getTitleStrings();
		String titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
		String[] variable = new String[] {"oneLevelCode","oneLevelName","oneLevelDesc","twoLevelCode","twoLevelName","twoLevelDesc","threeLevelCode","threeLevelName","threeLevelDesc","fourLevelCode","fourLevelName","fourLevelDesc"};
		Object[][] data = XlsUtil.toArray(retList, variable);
		String jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
		rspBO.setJsonString(jsonString);
		rspBO.setTitleString(titleString);
		log.info("导出最终list:{}",retList);
		return rspBO;
	}

	/**
	 * Same row flow as fourCatalogImport over three levels, writing ext records through
	 * extCatalogRecordDao. Messages, parent codes and the success and failure counts follow the
	 * same rules.
	 */
	@Override
	public ThreeCatalogImportRsp threeCatalogImport(List<List<String>> cList) throws ZTBusinessException {
		ThreeCatalogImportRsp rspBo = new ThreeCatalogImportRsp();
		List<ThreeCatalogImportBO> errList = new ArrayList<>();
		List<ThreeCatalogImportBO> exportList = new ArrayList<>();
		int successNums = 0;
		int failNums = 0;
		int clistSize = cList.size();
		// Codes written by earlier rows of this call, keyed by code alone; as in the four-level
		// import, a repeated code skips its checks and its write.
		Map<String ,String> dealList = new HashMap<>();
		for (int ti = 0 ; ti < clistSize ;ti++){
			List<SearchExtCatalogRecordPO> addList = new ArrayList<>();
			List<SearchExtCatalogRecordPO> updateList = new ArrayList<>();
			List<String> row = cList.get(ti);
			ThreeCatalogImportBO cBO = new ThreeCatalogImportBO();
			try {
				String oneLevelCode = "";
				String oneLevelName = "";
				String oneLevelDesc = "";
				String twoLevelCode = "";
				String twoLevelName = "";
				String twoLevelDesc = "";
				String threeLevelCode = "";
				String threeLevelName = "";
				String threeLevelDesc = "";
				if (row.size() >= 1) {
					oneLevelCode = row.get(0).trim();
				}
				if (row.size() >= 2) {
					oneLevelName = row.get(1).trim();
				}
				if (row.size() >= 3) {
					oneLevelDesc = row.get(2).trim();
				}
				if (row.size() >= 4) {
					twoLevelCode = row.get(3).trim();
				}
				if (row.size() >= 5) {
					twoLevelName = row.get(4).trim();
				}
				if (row.size() >= 6) {
					twoLevelDesc = row.get(5).trim();
				}
				if (row.size() >= 7) {
					threeLevelCode = row.get(6).trim();
				}
				if (row.size() >= 8) {
					threeLevelName = row.get(7).trim();
				}
				if (row.size() >= 9) {
					threeLevelDesc = row.get(8).trim();
				}

				cBO.setOneLevelCode(oneLevelCode);
				cBO.setOneLevelName(oneLevelName);
				cBO.setOneLevelDesc(oneLevelDesc);
				cBO.setTwoLevelCode(twoLevelCode);
				cBO.setTwoLevelName(twoLevelName);
				cBO.setTwoLevelDesc(twoLevelDesc);
				cBO.setThreeLevelCode(threeLevelCode);
				cBO.setThreeLevelName(threeLevelName);
				cBO.setThreeLevelDesc(threeLevelDesc);

				if (!StringUtils.isEmpty(oneLevelCode)) {
					if (dealList.get(oneLevelCode) == null) {
						if (StringUtils.isEmpty(oneLevelName)) {
							failNums++;
							cBO.setFailMsg("一级类目名称为空");
							errList.add(cBO);
							exportList.add(cBO);
							continue;
						}
						if (StringUtils.isEmpty(oneLevelDesc)) {
							failNums++;
							cBO.setFailMsg("一级类目描述为空");
							errList.add(cBO);
							exportList.add(cBO);
							continue;
						}
						SearchExtCatalogRecordPO po = new SearchExtCatalogRecordPO();
						po.setExtCId(oneLevelCode);
						po.setExtCName(oneLevelName);
						po.setExtCDesc(oneLevelDesc);
						po.setExtCLevel(1);
						po.setExtPCId("-1");
						po.setExtCStatus(Constants.WORDS_STATE_1);
						po.setUpdateTime(new Date());
						po.setUpdateTime(new Date());
						String codePO = extCatalogRecordDao.selectByExtCId(oneLevelCode);
						if (!StringUtils.isEmpty(codePO)) {
							updateList.add(po);
						} else {
							addList.add(po);
						}
					}

					if (!StringUtils.isEmpty(twoLevelCode)) {
						if (dealList.get(twoLevelCode) == null) {
							if (StringUtils.isEmpty(twoLevelName)) {
								failNums++;
								cBO.setFailMsg("二级类目名称为空");
								errList.add(cBO);
								continue;
							}
							if (StringUtils.isEmpty(twoLevelDesc)) {
								failNums++;
								cBO.setFailMsg("二级类目描述为空");
								errList.add(cBO);
								continue;
							}
							SearchExtCatalogRecordPO po = new SearchExtCatalogRecordPO();
							po.setExtCId(twoLevelCode);
							po.setExtCName(twoLevelName);
							po.setExtCDesc(twoLevelDesc);
							po.setExtCLevel(2);
							po.setExtPCId(oneLevelCode);
							po.setExtCStatus(Constants.WORDS_STATE_1);
							po.setUpdateTime(new Date());
							po.setUpdateTime(new Date());
							String codePO = extCatalogRecordDao.selectByExtCId(twoLevelCode);
							if (!StringUtils.isEmpty(codePO)) {
								updateList.add(po);
							} else {
								addList.add(po);
							}
						}
					} else {
						if (!StringUtils.isEmpty(twoLevelName) || !StringUtils.isEmpty(twoLevelDesc)) {
							failNums++;
							cBO.setFailMsg("二级类目编码为空");
							errList.add(cBO);
							continue;
						}
					}

					if (!StringUtils.isEmpty(threeLevelCode)) {
						if (dealList.get(threeLevelCode) == null) {
							if (StringUtils.isEmpty(threeLevelName)) {
								failNums++;
								cBO.setFailMsg("三级类目名称为空");
								errList.add(cBO);
								continue;
							}
							if (StringUtils.isEmpty(threeLevelDesc)) {
								failNums++;
								cBO.setFailMsg("三级类目描述为空");
								errList.add(cBO);
								continue;
							}
							SearchExtCatalogRecordPO po = new SearchExtCatalogRecordPO();
							po.setExtCId(threeLevelCode);
							po.setExtCName(threeLevelName);
							po.setExtCDesc(threeLevelDesc);
							po.setExtCLevel(3);
							po.setExtPCId(twoLevelCode);
							po.setExtCStatus(Constants.WORDS_STATE_1);
							po.setUpdateTime(new Date());
							po.setUpdateTime(new Date());
							String codePO = extCatalogRecordDao.selectByExtCId(threeLevelCode);
							if (!StringUtils.isEmpty(codePO)) {
								updateList.add(po);
							} else {
								addList.add(po);
							}
						}
					} else {
						if (!StringUtils.isEmpty(threeLevelName) || !StringUtils.isEmpty(threeLevelDesc)) {
							failNums++;
							cBO.setFailMsg("三级类目编码为空");
							errList.add(cBO);
							continue;
						}
					}
					if (addList != null && addList.size() > 0 ){
						extCatalogRecordDao.batchInsert(addList);
					}
					if (updateList != null && updateList.size() > 0){
						extCatalogRecordDao.batchUpdate(updateList);
					}
					addList.forEach(po -> dealList.put(po.getExtCId(), po.getExtCId()));
					updateList.forEach(po -> dealList.put(po.getExtCId(), po.getExtCId()));
					successNums++;
				}
				else {
					failNums++;
					cBO.setFailMsg("一级类目编码为空");
					errList.add(cBO);
					exportList.add(cBO);
				}
			}
			catch ( Exception e){
				e.printStackTrace();
				log.error("导入异常",e);
				failNums++;
				cBO.setFailMsg(e.getMessage());
				errList.add(cBO);
				exportList.add(cBO);
			}
		}
		rspBo.setFailNums(failNums);
		rspBo.setSuccessNums(successNums);
		// Ten property names for the ten titles of getThreeTitleStrings, which already includes
		// the failure column; the header loop pairs them by index.
		String[] variable = new String[] {"oneLevelCode","oneLevelName","oneLevelDesc","twoLevelCode","twoLevelName","twoLevelDesc","threeLevelCode","threeLevelName","threeLevelDesc","failMsg"};
		List<String> title = getThreeTitleStrings();
		String jsonString = "";
		String titleString = "";
		if(errList != null && errList.size() > 0 ) {
			Object[][] data = XlsUtil.toArray(errList, variable);
			jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
			titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
		}
		rspBo.setJsonString(jsonString);
		rspBo.setTitleString(titleString);
		rspBo.setFailList(errList);
		List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
		for(int i = 0; i < title.size() ; i++){
			TableHeadInfo tableHeadInfo1 = new TableHeadInfo();
			tableHeadInfo1.setTitle(title.get(i));
			tableHeadInfo1.setDataIndex(variable[i]);
			tableHeadInfos.add(tableHeadInfo1);
		}
		rspBo.setTitleList(tableHeadInfos);
		return rspBo;
	}
	
	/**
	 * Depth-first walk that emits one BO per leaf. A node with children gets a copy of the path so
	 * far for each child, filled in at that child's level, and only a node with no children adds
	 * its path to retList. Example: A has children B and C, B has child D, C has none; the rows
	 * become A-B-D, then A-C. A level-1 record with no children yields a row with only level-1
	 * fields. Parent links must not form a cycle, or the recursion never ends.
	 */
	private List<FourCatalogExportBO> findChildren(String cId,FourCatalogExportBO rsp,List<FourCatalogExportBO> retList) {
		List<SearchCatalogRecord> firstCataLogList = searchCatalogRecordDao.selectCatalogData(cId, 1);		
		if(firstCataLogList != null && firstCataLogList.size() > 0) {
			for(SearchCatalogRecord parent:firstCataLogList) {  
				FourCatalogExportBO rspSub = new FourCatalogExportBO();
				// Each child gets its own copy of the path so far, so siblings don't overwrite
				// each other's deeper-level fields.
				BeanUtils.copyProperties(rsp, rspSub);
				// The child's stored level, not its depth in the walk, picks which columns it
				// fills. A level outside 2 to 4 fills none, so its descendants carry the parent
				// path unchanged at that level.
				switch (parent.getCLevel()) {
				case 2:
					rspSub.setTwoLevelCode(parent.getCId());
					rspSub.setTwoLevelDesc(parent.getCDesc());
					rspSub.setTwoLevelName(parent.getCName());
					break;
				case 3:
					rspSub.setThreeLevelCode(parent.getCId());
					rspSub.setThreeLevelDesc(parent.getCDesc());
					rspSub.setThreeLevelName(parent.getCName());
					break;
				case 4:
					rspSub.setFourLevelCode(parent.getCId());
					rspSub.setFourLevelDesc(parent.getCDesc());
					rspSub.setFourLevelName(parent.getCName());
					break;
				default:
					break;
				}
				// The returned list is ignored because it is the same retList, already appended to
				// in place.
				findChildren(parent.getCId(),rspSub,retList);				
			}
		}else {
			retList.add(rsp);
		}
		return retList;
	}

}
