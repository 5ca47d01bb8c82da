/*
 * Reads and updates search configuration in two stores: a flat optimize-config table queried with
 * raw SQL on the DATAPLAT datasource, and a parent/child config table reached through
 * SearchConfigNewDao. Wherever raw SQL is built, the injected driver class name picks the
 * spelling: names containing "dm" get uppercase identifiers and quoted aliases, other names get
 * lowercase SQL. getInitConfig reads the cache hash first and falls back to the DAO.
 * updateAllConfig and addAutoConfig write rows and then call cacheUpdateService.syncSearchConfig.
 * autoCompleteConfig inserts rows from a classpath JSON file for config names and ids that the
 * table does not yet hold.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.bo.SortConfigBO;
import com.zenronix.se.base.dao.SearchConfigNewDao;
import com.zenronix.se.base.dao.po.SearchConfigNew;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchConfigService;
import com.zenronix.se.manage.bo.SearConfigBO;
import com.zenronix.se.manage.bo.SearchAllConfig;
import com.zenronix.se.manage.bo.SearchAllConfigReq;
import com.zenronix.se.manage.bo.SearchAllConfigRspBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SearchConfigBO;
import com.zenronix.se.manage.bo.SearchConfigNewBo;
import com.zenronix.se.manage.bo.SearchConfigRsp;
import com.zenronix.se.manage.bo.SearchSortConfigReq;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.dao.DwdSkuChannelMapper;
import com.zenronix.se.manage.dao.po.DwdSkuChannel;
import com.zenronix.se.manage.enums.OperModeEnum;
import com.zenronix.se.manage.util.CommTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;

@Service
public class SearchConfigServiceImpl implements SearchConfigService {

    private static final Logger log = LoggerFactory.getLogger(SearchConfigServiceImpl.class);

    @Autowired
    private CacheUpdateService cacheUpdateService;

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchConfigNewDao searchConfigNewDao;

    @Autowired
    private DwdSkuChannelMapper dwdSkuChannelMapper;

    @Autowired
    private OperLogService operLogService;

    /**
     * Driver class name from the datasource settings; each method below that builds SQL text
     * checks whether it contains "dm" to choose between the two SQL spellings.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;

    /**
     * Returns every optimize-config row as SearchConfigBO; an empty table gives an empty rows
     * list, never null.
     */
    @Override
    public SearchConfigRsp queryOptimizeConfigList(SearchCommonReq reqBO) throws ZTBusinessException {
        SearchConfigRsp rspBO = new SearchConfigRsp();
        log.info("入参信息:{}", reqBO.toString());
        List<SearchConfigBO> list = new ArrayList<>();
        try {
            String sql = "";
            // The quoted aliases keep the camelCase labels here, matching the unquoted aliases of
            // the other branch, so the bean mapping sees the same names either way.
            if(driverName.contains("dm")) {
                sql = "SELECT CONF_NAME AS \"confName\", CONF_VALUE AS \"confValue\", CONF_REMARK AS \"confRemark\", CONF_TITLE AS \"confTitle\", VALUE_TYPE AS \"valueType\" FROM STAND_SE_OPTIMIZE_CONFIG";
            } else {
                sql = "select conf_name as confName, conf_value as confValue, conf_remark as confRemark,conf_title as confTitle,value_type as valueType from stand_se_optimize_config";
            }
            List<Record> avgPVrow = Db.use("DATAPLAT").find(sql);
            if(avgPVrow != null && avgPVrow.size() >0) {
                list.addAll(CommTools.getBeanList(avgPVrow, SearchConfigBO.class));
            }
        } catch (Exception e) {
            log.error("queryConfigList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        rspBO.setRows(list);
        return rspBO;
    }

    /**
     * Takes a JSON array of name/value pairs and updates each optimize-config row whose conf name
     * matches; a null or empty list string does nothing.
     */
    @Override
    public void updateOptimizeConfig(SearchSortConfigReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        try {
            if (!StringUtils.isEmpty(reqBO.getSortConfList())) {
                List<SearConfigBO> infoList = JSON.parseArray(reqBO.getSortConfList(), SearConfigBO.class);
                if (driverName.contains("dm")) {
                    for (SearConfigBO bo : infoList) {
                        Record record = new Record();
                        record.set("CONF_NAME",bo.getConfName());
                        // String concatenation stores the value as text whatever type the bean
                        // holds.
                        record.set("CONF_VALUE",bo.getConfValue() + "");
                        record.set("UPDATE_TIME",new Date());
                        // The conf name column is passed as the key, so each record updates the
                        // row with that name and writes only the value and update time.
                        Db.use("DATAPLAT").update("STAND_SE_OPTIMIZE_CONFIG","CONF_NAME",record);
                    }
                } else {
                    for (SearConfigBO bo : infoList) {
                        Record record = new Record();
                        record.set("conf_name",bo.getConfName());
                        record.set("conf_value",bo.getConfValue() + "");
                        record.set("update_time",new Date());
                        Db.use("DATAPLAT").update("stand_se_optimize_config","conf_name",record);
                    }
                }
            }
        } catch (Exception e) {
            log.error("更新失败", e);
            throw new ZTBusinessException("更新失败");
        }
    }

    /**
     * Builds the data for the search page's first load: the openShading flag and, when present,
     * the channel list.
     */
    @Override
    public Map<String, Object> getInitConfig() {
        Map<String, Object> result = new HashMap<>();
        String openShading = null;
        try {
            // The cache hash is checked first; the DAO is only asked when the cached field is
            // empty.
            openShading = cacheClient.hget("{SEARCH}_CONFIG", "searchOpenShading");
            if (CommTools.strIsEmpty(openShading)) {
                // The DAO lookup uses the lowercased key, "searchopenshading", not the camelCase
                // cache field name.
                SearchConfigNew searchConfig = searchConfigNewDao.queryByConfName("searchOpenShading".toLowerCase());
                if (searchConfig != null) {
                    openShading = searchConfig.getConfValue();
                }
            }
        } catch (Exception e) {
            log.error("获取搜索页面初始化配置失败，err:{}", e.getMessage());
        }
        // With no cached value, no row or a failure, the flag defaults to "0".
        if (CommTools.strIsEmpty(openShading)) {
            openShading = "0";
        }
        result.put("openShading", openShading);
        try {
            List<DwdSkuChannel> channelRecordList = dwdSkuChannelMapper.queryAllChannels();           
            // An empty or null channel list leaves the channelList key out of the map entirely
            // rather than mapping it to an empty list.
            if(channelRecordList != null && channelRecordList.size() > 0) {
                result.put("channelList", channelRecordList);
            }
        } catch (Exception e) {
            log.error("获取搜索页面初始化配置失败，err:{}", e.getMessage());
        }
        return result;
    }

    /**
     * Turns the flat list for one config type and channel type into a tree; configType is
     * required, seChannelType is passed through as given.
     */
    @Override
    public SearchAllConfigRspBO queryAllConfigList(SearchAllConfigReq reqBO) throws ZTBusinessException {
        SearchAllConfigRspBO rspBO = new SearchAllConfigRspBO();
        if (reqBO.getConfigType() == null) {
            throw new ZTBusinessException("入参不完整");
        }
        log.info("入参信息:{}", reqBO.toString());
        List<SearchAllConfig> rows = new ArrayList<>();
        try {
            List<SearchConfigNew> list = searchConfigNewDao.queryAllConfigList(reqBO.getConfigType(), reqBO.getSeChannelType());
            if (list != null && list.size() > 0) {
                for (SearchConfigNew config : list) {
                    // Rows with a null parent id are roots; a root carries only its title and
                    // children, none of its own values. E.g. root id 1, child id 5 (pId 1, not a
                    // leaf), grandchild id 9 (pId 5, leaf) gives one row: title of 1, whose
                    // children hold 5, whose children hold 9 with its name and value.
                    if (config.getPId() == null) {
                        SearchAllConfig allConfig = new SearchAllConfig();
                        allConfig.setConfTitle(config.getConfTitle());
                        List<SearchAllConfig> children = findConfigChildren(config.getId(), list);
                        allConfig.setChildren(children);
                        rows.add(allConfig);
                    }
                }
            }
        } catch (Exception e) {
            log.error("queryAllConfigList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        rspBO.setRows(rows);
        return rspBO;
    }

    /**
     * Recursively collects the nodes whose parent id equals the given id by scanning the whole
     * flat list once per node.
     */
    private List<SearchAllConfig> findConfigChildren(Integer id, List<SearchConfigNew> list) {
        List<SearchAllConfig> children = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SearchConfigNew config : list) {
                // Objects.equals makes a null parent id match only a null id, so roots never show
                // up as children here.
                if (Objects.equals(config.getPId(), id)) {
                    SearchAllConfig bo = new SearchAllConfig();
                    bo.setConfTitle(config.getConfTitle());
                    // Only leaf rows copy their name, value and flags; branch rows keep just the
                    // title.
                    if (config.getIsLeaf() == 1) {
                        bo.setConfName(config.getConfName());
                        bo.setConfValue(config.getConfValue());
                        bo.setConfRemark(config.getConfRemark());
                        bo.setValueType(config.getValueType());
                        bo.setIsLeaf(config.getIsLeaf());
                        bo.setIsOpen(config.getIsOpen());
                        bo.setIsComplex(config.getIsComplex());
                        bo.setConfSort(config.getConfSort());
                    }
                    // Recursion runs for leaves as well; they normally get an empty children list.
                    List<SearchAllConfig> childrens = findConfigChildren(config.getId(), list);
                    bo.setChildren(childrens);
                    children.add(bo);
                }
            }
        }
        return children;
    }

    /**
     * Applies a batch of edits to the parent/child config table, writes an operation log for each
     * edit and refreshes the cache once at the end; configType is required.
     */
    @Override
    public void updateAllConfig(SearchSortConfigReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if (reqBO.getConfigType() == null) {
            throw new ZTBusinessException("入参不完整");
        }
        if (!StringUtils.isEmpty(reqBO.getSortConfList())) {
            List<SortConfigBO> infoList = JSON.parseArray(reqBO.getSortConfList(), SortConfigBO.class);
            if (infoList != null && !infoList.isEmpty()) {
                // ZTBusinessException is thrown inside this lambda, so it must be unchecked; it
                // stops the loop, items already written stay written, and the cache sync below is
                // skipped.
                infoList.forEach(bo -> {
                    SearchConfigNew po = new SearchConfigNew();
                    po.setConfName(bo.getConfName().trim());
                    po.setIsOpen(bo.getIsOpen());
                    // A blank value leaves confValue null, so the selective update keeps the
                    // stored value and changes only isOpen, channel type and update time.
                    if (!StringUtils.isEmpty(bo.getConfValue())) {
                        po.setConfValue(bo.getConfValue().trim());
                    }
                    po.setUpdateTime(new Date());
                    po.setSeChannelType(reqBO.getSeChannelType());
                    //添加修改记录日志
                    recordLog(reqBO, bo);
                    int result = searchConfigNewDao.updateByPrimaryKeySelective(po);
                    // Zero affected rows means no row matched the given name, which is treated as
                    // an error.
                    if (result == 0) {
                        log.error("更新失败: {}", po);
                        throw new ZTBusinessException("更新失败: " + po.getConfName());
                    }
                });
                // One sync after the whole batch rather than per item.
                cacheUpdateService.syncSearchConfig();
            }
        }
    }

    /**
     * With no confName it creates a new custom entry under parent id 2; with a confName it updates
     * that row's value, title and remark. The cache is synced in both cases.
     */
    @Override
    public void addAutoConfig(SearchConfigNewBo reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        try {
            // These checks throw inside the try, so the caller sees only the generic "新增失败"
            // message; the specific text is lost except as the logged cause.
            if (reqBO.getConfTitle() == null) {
                throw new ZTBusinessException("配置标题不能为空");
            }         
            if (reqBO.getConfValue() == null) {
                throw new ZTBusinessException("配置项不能为空");
            }         
            if (StringUtils.isEmpty(reqBO.getConfName())) {
                // The DAO result serves as both the name suffix and the sort order; e.g. 7 gives
                // "custom_config_7" with confSort 7.
                Integer sort = searchConfigNewDao.selectConfigByPId(2);
                SearchConfigNew po = new SearchConfigNew();
                po.setPId(2);
                po.setConfName("custom_config_" + sort);
                po.setConfValue(reqBO.getConfValue());
                po.setConfTitle(reqBO.getConfTitle());
                po.setConfRemark(reqBO.getConfRemark());
                po.setSType(1);
                po.setValueType(3);
                po.setIsLeaf(1);
                po.setIsOpen(0);
                po.setIsComplex(3);
                po.setConfSort(sort);
                po.setCreateTime(new Date());
                po.setUpdateTime(new Date());
                searchConfigNewDao.insertSelective(po);
            } else { //已存在该配置单独修改
                SearchConfigNew po = new SearchConfigNew();
                po.setConfName(reqBO.getConfName());
                po.setConfValue(reqBO.getConfValue());
                po.setConfTitle(reqBO.getConfTitle());
                po.setConfRemark(reqBO.getConfRemark());
                po.setUpdateTime(new Date());
                searchConfigNewDao.updateByConfName(po);
            }
            cacheUpdateService.syncSearchConfig();
        } catch (Exception e) {
            log.error("新增失败", e);
            throw new ZTBusinessException("新增失败");
        }
    }

    /**
     * Fills in config rows that are missing from the table by running stored INSERT statements;
     * reading the existing rows happens outside the try, so a DB error there reaches the caller.
     */
    @Override
    public void autoCompleteConfig() {
        //1、查询所有配置
        List<SearchConfigNew> searchConfigNews = searchConfigNewDao.queryAllConfig();
        //2、数据库列表缺失配置项补全
        try {
            // The path is resolved on the classpath.
            String jsonPath = "basic/config-field-sql.json";
            // The bytes are decoded with the platform default charset.
            String jsonContent = new String(FileCopyUtils.copyToByteArray(new ClassPathResource(jsonPath).getInputStream()));
            // The JSON maps each conf name to a list of SQL statements.
            JSONObject jsonObject = JSON.parseObject(jsonContent);            
            // 解析JSON为Map
            Map<String, List<String>> configFieldMap = new HashMap<>();
            for (String key : jsonObject.keySet()) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                List<String> sqlList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    sqlList.add(jsonArray.getString(i));
                }
                configFieldMap.put(key, sqlList);
            }
            // 提取已存在的conf_name和id
            Set<String> existingConfNames = new HashSet<>();
            Set<Integer> existingIds = new HashSet<>();
            // Both sets are built from current rows: names decide whether a group is needed, ids
            // stop inserting a row whose id is taken.
            for (SearchConfigNew config : searchConfigNews) {
                if (config.getConfName() != null) {
                    existingConfNames.add(config.getConfName());
                }
                existingIds.add(config.getId());
            }
            // 需要执行的SQL列表
            List<String> sqlToExecute = new ArrayList<>();
            // Captures the first number after "VALUES (", taken as the row id; e.g. "VALUES (101,
            // 2, ..." yields 101.
            Pattern idPattern = Pattern.compile("VALUES\\s*\\(\\s*(\\d+),", Pattern.CASE_INSENSITIVE);
            // 遍历配置字段，找出不存在的配置
            for (Map.Entry<String, List<String>> entry : configFieldMap.entrySet()) {
                // configFieldMap is a HashMap, so groups run in hash order, not file order.
                String confName = entry.getKey();
                List<String> sqlList = entry.getValue();
                // 如果conf_name不存在，则加入待执行列表
                if (!existingConfNames.contains(confName)) {
                    for (String sql : sqlList) {
                        // 提取SQL中的id并检查是否存在
                        Matcher matcher = idPattern.matcher(sql);
                        // A statement with no numeric first value does not match and is skipped
                        // without notice.
                        if (matcher.find()) {
                            Integer id = Integer.valueOf(matcher.group(1));
                            if (!existingIds.contains(id)) {
                                sqlToExecute.add(sql);
                                // Adding the id here lets a later statement with the same id, from
                                // any group, be skipped so it runs once.
                                existingIds.add(id);  // 标记为已存在，防止重复
                            }
                        }
                    }
                }
            }
            //3、执行未更新sql
            for (String targetSql : sqlToExecute) {
                // Only for "dm" drivers, and only statements not naming DYC_UCC, are rewritten;
                // the replacements act only where the text matches exactly.
                if (driverName.contains("dm") && !targetSql.toUpperCase().contains("DYC_UCC")) {
                    // 达梦数据库SQL语法转换
                    targetSql = targetSql.replace("INSERT INTO stand_se_config_new", "INSERT INTO STAND_SE_CONFIG_NEW")
                            .replace("(id, p_id, conf_name, conf_value, conf_title, conf_remark, s_type, value_type," +
                                    " is_leaf, is_open, is_complex, conf_sort, create_time, update_time)", 
                                    "(ID, P_ID, CONF_NAME, CONF_VALUE, CONF_TITLE, CONF_REMARK, S_TYPE, VALUE_TYPE, " +
                                            "IS_LEAF, IS_OPEN, IS_COMPLEX, CONF_SORT, CREATE_TIME, UPDATE_TIME)")
                            .replace("'null'", "NULL")
                            .replace(" null", " NULL")
                            .replace("TO_TIMESTAMP", "TO_TIMESTAMP");
                    // 处理可能存在的时间字符串
                    Pattern timePattern = Pattern.compile("'(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2})'");
                    Matcher timeMatcher = timePattern.matcher(targetSql);
                    // Quoted date-time literals of the form yyyy-MM-dd HH:mm:ss are wrapped in
                    // TO_TIMESTAMP with a matching format.
                    if (timeMatcher.find()) {
                        targetSql = timeMatcher.replaceAll("TO_TIMESTAMP('$1', 'YYYY-MM-DD HH24:MI:SS')");
                    }
                }
                // Statements run one by one; a failing statement throws out of the method and
                // leaves earlier ones applied.
                searchConfigNewDao.executeSql(targetSql);
                log.info("执行补充配置SQL: {}", targetSql);
            }
        } catch (IOException e) {
            log.error("读取配置文件失败: {}", e.getMessage());
        } catch (NumberFormatException e) {
            log.error("解析SQL ID失败: {}", e.getMessage());
        }
    }

    /**
     * Records one "U" operation log for an edit, copying the request's fields and describing the
     * change from the stored row and the new value.
     */
    private void recordLog(SearchSortConfigReq reqBO, SortConfigBO bo) {
        try {
            SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
            BeanUtils.copyProperties(reqBO, logReqBO);
            logReqBO.setOperType("U");         
            SearchConfigNew searchConfig = new SearchConfigNew();
            searchConfig.setSType(reqBO.getConfigType());
            searchConfig.setConfName(bo.getConfName());
            SearchConfigNew po = searchConfigNewDao.selectByNameAndType(searchConfig);
            // Config type 0 is logged as a recall-policy change and any other type as a
            // sort-policy change.
            if (reqBO.getConfigType() == 0) {
                logReqBO.setOperMode(OperModeEnum.recallPolicyConfig.getDesc());
                logReqBO.setOperContent("修改召回策略:[" + po.getConfTitle() + "],修改前值:[" + po.getConfValue()
                        + "],修改后值:[" + bo.getConfValue() + "]");
            } else {
                logReqBO.setOperMode(OperModeEnum.sortPolicyConfig.getDesc());
                // Rows with a nonzero isComplex also log the before and after isOpen flag next to
                // the value.
                if (po.getIsComplex() != 0) {
                    logReqBO.setOperContent("修改排序策略:[" + po.getConfTitle() + "],修改前值:[" + po.getConfValue()
                            + "]-[" + po.getIsOpen() + "],修改后值:[" + bo.getConfValue() + "]-[" + bo.getIsOpen() + "]");
                } else {
                    logReqBO.setOperContent("修改排序策略:[" + po.getConfTitle() + "],修改前值:[" + po.getConfValue()
                            + "],修改后值:[" + bo.getConfValue() + "]");
                }
            }
            operLogService.insertOperLog(logReqBO);
        } catch (Exception e) {
            log.error("记录日志失败", e);
        }
    }
}
