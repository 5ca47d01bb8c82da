/*
 * Finds poorly performing search words, sends them to an entity-recognition service, and manages
 * the category and brand vocabulary it proposes. The scheduled path in getRaNerResult reads
 * thresholds from an optimize-config table and pulls word statistics for a time window from the
 * DATAPLAT database. It keeps the words whose spans are not yet known, writes optimize records
 * and, when automatic optimization is on, inserts new level-4 catalogs and brand frequent words at
 * once. dealOptimizeRecord applies or discards reviewed records by hand, and
 * dealAutoOptimizeRecord reverses automatic ones. The cache holds the last window end, the channel
 * type and the word-to-type hash that all three paths read.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Db;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.Page;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.OptimizeDataService;
import com.zenronix.se.manage.bo.DealOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.OptimizeRecordBO;
import com.zenronix.se.manage.bo.QryOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.RaNERMateResultBO;
import com.zenronix.se.manage.bo.SeOptimizeRecordBO;
import com.zenronix.se.manage.bo.SeOptimizeRecordRspBO;
import com.zenronix.se.manage.bo.SeReportStatisticsBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.HttpRequestUtils;
import com.zenronix.se.manage.dao.SeOptimizeRecordDao;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SeOptimizeRecord;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;
import com.zenronix.se.manage.util.DateUtil;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentBO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentCacheBO;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OptimizeDataServiceImpl implements OptimizeDataService {
    private static final Logger log = LoggerFactory.getLogger(OptimizeDataServiceImpl.class);

    @Autowired
    private SeOptimizeRecordDao seOptimizeRecordDao;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private CacheUpdateService cacheUpdateService;
    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;
    @Autowired
    private SearchCatalogRecordMapper searchCatalogRecordDao;
    @Autowired
    private SearchProcessConfig searchProcessConfig;
    /**
     * Prefix shared by every cache key this class reads or writes, so the keys stay under one
     * namespace.
     */
    private static final String SEARCH_PREFIX = "{SEARCH}";
    /**
     * Holds the end date of the last window that was analysed; the next run starts its window from
     * this value.
     */
    private static final String OPTIMIZE_END_TIME = SEARCH_PREFIX + "_OPTIMIZE_END_TIME";
    /**
     * Hash whose field names are words and whose values are JSON for AnalysisTypeFrequentCacheBO;
     * it is scanned to find words already registered under the brand_name type.
     */
    private static final String TYPE_SKU_FREQUENT = SEARCH_PREFIX + "_TYPE_SKU_FREQUENT";
    /**
     * Holds a Long that selects the entry in searchProcessConfig's vector map whose searchRanerUrl
     * is called.
     */
    private static final String DEFAULT_CHANNEL_TYPE = SEARCH_PREFIX + "_DEFAULT_CHANNEL_TYPE";
    /**
     * Every SQL choice in this class tests whether this driver class name contains "dm", choosing
     * between uppercase quoted identifiers with FETCH FIRST and lowercase identifiers with
     * backticks and LIMIT.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;

    @Override
    @Transactional
    public RaNERMateResultBO getRaNerResult() {
        SeReportStatisticsBO reqBO = new SeReportStatisticsBO();
        try {
            //查询配置数据是否达到时间
            String dayConfig = getConfig("dataSelfInspectionCycle");
            // A missing or empty cycle setting turns the whole pass off.
            if (StringUtils.isEmpty(dayConfig)) {
                return null;
            }
            Long day = Long.valueOf(dayConfig);
            // On the first run there is no stored end time, so the cycle check is skipped and the
            // pass runs at once.
            String startTime = (String) cacheClient.get(OPTIMIZE_END_TIME);
            String endTime = DateUtil.getYesterday();
            if (!StringUtils.isEmpty(startTime)) {
                // Mode 1 of getDatePoor is compared with the configured cycle as a day count. A
                // result below the cycle means too soon, and a result equal to it falls through to
                // the extra check in mode 2.
                Long daysSinceLastRun = DateUtil.getDatePoor(startTime, endTime, 1);
                if (daysSinceLastRun < day) {
                    log.info("未到统计时间，上次执行时间：{},相差天数:{}", startTime, daysSinceLastRun);
                    return null;
                } else if (daysSinceLastRun.equals(day)) {
                    Long hours = DateUtil.getDatePoor(startTime, endTime, 2);
                    if (hours >= 1) {
                        log.info("未到统计时间，上次执行时间：{},相差天数:{},相差小时:{}", startTime, daysSinceLastRun, hours);
                        return null;
                    }
                }
            }
            // The window is (startTime, endTime], where endTime is always yesterday as DateUtil
            // formats it.
            reqBO.setStartTime(startTime);
            reqBO.setEndTime(endTime);
            // The new end time is stored before any statistics query runs, so a later failure in
            // this pass still moves the next window forward.
            cacheClient.set(OPTIMIZE_END_TIME, endTime);
            String enable = getConfig("enableAutomaticOptimization");
            String topWordLimit = getConfig("topWordLimit");
            String topWordClickCount = getConfig("topWordClickCount");
            String lowFrequencyPer = getConfig("lowFrequencyPer");
            // Appending "%" and parsing with a percent format turns the configured whole number
            // into a fraction. For example, "5" parses as 0.05, which becomes the click-ratio
            // ceiling in the low-click query.
            NumberFormat nf = NumberFormat.getPercentInstance();
            Number m = null;
            try {
                m = nf.parse(lowFrequencyPer + "%");
            } catch (ParseException e) {
                throw new ZTBusinessException(e.getMessage());
            }
            String timeSql = "";
            // With no previous end time, the filter takes every row from endTime onward instead of
            // a bounded range.
            if (startTime == null) {
                if (driverName.contains("dm")) {
                    timeSql = "SYNC_DATE>=" + endTime;
                } else {
                    timeSql = "sync_date>=" + endTime;
                }
            } else {
                if (driverName.contains("dm")) {
                    timeSql = " SYNC_DATE > '" + startTime + "' AND SYNC_DATE <= '" + endTime + "'";
                } else {
                    timeSql = " sync_date > '" + startTime + "' AND sync_date <= '" + endTime + "'";
                }
            }
            // Builds the low-click query in one of two dialects. The inner query sums searches and
            // clicks per query string for word_type 0 in the window, keeps strings searched more
            // than topWordClickCount times, and takes the topWordLimit most searched. The outer
            // query keeps those whose click ratio, rounded (dm) or truncated (other) to two
            // places, is at most m. Example: 200 searches and 8 clicks give 0.04, which passes a
            // ceiling of 0.05.
            String lowWordSql = "";
            if (driverName.contains("dm")) {
                lowWordSql = "SELECT                                                             " +
                        "    tableAS.\"query_str\"                                               " +
                        "FROM                                                          " +
                        "(                                                                 " +
                        "    SELECT                                                             " +
                        "        tableAS.\"query_str\",                                            " +
                        "        tableAS.\"searchTotal\",                                          " +
                        "        tableAS.\"clickPv\"                                               " +
                        "    FROM                                                               " +
                        "    (                                                                " +
                        "        SELECT                                                                  " +
                        "            QUERY_STR AS \"query_str\",                                          " +
                        "            SUM(SEARCH_TOTAL) AS \"searchTotal\",                               " +
                        "            SUM(CLICK_TOTAL) AS \"clickPv\"                                     " +
                        "        FROM STAND_SE_WORD_STATISTICS a                                     " +
                        "        WHERE " + timeSql + "                                                                   " +
                        "            AND WORD_TYPE = 0                                                          " +
                        "        GROUP BY QUERY_STR                                                           " +
                        "    ) AS tableAS                                                                         " +
                        "    WHERE                                                                                " +
                        "        tableAS.\"searchTotal\" > " + topWordClickCount + "                                        " +
                        "    ORDER BY                                                                             " +
                        "        tableAS.\"searchTotal\" DESC                                                         " +
                        "    FETCH FIRST " + topWordLimit + " ROWS ONLY                                       " +
                        ") AS tableAS                                                                             " +
                        "WHERE                                                                                    " +
                        "    (                                                                                    " +
                        "        CASE WHEN tableAS.\"searchTotal\" != 0                            " +
                        "            THEN ROUND((tableAS.\"clickPv\"/tableAS.\"searchTotal\"),2) ELSE 0 END " +
                        "    ) <= " + m.floatValue();
            } else {
                lowWordSql = "SELECT tableAS.query_str\n" +
                        "from (\n" +
                        "SELECT\n" +
                        "tableAS.query_str,\n" +
                        "tableAS.searchTotal,\n" +
                        "tableAS.clickPv \n" +
                        "FROM\n" +
                        "( SELECT query_str, SUM( search_total ) AS searchTotal, SUM( click_total ) AS clickPv  FROM stand_se_word_statistics a  WHERE "
                        + timeSql + " AND word_type = 0  GROUP BY query_str  ) AS tableAS  \n" +
                        " WHERE\n" +
                        " tableAS.`searchTotal` > " + topWordClickCount + " ORDER BY\n" +
                        " tableAS.`searchTotal` DESC \n" +
                        " LIMIT " + topWordLimit + " ) as tableAS \n" +
                        "  WHERE (CASE WHEN tableAS.`searchTotal` !=0 THEN truncate((tableAS.clickPv/tableAS.`searchTotal`),2) ELSE 0 END )<="
                        + m.floatValue();
            }
            List<String> lowClickWord = Db.use("DATAPLAT").query(lowWordSql);
            String minimumSearchResults = getConfig("minimumSearchResults");
            // Selects query strings whose result count was at most minimumSearchResults at any
            // point in the window. Unlike the low-click query, this one does not filter on
            // word_type.
            String resWordSql = "";
            if (driverName.contains("dm")) {
                resWordSql = "SELECT QUERY_STR\n" +
                        " FROM STAND_SE_WORD_STATISTICS A\n" +
                        " WHERE " + timeSql + " AND RECORDS_TOTAL <= " + minimumSearchResults + " GROUP BY QUERY_STR";
            } else {
                resWordSql = "SELECT query_str\n" +
                        " FROM stand_se_word_statistics a\n" +
                        " WHERE " + timeSql + " AND records_total <= " + minimumSearchResults + " GROUP BY query_str";
            }
            List<String> resWord = Db.use("DATAPLAT").query(resWordSql);
            log.info("少结果词 无结果词:{}", resWord);
            log.info("低点击率词:{}", lowClickWord);
            // The HashSet merges both lists, so a word that is both low-click and low-result is
            // sent to the recognizer only once.
            Set<String> wordList = new HashSet<>(lowClickWord);
            wordList.addAll(resWord);
            log.info("去重之后:{}", wordList);
            // Ensures the root catalog chain exists before the empty check, so it is created even
            // on a pass that finds no words.
            judegCategoryExists();
            if (wordList == null || wordList.size() <= 0) {
                return null;
            }
            // The cached channel type picks the recognizer endpoint. An empty URL makes every word
            // skip the recognizer call and therefore produce no record.
            Long seChannelType = (Long) cacheClient.get(DEFAULT_CHANNEL_TYPE);
            String url = searchProcessConfig.getVector().get(seChannelType).searchRanerUrl;
            // Existing catalog words that an HC span must not match before it counts as new.
            List<String> fourWords = searchFrequentUsedWordsMapper.querFourWordList();
            // Collects every cache word whose type list includes the brand_name type. A word is
            // added once for each matching type entry, so duplicates are possible, which only the
            // contains checks below see.
            Map<String, String> mapList = cacheClient.hgetAll(TYPE_SKU_FREQUENT);
            List<String> freUsedWords = new ArrayList<>();
            for (Map.Entry<String, String> entry : mapList.entrySet()) {
                AnalysisTypeFrequentCacheBO obj = JSONObject.parseObject(entry.getValue(), AnalysisTypeFrequentCacheBO.class);
                for (AnalysisTypeFrequentBO bo : obj.getTypeFrequentList()) {
                    SearchFrequentUsedWordsTypePO brandId =  searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
                    if(bo.getTypeId().equals(brandId.getTypeId())){
                        freUsedWords.add(entry.getKey());
                    }
                }
            }
            List<SeOptimizeRecord> list = new ArrayList<>();
            List<SearchFrequentUsedWordsPO> usedWordList = new ArrayList<>();
            List<String> newHPList = new ArrayList<>();
            List<String> newHCList = new ArrayList<>();
            List<String> catCIdList = new ArrayList<>();
            List<SearchCatalogRecord> catWordList = new ArrayList<>();
            // Query strings that already have an optimize record; skipping them keeps at most one
            // record per query string across passes.
            List<String> strList = seOptimizeRecordDao.selectQueryStrList();
            for (String queryStr : wordList) {
                if (strList.contains(queryStr)) {
                    continue;
                }
                JSONArray data = null;
                // Sends {"prompt": queryStr} to the recognizer. A response is used only when code
                // is "0" and data is a non-empty JSON array.
                if (!StringUtils.isEmpty(url)) {
                    JSONObject params = new JSONObject();
                    params.put("prompt", queryStr);
                    log.info("RaNER接口请求开始：url:{},params:{}", url, params);
                    String str = HttpRequestUtils.doPost(url, params.toJSONString());
                    log.info("RaNER接口请求结束：result:{}", str);
                    if (!StringUtils.isEmpty(str)) {
                        JSONObject result = JSONObject.parseObject(str);
                        if ("0".equals(result.getString("code"))) {
                            if (!"{}".equals(result.getString("data")) &&
                                    result.getJSONArray("data") != null && result.getJSONArray("data").size() > 0) {
                                data = result.getJSONArray("data");
                            }
                        }
                    }
                }
                // Words the recognizer found no entities for are dropped without a record.
                if (data == null || data.size() <= 0) {
                    continue;
                }
                SeOptimizeRecord po = new SeOptimizeRecord();
                String recognizeResult = "";
                String resolution = "";
                HashMap<String, String> typeMap = new HashMap<>();
                String resHp = "";
                String resHc = "";
                // Each entity carries a type and a span. HC spans are joined into a label "类目:"
                // plus a comma list, and HP spans into "品牌:" plus a comma list.
                for (int i = 0; i < data.size(); i++) {
                    JSONObject d = data.getJSONObject(i);
                    // typeMap holds one span per type, so when several new HC spans arrive, the
                    // last one put wins, and the same holds for HP.
                    if ("HC".equals(d.getString("type"))) {
                        if (!StringUtils.isEmpty(resHc)) {
                            resHc = resHc + "," + d.getString("span");
                        } else {
                            resHc = resHc + "类目:" + d.getString("span");
                        }
                        boolean bool = fourWords.contains(d.getString("span"));
                        boolean bool2 = newHCList.contains(d.getString("span"));
                        //判断是否已经在四级类目中存在
                        if (!bool && !bool2) {
                            // A span counts as new only if it is not in the existing catalog words
                            // and was not already added earlier in this pass.
                            typeMap.put(d.getString("type"), d.getString("span"));
                        }
                    }
                    if ("HP".equals(d.getString("type"))) {
                        if (!StringUtils.isEmpty(resHp)) {
                            resHp = resHp + "," + d.getString("span");
                        } else {
                            resHp = resHp + "品牌:" + d.getString("span");
                        }
                        boolean bool = freUsedWords.contains(d.getString("span"));
                        boolean bool2 = newHPList.contains(d.getString("span"));
                        //判断是否已经在品牌常用词中存在
                        if (!bool && !bool2) {
                            typeMap.put(d.getString("type"), d.getString("span"));
                        }
                    }
                }
                // Builds resolution and recognizeResult in a fixed order, HC first. Example: spans
                // HC "a", HC "b" and HP "x" give resolution "HC|HP" and recognizeResult
                // "类目:a,b;品牌:x", the format the deal methods split on ";", ":" and ",".
                if (!StringUtils.isEmpty(resHc)) {
                    resolution = "HC";
                    recognizeResult = resHc;
                }
                if (!StringUtils.isEmpty(resHp)) {
                    if (!StringUtils.isEmpty(resolution)) {
                        resolution = resolution + "|";
                        recognizeResult = recognizeResult + ";";
                    }
                    resolution = resolution + "HP";
                    recognizeResult = recognizeResult + resHp;
                }
                // A record is written only when at least one span is new; a word whose spans are
                // all known leaves no trace.
                if (typeMap != null && typeMap.size() > 0) {
                    // With automatic optimization set to "1", new brand words and level-4 catalogs
                    // are built here and inserted after the loop.
                    if (!StringUtils.isEmpty(enable) && enable.equals("1")) {
                        for (String key : typeMap.keySet()) {
                            if (key.equals("HP")) {
                                SearchFrequentUsedWordsPO po1 = new SearchFrequentUsedWordsPO();
                                Sequence sequence = Sequence.getInstance();
                                long id = sequence.nextId();
                                po1.setId(id);
                                po1.setfWord(typeMap.get(key));
                                po1.setfStatus(Constants.WORDS_STATE_1);
                                SearchFrequentUsedWordsTypePO brandId =  searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
                                if(brandId != null){
                                    po1.setTypeId(brandId.getTypeId());
                                }
                                usedWordList.add(po1);
                                newHPList.add(typeMap.get(key));
                            }
                            if (key.equals("HC")) {
                                // Passing the ids made so far in this pass lets getcId continue
                                // from them, because none of these catalogs is in the database
                                // until the batch insert after the loop.
                                String cId = getcId(catCIdList);
                                catCIdList.add(cId);
                                SearchCatalogRecord po1 = new SearchCatalogRecord();
                                po1.setCId(cId);
                                po1.setCName(typeMap.get(key));
                                po1.setCDesc(typeMap.get(key));
                                po1.setCLevel(4);
                                po1.setPCId("C0001");
                                po1.setCStatus(Constants.WORDS_STATE_1);
                                po1.setUpdateTime(new Date());
                                po1.setUpdateTime(new Date());
                                catWordList.add(po1);
                                newHCList.add(typeMap.get(key));
                            }
                        }
                    }
                    // Each record gets a fresh id from the shared Sequence generator.
                    Sequence sequence = Sequence.getInstance();
                    long id = sequence.nextId();
                    po.setOptimizeId(id);
                    po.setQueryStr(queryStr);
                    po.setRecognizeResult(recognizeResult);
                    po.setResolution(resolution);
                    po.setCreateTime(new Date());
                    // Status 4 marks a record that was applied automatically, and 0 marks one left
                    // for review.
                    if (!StringUtils.isEmpty(enable) && enable.equals("1")) {
                        po.setResStatus(4);
                    } else {
                        po.setResStatus(0);
                    }
                    list.add(po);
                }
            }
            // Brand words are inserted and then pushed to the frequent-word cache as a
            // de-duplicated set of spans. Catalogs are batch inserted only when the switch is "1".
            if (!StringUtils.isEmpty(enable) && enable.equals("1")) {
                if (usedWordList != null && usedWordList.size() > 0) {
                    searchFrequentUsedWordsMapper.batchInsert(usedWordList);
                    Set<String> set = new HashSet<>(newHPList);
                    cacheUpdateService.bathAddTypeFrequent(set);
                }
                if (catWordList != null && catWordList.size() > 0) {
                    searchCatalogRecordDao.batchInsert(catWordList);
                }
            }
            // Records are written last, after any vocabulary they describe.
            if (list != null && list.size() > 0) {
                log.error("优化数据总数:{}", list.size());
                seOptimizeRecordDao.batchInsert(list);
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller sees the same null return as
            // when there was nothing to do.
            e.printStackTrace();
            log.error("RaNER接口识别失败，error:{}", e.getMessage());
        }
        return null;
    }

    /**
     * Produces the next level-4 catalog id under parent C0001. Every id is "C0001" followed by a
     * number, so dropping the first five characters gives that number. Example: a last id of
     * "C00019" gives 9 + 1 = 10 and returns "C000110".
     */
    @NotNull
    private String getcId(List<String> catCIdList) {
        String cId;
        String hisId;
        // A non-empty list means ids were already made in this pass, and the newest one, at the
        // end, is the base.
        if (catCIdList != null && catCIdList.size() > 0) {
            hisId = catCIdList.get(catCIdList.size() - 1);
            if (hisId != null) {
                hisId = hisId.substring(5);
            }
        } else {
            // With no list, the base is the largest numeric suffix stored under C0001. SUBSTR from
            // position 6 drops the same five-character prefix as substring(5), and the cast makes
            // "10" sort above "9".
            if (driverName.contains("dm")) {
                hisId = Db.use("DATAPLAT").queryStr("SELECT SUBSTR(C_ID,6) AS CID FROM STAND_SE_CATALOG_RECORD WHERE P_C_ID='C0001' ORDER BY CAST(SUBSTR(C_ID,6) AS INT) DESC FETCH FIRST 1 ROWS ONLY");
            } else {
                hisId = Db.use("DATAPLAT").queryStr("SELECT substring(c_id,6) AS cId FROM stand_se_catalog_record WHERE p_c_id=\"C0001\" ORDER BY CAST(substring(c_id,6) as UNSIGNED) desc limit 1");
            }
        }
        // A non-numeric suffix makes Integer.valueOf throw, and the exception reaches the caller.
        if (hisId != null) {
            Integer newId = Integer.valueOf(hisId) + 1;
            cId = "C0001" + newId;
        } else {
            // With no earlier id under C0001, numbering starts at suffix 1.
            cId = "C00011";
        }
        return cId;
    }

    /**
     * Reads one named setting with a bound parameter and returns its value as a string, as
     * queryStr gives it. The callers parse numbers from it or compare it with "1" themselves.
     */
    public String getConfig(String configName) {
        String configSql = "";
        if (driverName.contains("dm")) {
            configSql = "SELECT CONF_VALUE FROM STAND_SE_OPTIMIZE_CONFIG WHERE CONF_NAME = ?";
        } else {
            configSql = " select conf_value from stand_se_optimize_config where conf_name = ?";
        }
        return Db.use("DATAPLAT").queryStr(configSql, configName);
    }

    /**
     * Creates the three-level root chain C00, C001 and C0001 under parent "-1", which every new
     * level-4 catalog hangs from. Only C00 is checked, so the other two are inserted only together
     * with it.
     */
    private void judegCategoryExists() {
        SearchCatalogRecord ext = searchCatalogRecordDao.selectByPrimaryKey("C00");
        if (ext == null) {
            SearchCatalogRecord ext1 = new SearchCatalogRecord();
            ext1.setCId("C00");
            ext1.setCName("通用类目");
            ext1.setCDesc("通用类目");
            ext1.setCLevel(1);
            ext1.setPCId("-1");
            ext1.setCStatus(Constants.WORDS_STATE_1);
            ext1.setUpdateTime(new Date());
            ext1.setUpdateTime(new Date());
            searchCatalogRecordDao.insert(ext1);
            SearchCatalogRecord ext2 = new SearchCatalogRecord();
            ext2.setCId("C001");
            ext2.setCName("通用类目");
            ext2.setCDesc("通用类目");
            ext2.setCLevel(2);
            ext2.setPCId("C00");
            ext2.setCStatus(Constants.WORDS_STATE_1);
            ext2.setUpdateTime(new Date());
            ext2.setUpdateTime(new Date());
            searchCatalogRecordDao.insert(ext2);
            SearchCatalogRecord ext3 = new SearchCatalogRecord();
            ext3.setCId("C0001");
            ext3.setCName("通用类目");
            ext3.setCDesc("通用类目");
            ext3.setCLevel(3);
            ext3.setPCId("C001");
            ext3.setCStatus(Constants.WORDS_STATE_1);
            ext3.setUpdateTime(new Date());
            ext3.setUpdateTime(new Date());
            searchCatalogRecordDao.insert(ext3);
        }
    }

    /**
     * Returns one page of records awaiting review, wrapping any DAO failure in a business
     * exception after logging it.
     */
    public SeOptimizeRecordRspBO getUnauditedOptimizeRecord(QryOptimizeRecordReqBO reqBO) {
        SeOptimizeRecordRspBO rspBO = new SeOptimizeRecordRspBO();
        log.info("未审核列表查询入参:{}", reqBO.toString());
        // The page is passed into the DAO and its page number and totals are read back afterwards,
        // so the counts come from what the query stored on this object.
        Page<SeOptimizeRecordBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<SeOptimizeRecordBO> list;
        try {
            list = seOptimizeRecordDao.getUnauditedOptimizeRecordList(page, reqBO);
        } catch (Exception e) {
            log.error("getUnauditedOptimizeRecord========>查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }

        rspBO.setRows(list);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    /**
     * Same paging flow as the unaudited list, backed by the DAO's audited-record query.
     */
    public SeOptimizeRecordRspBO getAuditedOptimizeRecord(QryOptimizeRecordReqBO reqBO) {
        SeOptimizeRecordRspBO rspBO = new SeOptimizeRecordRspBO();
        log.info("已审核列表查询入参:{}", reqBO.toString());
        Page<SeOptimizeRecordBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<SeOptimizeRecordBO> list;
        try {
            list = seOptimizeRecordDao.getAuditedOptimizeRecordList(page, reqBO);
        } catch (Exception e) {
            log.error("getAuditedOptimizeRecord========>查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }

        rspBO.setRows(list);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    /**
     * Same paging flow, backed by the DAO's query for automatically optimized records.
     */
    public SeOptimizeRecordRspBO getAutoOptimizeRecordList(QryOptimizeRecordReqBO reqBO) {
        SeOptimizeRecordRspBO rspBO = new SeOptimizeRecordRspBO();
        log.info("未审核列表查询入参:{}", reqBO.toString());
        Page<SeOptimizeRecordBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<SeOptimizeRecordBO> list;
        try {
            list = seOptimizeRecordDao.getAutoOptimizeRecordList(page, reqBO);
        } catch (Exception e) {
            log.error("getUnauditedOptimizeRecord========>查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }

        rspBO.setRows(list);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    /**
     * Applies a manual review to the records listed in the request. Each record's status is
     * updated to the request's resStatus, and unless that status is 2, its stored recognition
     * result is turned into new catalogs or brand words. Any failure is logged and rethrown as a
     * business exception.
     */
    public void dealOptimizeRecord(DealOptimizeRecordReqBO reqBO) {
        log.info("手动优化处理入参:{}", reqBO.toString());
        try {
            List<SeOptimizeRecord> rsp = new ArrayList<>();
            Set<String> fWordList = new HashSet<>();
            // dealDataList is a JSON array string of OptimizeRecordBO items.
            List<OptimizeRecordBO> infoList = JSON.parseArray(reqBO.getDealDataList(), OptimizeRecordBO.class);
            List<String> fourWords = searchFrequentUsedWordsMapper.querFourWordList();
            // Builds the same brand-word list as the scheduled pass, so a word already registered
            // as a brand is not inserted again.
            Map<String, String> mapList = cacheClient.hgetAll(TYPE_SKU_FREQUENT);
            List<String> freUsedWords = new ArrayList<>();
            for (Map.Entry<String, String> entry : mapList.entrySet()) {
                AnalysisTypeFrequentCacheBO obj = JSONObject.parseObject(entry.getValue(), AnalysisTypeFrequentCacheBO.class);
                for (AnalysisTypeFrequentBO bo : obj.getTypeFrequentList()) {
                    SearchFrequentUsedWordsTypePO brandId = searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
                    if (bo.getTypeId().equals(brandId.getTypeId())) {
                        freUsedWords.add(entry.getKey());
                    }
                }
            }
            // Makes sure parent C0001 exists before any level-4 catalog is inserted below.
            judegCategoryExists();
            List<String> newHPList = new ArrayList<>();
            List<String> newHCList = new ArrayList<>();
            for (OptimizeRecordBO data : infoList) {
                SeOptimizeRecord po = new SeOptimizeRecord();
                po.setOptimizeId(data.getOptimizeId());
                po.setReviewResult(data.getReviewResult());
                po.setReviewTime(new Date());
                po.setResStatus(reqBO.getResStatus());
                rsp.add(po);
                // Status 2 only updates the record's review fields and adds no vocabulary.
                if (reqBO.getResStatus() == 2) {
                    log.info("丢弃:{}");
                    continue;
                }
                // The recognition text comes from the stored record, not the request, and a
                // missing record leaves only the status update.
                SeOptimizeRecord seOptimizeRecord = seOptimizeRecordDao.selectByPrimaryKey(data.getOptimizeId());
                if (seOptimizeRecord != null) {
                    // Splits "类目:a,b;品牌:x" into segments and each segment into label and words.
                    // The 类目 label maps to HC and any other label to HP.
                    String[] res = seOptimizeRecord.getRecognizeResult().split("\\;");
                    for (int i = 0; i < res.length; i++) {
                        String[] tag = res[i].split("\\:");
                        String key = tag[0].equals("类目") ? "HC" : "HP";
                        String value = tag[1];
                        // Status 3 is a partial accept: only the segment whose key equals
                        // reviewResult is applied. Example: with reviewResult "HP", the text above
                        // applies only "x".
                        if (reqBO.getResStatus() == 3 && !data.getReviewResult().equals(key)) {
                            log.info("部分丢弃");
                            continue;
                        }
                        String[] resList = value.split(",");
                        // only the last recognized word is taken
                        String target = resList[resList.length - 1];
                        if (!StringUtils.isEmpty(target)) {
                            if (key.equals("HC")) {
                                boolean bool = fourWords.contains(target);
                                boolean bool2 = newHCList.contains(target);
                                if (!bool && !bool2) {
                                    // Each catalog is inserted right away, so the next
                                    // getcId(null) call reads the new largest suffix from the
                                    // database.
                                    String cId = getcId(null);
                                    SearchCatalogRecord po1 = new SearchCatalogRecord();
                                    po1.setCId(cId);
                                    po1.setCName(target);
                                    po1.setCDesc(target);
                                    po1.setCLevel(4);
                                    po1.setPCId("C0001");
                                    po1.setCStatus(Constants.WORDS_STATE_1);
                                    po1.setUpdateTime(new Date());
                                    po1.setUpdateTime(new Date());
                                    searchCatalogRecordDao.insert(po1);
                                    newHCList.add(target);
                                }
                            } else {
                                // A brand word is skipped if the cache already lists it under the
                                // brand type or it was added earlier in this request.
                                boolean bool = freUsedWords.contains(target);
                                boolean bool2 = newHPList.contains(target);
                                if (!bool && !bool2) {
                                    SearchFrequentUsedWordsPO po1 = new SearchFrequentUsedWordsPO();
                                    Sequence sequence = Sequence.getInstance();
                                    long id = sequence.nextId();
                                    po1.setId(id);
                                    po1.setfWord(target);
                                    po1.setUpdateTime(new Date());
                                    po1.setfStatus(Constants.WORDS_STATE_1);
                                    if (key.equals("HP")) {
                                        SearchFrequentUsedWordsTypePO brandId = searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
                                        if (brandId != null) {
                                            po1.setTypeId(brandId.getTypeId());
                                        }
                                    }
                                    // fWordList gathers the words actually inserted, and the cache
                                    // is updated with them after all records are processed.
                                    fWordList.add(target);
                                    newHPList.add(target);
                                    searchFrequentUsedWordsMapper.insertSelective(po1);
                                }
                            }
                        }
                    }
                }

            }
            // Review fields are saved for every listed record, including discarded ones, after the
            // vocabulary writes.
            seOptimizeRecordDao.batchUpdate(rsp);
            cacheUpdateService.bathAddTypeFrequent(fWordList);
        } catch (Exception e) {
            log.error("自优化处理失败", e);
            throw new ZTBusinessException("自优化处理失败");
        }
    }

    /**
     * Reverses automatic optimization for the listed records by deleting the catalogs or brand
     * words they produced. It also saves the flipped reviewResult, review time and the request's
     * status on each record.
     */
    public void dealAutoOptimizeRecord(DealOptimizeRecordReqBO reqBO) {
        log.info("取消自优化处理入参:{}", reqBO.toString());
        try {
            List<SeOptimizeRecord> rsp = new ArrayList<>();
            Set<String> set = new HashSet<>();
            // Unlike dealOptimizeRecord, the recognition text is taken from each request item, not
            // reloaded from the database.
            List<OptimizeRecordBO> infoList = JSON.parseArray(reqBO.getDealDataList(), OptimizeRecordBO.class);
            for (OptimizeRecordBO data : infoList) {
                SeOptimizeRecord po = new SeOptimizeRecord();
                po.setOptimizeId(data.getOptimizeId());
                // The stored reviewResult is flipped: "HP" becomes "HC" and any other non-empty
                // value becomes "HP".
                if(!StringUtils.isEmpty(data.getReviewResult())){
                    po.setReviewResult(data.getReviewResult().equals("HP") ? "HC" : "HP");
                }
                po.setReviewTime(new Date());
                po.setResStatus(reqBO.getResStatus());
                rsp.add(po);
                // Uses the same "label:words;label:words" parsing and last-word rule as
                // dealOptimizeRecord.
                String[] res = data.getRecognizeResult().split("\\;");
                for (int i = 0; i < res.length; i++) {
                    String[] tag = res[i].split("\\:");
                    String key = tag[0].equals("类目") ? "HC" : "HP";
                    String value = tag[1];
                    // With status 3, segments that do not match the request's reviewResult are
                    // kept, and only the matching one is deleted.
                    if (reqBO.getResStatus() == 3 && !data.getReviewResult().equals(key)) {
                        log.info("保留:{}", key);
                        continue;
                    }
                    String[] resList = value.split(",");
                    // only the last recognized word is taken
                    String target = resList[resList.length - 1];
                    if (!StringUtils.isEmpty(target)) {
                        if (key.equals("HC")) {
                            // The catalog is deleted by name under C0001 in both the database and
                            // the cache.
                            searchCatalogRecordDao.deleteByNameAndPId(target, "C0001");
                            cacheUpdateService.deleteFourCatalog(target);
                        } else {
                            // Brand words are deleted only when the brand_name type exists; the
                            // removed words are then cleared from the cache in one batch.
                            SearchFrequentUsedWordsTypePO brandId = searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
                            if(brandId != null){
                                searchFrequentUsedWordsMapper.deleteByFWord(target,brandId.getTypeId());
                                set.add(target);
                            }
                        }
                    }
                }
            }
            seOptimizeRecordDao.batchUpdate(rsp);
            // The cache delete runs only when at least one brand word was removed.
            if(set.size() > 0){
                cacheUpdateService.bathDeleteTypeFrequent(set);
            }
        } catch (Exception e) {
            log.error("自优化处理失败", e);
            throw new ZTBusinessException("自优化处理失败");
        }
    }

    /**
     * Runs the id arithmetic used by getcId on a fixed value and prints the result: "C00019" gives
     * 10 and "C000110".
     */
    public static void main(String[] args) {
        String cId = "C00019";
        Integer result = Integer.valueOf(cId.substring(5));
        Integer newId = result + 1;
        String cId1 = "C0001" + newId;
        System.out.println(newId);
        System.out.println(cId1);
    }


}
