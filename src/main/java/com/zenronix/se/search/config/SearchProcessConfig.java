/*
 * Keeps per-channel search settings in maps keyed by channel type and fills them from the
 * database. At startup, run gives every channel row the same list of smoothing weights.
 * refreshConfig reads all channel config rows and groups them by channel and by config name. For
 * each channel it builds five holder objects and fills their String fields by reflection, matching
 * each field name to a config name. createConfNameSql exports the config rows as INSERT statements
 * into a JSON file, with each config name mapped to its own statement plus the statements for its
 * ancestors.
 */
package com.zenronix.se.search.config;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.zenronix.se.base.bo.SearchSortConfigCacheBO;
import com.zenronix.se.base.bo.SortConfigBO;
import com.zenronix.se.base.dao.SearchChannelConfigMapper;
import com.zenronix.se.base.dao.SearchConfigNewDao;
import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import com.zenronix.se.base.dao.po.SearchConfigNew;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ObjectUtils;

@Configuration
@Data
public class SearchProcessConfig implements CommandLineRunner, Serializable {

    private static final Logger log = LoggerFactory.getLogger(SearchProcessConfig.class);

    /**
     * ES搜索字段配置
     * key 频道类型
     */
    private Map<Long, Map<String, BigDecimal>> esFields = new HashMap<>();
    /**
     * 各个频道关联度重排 原文匹配
     */
    private Map<Long, String> relevanceFieldMatching = new HashMap<>();
    /**
     * 各个频道关联度重排 中文匹配
     */
    private Map<Long, String> relevanceChineseFieldMatching = new HashMap<>();
    /**
     * 各个频道的平滑权重（ln10 到 ln3）
     */
    private Map<Long, List<Double>> smoothingParameters = new HashMap<>();

    /**
     * Used by refreshConfig to load each channel's config rows and by createConfNameSql to load
     * the raw config table.
     */
    @Autowired
    private SearchConfigNewDao searchConfigNewDao;

    @Autowired
    private SearchChannelConfigMapper searchChannelConfigMapper;

    /**
     * Only the driver name below chooses between the DM and MySQL code paths; this URL is only
     * read in refreshConfig.
     */
    @Value("${spring.datasource.url}")
    private String mainDbUrl;

    @Value("${config.specified.port:192.168.10.38:3306}")
    private String portUrl;

    /**
     * Checked with contains("dm"), so any driver class name containing that substring takes the DM
     * branch and everything else takes the MySQL branch.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;

    /**
     * These five maps are keyed by channel type and written only by refreshConfig. A channel
     * missing from a later refresh keeps its old holder, because entries are replaced but never
     * removed.
     */
    private Map<Long, ReCallConfig> reCall = new HashMap<>();
    private Map<Long, SortConfig> sort = new HashMap<>();
    private Map<Long, ManageConfig> manage = new HashMap<>();
    private Map<Long, VectorConfig> vector = new HashMap<>();
    private Map<Long, ElseConfig> elseConfig = new HashMap<>();


    @Override
    public void run(String... args) throws Exception {
        // Any failure is rethrown wrapped in a checked Exception; thrown from a CommandLineRunner,
        // it stops application startup.
        try {
            // 配置 平滑权重信息
            SearchChannelConfigPO searchChannelConfigPO = new SearchChannelConfigPO();
            // The probe object is passed with no fields set, so which channel rows come back
            // depends only on the mapper's handling of an empty condition.
            List<SearchChannelConfigPO> searchChannelConfigPOS = searchChannelConfigMapper.selectByCondition(searchChannelConfigPO);
            if (!searchChannelConfigPOS.isEmpty()) {
                searchChannelConfigPOS.forEach(configPO -> {
                    // The row id is used as the channel type key, so rows with the same id
                    // overwrite each other's entry.
                    Long seChannelType = configPO.getId();
                    List<Double> params = new ArrayList<>();
                    // Counts down from 10 to 3, giving eight values: ln10≈2.303, ln9≈2.197, and so
                    // on down to ln3≈1.099. Each channel gets its own new list, but the values are
                    // the same for every channel.
                    for (int i = 10; i >= 3; i--) {
                        params.add(Math.log(i));
                    }
                    smoothingParameters.put(seChannelType, params);

                });
            }
            log.info("平滑权重初始化完成！ list:{}", smoothingParameters);
        } catch (Exception e) {
            throw new Exception("数据初始化失败！", e);
        }
    }

    public void refreshConfig(List<SortConfigBO> configs) {
        // groupingBy throws a NullPointerException for a row whose channel type is null. The inner
        // toMap has no merge function, so two rows in one channel with the same config name throw
        // an IllegalStateException and abort the whole refresh.
        List<SearchSortConfigCacheBO> searchSortConfigCacheBOList = searchConfigNewDao.queryAllChannelCacheInfo();
        // 将平铺的list结构转换为 channel -> (confName -> Bean) 的嵌套Map结构
        Map<Long, Map<String, SearchSortConfigCacheBO>> channelConfigMap = searchSortConfigCacheBOList.stream()
                .collect(Collectors.groupingBy(
                        SearchSortConfigCacheBO::getSeChannelType,
                        Collectors.toMap(
                                SearchSortConfigCacheBO::getConfName,
                                config -> config
                        )
                ));

        String dbHostPort = null;
        if (driverName.contains("dm")) {
            dbHostPort = mainDbUrl.replace("jdbc:dm://", "").split("/")[0].split("\\?")[0];
        } else {
            dbHostPort = mainDbUrl.replace("jdbc:mysql://", "").split("/")[0].split("\\?")[0];
        }

        // 遍历每个channel的配置
        for (Map.Entry<Long, Map<String, SearchSortConfigCacheBO>> channelEntry : channelConfigMap.entrySet()) {
            // Each channel gets brand-new holder objects. A field with no matching row therefore
            // ends up null, and values from an earlier refresh are not kept.
            Long seChannelType = channelEntry.getKey();
            Map<String, SearchSortConfigCacheBO> configMap = channelEntry.getValue();

            // The same name-to-row map is given to all five holders. A config name that matches a
            // field in more than one holder, such as esAnalyzer in both ReCallConfig and
            // VectorConfig, is written into each of them.
            ReCallConfig reCallConfig = new ReCallConfig();
            changeConfig(reCallConfig, configMap);
            reCall.put(seChannelType, reCallConfig);
            SortConfig sortConfig = new SortConfig();
            changeConfig(sortConfig, configMap);
            sort.put(seChannelType, sortConfig);
            ManageConfig manageConfig = new ManageConfig();
            changeConfig(manageConfig, configMap);
            manage.put(seChannelType, manageConfig);
            VectorConfig vectorConfig = new VectorConfig();
            changeConfig(vectorConfig, configMap);
            vector.put(seChannelType, vectorConfig);
            // This local variable shadows the elseConfig field, which is why the put below goes
            // through this.elseConfig.
            ElseConfig elseConfig = new ElseConfig();
            changeConfig(elseConfig, configMap);
            this.elseConfig.put(seChannelType, elseConfig);

            log.info("频道类型 {} 的配置初始化完成", seChannelType);
        }
    }

    /**
     * Uses getDeclaredFields, so only fields declared directly on the holder class are filled, not
     * inherited ones. The value is always a String, which fits the holders' String fields; any
     * other field type would make field.set throw IllegalArgumentException, which the catch below
     * does not handle.
     */
    private void changeConfig(Object config, Map<String, SearchSortConfigCacheBO> searchSortConfigCacheBoMap) {
        //java类中的字段
        Field[] fields = config.getClass().getDeclaredFields();

        for (Field field : fields) {
            try {

                // 设置可访问 允许访问私有
                field.setAccessible(true);

                // The Java field name is the lookup key. For example, the field esMinScore is
                // filled from the row whose config name is exactly "esMinScore". Renaming a field
                // therefore breaks the mapping, and the only sign is a log line.
                SearchSortConfigCacheBO configBo = searchSortConfigCacheBoMap.get(field.getName());
                // ObjectUtils.isEmpty is true for null, so a field with no matching row goes to
                // the else branch.
                if (!ObjectUtils.isEmpty(configBo)) {
                    String value;
                    // When isComplex is non-null and non-zero, the whole row is serialized to a
                    // JSON string with fastjson and stored, instead of just confValue; code
                    // reading that field has to parse the JSON. When isComplex is 0 or null, the
                    // raw confValue string is stored.
                    if (configBo.getIsComplex() != null && configBo.getIsComplex() != 0) {
                        value = JSONObject.toJSONString(configBo);
                    } else {
                        value = configBo.getConfValue();
                    }
                    //设置数据给字段
                    field.set(config, value);

                    // this.getClass() is the enclosing configuration bean, so the logged name is
                    // not the holder type. Successful updates are written at error level too.
                    log.error("{}配置更新:{}={}", this.getClass().getSimpleName(), field.getName(), value);


                } else {
                    // The field keeps whatever value it already had, which for a holder built by
                    // refreshConfig is null.
                    log.error("{}配置获取异常！已尝试初始化", field.getName());

                }

            } catch (IllegalAccessException e) {

                // Only IllegalAccessException is caught; the loop logs it and carries on with the
                // next field.
                log.error("{}配置初始化异常:{},{}", this.getClass().getSimpleName(), field.getName(), e.getMessage());

            }
        }

    }

    /**
     * 生成 搜索配置名称对应的数据库SQL
     */
    private void createConfNameSql() {
        // The query runs before the try block, so a database failure propagates to the caller;
        // only IOException from writing the file is caught below.
        List<SearchConfigNew> searchConfigNews = searchConfigNewDao.queryAllConfig();
        try {
            // 输出文件路径
            String jsonPath = "src/main/resources/basic/config-field-sql.json";

            // The pattern matches the DM TO_TIMESTAMP mask 'YYYY-MM-DD HH24:MI:SS' used below. The
            // formatter is created per call, so it is not shared between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both maps are keyed by row id so the parent walk below can look up a parent's row
            // and its ready-made SQL. A duplicate id keeps the last row.
            Map<Integer, SearchConfigNew> idToConfigMap = new HashMap<>();
            Map<Integer, String> idToSqlMap = new HashMap<>();

            // 构建ID到配置和SQL的映射
            for (SearchConfigNew config : searchConfigNews) {
                idToConfigMap.put(config.getId(), config);

                String sql;
                // The DM branch uses upper-case names, NULL, TO_TIMESTAMP and no trailing
                // semicolon; MySQL uses lower-case names, null, plain quoted timestamps and a
                // semicolon. Text columns double their single quotes, so it's becomes 'it''s'.
                // valueType is quoted without escaping, and pId and isOpen are inserted unquoted.
                // A null argument for a %d slot is printed by Formatter as null.
                if (driverName.contains("dm")) {
                    // DM数据库格式，字符串直接加单引号，不使用N前缀
                    sql = String.format("INSERT INTO STAND_SE_CONFIG_NEW (ID, P_ID, CONF_NAME, CONF_VALUE, CONF_TITLE, " +
                                    "CONF_REMARK, S_TYPE, VALUE_TYPE, IS_LEAF, IS_OPEN, IS_COMPLEX, CONF_SORT, " +
                                    "CREATE_TIME, UPDATE_TIME) VALUES (%d, %s, %s, %s, %s, %s, %d, %s, %d, %s, %d, %d, %s, %s)",
                            config.getId(),
                            config.getPId() == null ? "NULL" : config.getPId(),
                            config.getConfName() == null ? "NULL" : "'" + config.getConfName().replace("'", "''") + "'",
                            config.getConfValue() == null ? "NULL" : "'" + config.getConfValue().replace("'", "''") + "'",
                            config.getConfTitle() == null ? "NULL" : "'" + config.getConfTitle().replace("'", "''") + "'",
                            config.getConfRemark() == null ? "NULL" : "'" + config.getConfRemark().replace("'", "''") + "'",
                            config.getSType(),
                            config.getValueType() == null ? "NULL" : "'" + config.getValueType() + "'",
                            config.getIsLeaf(),
                            config.getIsOpen() == null ? "NULL" : config.getIsOpen(),
                            config.getIsComplex(),
                            config.getConfSort(),
                            config.getCreateTime() == null ? "NULL" : "TO_TIMESTAMP('" + dateFormat.format(config.getCreateTime()) + "', 'YYYY-MM-DD HH24:MI:SS')",
                            config.getUpdateTime() == null ? "NULL" : "TO_TIMESTAMP('" + dateFormat.format(config.getUpdateTime()) + "', 'YYYY-MM-DD HH24:MI:SS')"
                    );
                } else {
                    // MySQL格式
                    sql = String.format("INSERT INTO stand_se_config_new (id, p_id, conf_name, conf_value, conf_title, " +
                                    "conf_remark, s_type, value_type, is_leaf, is_open, is_complex, conf_sort, " +
                                    "create_time, update_time) VALUES (%d, %s, %s, %s, %s, %s, %d, %s, %d, %s, %d, %d, %s, %s);",
                            config.getId(),
                            config.getPId() == null ? "null" : config.getPId(),
                            config.getConfName() == null ? "null" : "'" + config.getConfName().replace("'", "''") + "'",
                            config.getConfValue() == null ? "null" : "'" + config.getConfValue().replace("'", "''") + "'",
                            config.getConfTitle() == null ? "null" : "'" + config.getConfTitle().replace("'", "''") + "'",
                            config.getConfRemark() == null ? "null" : "'" + config.getConfRemark().replace("'", "''") + "'",
                            config.getSType(),
                            config.getValueType() == null ? "null" : "'" + config.getValueType() + "'",
                            config.getIsLeaf(),
                            config.getIsOpen() == null ? "null" : config.getIsOpen(),
                            config.getIsComplex(),
                            config.getConfSort(),
                            config.getCreateTime() == null ? "null" : "'" + dateFormat.format(config.getCreateTime()) + "'",
                            config.getUpdateTime() == null ? "null" : "'" + dateFormat.format(config.getUpdateTime()) + "'"
                    );
                }
                // Each row's statement is built once here and reused both as a parent link and as
                // the row's own final statement.
                idToSqlMap.put(config.getId(), sql);
            }

            // 构建配置名和SQL链的映射
            Map<String, List<String>> jsonMap = new java.util.LinkedHashMap<>();

            // jsonMap is a LinkedHashMap, so entries follow query order. If two rows share a
            // config name, the later chain replaces the earlier one but stays in the first one's
            // position.
            for (SearchConfigNew config : searchConfigNews) {
                String confName = config.getConfName();
                // Rows without a name get no entry of their own, but their SQL can still appear as
                // a parent in other rows' chains.
                if (confName == null || confName.isEmpty()) {
                    continue;
                }

                List<String> sqlChain = new java.util.ArrayList<>();
                Integer currentParentId = config.getPId();

                // 向上遍历父节点
                while (currentParentId != null) {
                    // A parent id with no matching row ends the walk; the chain keeps whatever
                    // ancestors were already collected.
                    SearchConfigNew parent = idToConfigMap.get(currentParentId);
                    if (parent == null) {
                        break;
                    }

                    // 将父节点的SQL添加到列表开头
                    sqlChain.add(0, idToSqlMap.get(parent.getId()));

                    // The walk moves further up only while the current parent has confSort 1 and a
                    // parent of its own. Example: C has parent B, B has confSort 1 and parent A,
                    // and A has confSort 2, which gives [A, B, C]; if B had confSort 2, C's chain
                    // would be [B, C].
                    if (parent.getConfSort() == 1 && parent.getPId() != null) {
                        currentParentId = parent.getPId();
                    } else {
                        currentParentId = null;
                    }
                }

                // 添加自身的SQL
                sqlChain.add(idToSqlMap.get(config.getId()));

                // Each chain lists ancestors first and the row's own statement last, so the
                // statements can be run in order.
                jsonMap.put(confName, sqlChain);
            }

            // 写入JSON文件
            ObjectMapper mapper = new ObjectMapper();
            // Pretty-prints the JSON, putting each SQL string on its own indented line.
            mapper.enable(SerializationFeature.INDENT_OUTPUT);
            String jsonContent = mapper.writeValueAsString(jsonMap);
            // The path is relative to the process working directory, and an existing file is
            // truncated and overwritten. getBytes() uses the platform default charset. A missing
            // parent directory raises an IOException, which is caught below.
            Files.write(Paths.get(jsonPath), jsonContent.getBytes(),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);

            log.info("已生成配置文件: {}", jsonPath);
        } catch (IOException e) {
            // Only the message is logged, and the method returns normally, so callers cannot tell
            // that the file was not written.
            log.error("生成配置文件失败: {}", e.getMessage());
        }
    }

    /**
     * Recall and Elasticsearch-related settings for one channel. Every field is a String filled by
     * changeConfig from the config row whose name equals the field name; turning strings into
     * numbers or flags is left to the code that reads them.
     */
    @Data
    public static class ReCallConfig {

        //es 实例
        public String esOpenClients;
        public String searchIsAccordingCommodity;

        public String esConfigSearchSize;
        public String esFields;
        public String isParticiple;
        public String isSynonymRewrite;
        public String esAccurateFields;
        public String esAccurateTextFields;
        public String esAccurateChineseFields;
        public String esConfigSearchExpire;
        public String esAccurateTextBlurry;
        public String esMinMumShouldMatch;
        public String esMinMustTermsListSize;
        public String esConfigSearchOpenL3C;
        public String esIndexPreference;
        public String esAnalyzer;
        public String esParticipleAnalyzer;
        public String esMaxLong;
        public String esShelvesFilter;
        public String esAccurateCompleteParticipleFields;
        public String esAccurateSize;
        public String esMinScore;
        public String esSeedField;
        public String esSeedScore;
        public String esSeedQueryFilterListNeedEmpty;
        public String searchEsRecallPropertiesUnion;
        public String searchFilterProperties;
        public String searchFilterPropertiesCondition;
        public String httpDomain;

        public String elasticsearchBatchSize;
        public String elasticsearchVectorSentencesMaxSize;

        public String tokenExpireTime;
        public String isOpenSync;
        public String isOpenHotSearch;
        public String filterMostImpressions;

        public String isOpenBansRule;
        public String commodityStandardReplaceLogOpen;
        public String commodityStandardAggField;
        public String commodityStandardBanedField;
        public String commodityStandardBanedValues;
        public String commodityStandardAggDsl;

    }

    /**
     * Sorting, smoothing, synonym and recall-check settings for one channel. As with the other
     * holders, field names are the config names used for lookup, so adding a field only takes
     * effect once a row with that exact name exists for the channel.
     */
    @Data
    public static class SortConfig {
        public String searchGlobalProductFiltering;
        public String searchPredictiveDynamicEnable;
        public String searchSortL3Category;
        public String searchSortL3CategoryConfig;
        public String searchSortStartSortThreshold;
        public String searchSortRedisUse;
        public String searchSortRedisCacheTime;
        public String searchSortRedisCacheNumber;
        public String searchSortIrrelevantRatioLowest;
        public String searchSortIrrelevantRatioPass;
        public String searchSortWeightWay;
        public String searchSortHumanInterventionValue;
        public String searchSortBitwiseCorrelationWeight;
        public String searchSortSmoothing;
        public String searchSortSmoothingPredictiveSort;
        public String searchSortSmoothingStartNum;


        public String searchChannelPriorityRecallEnable;
        public String searchChannelPriorityRecallBoost;

        public String searchSortSmoothingInternal;
        public String searchSortSmoothingInternalStepLength;
        public String searchSortSmoothingInternalScope;
        public String searchSortChannelInternal;
        public String searchSortChannelShard;
        public String searchSortChannelNameSort;

        public String searchSortEarmarkEnable;
        public String searchSortSupplierEnable;
        public String searchSortSupplierDisrupt;
        public String searchSortNoPictureMode;
        public String searchSortRecommendUrl;
        public String searchSortRecommendSortFusion;
        public String searchRecallSupplierNotSupport;
        public String searchRecallGetNewStockById;
        public String searchRecallGetNewStockByIdNumber;
        public String searchRecallGetNewStockByIdSize;
        public String searchRecallCheckAreaLimit;
        public String searchRecallCheckAreaLimitNumber;
        public String searchRecallCheckAreaLimitSize;
        public String searchSynonymFollowedBySynonyms;
        public String searchSynonymFollowedBySynonymsWeight;
        public String searchSynonymFollowedBySynonymsUp;
        public String searchSortGiveUp;
        public String searchSynonymEnable;
        public String searchSynonymDisplay;

        //运营人工干预
        public String searchSortArtificial;
        public String searchSortArtificialTolerance;

        // 平衡分配
        public String searchSortSmoothingInternalSameSkuCount;
        public String searchSortPropertyListByWeight;
        public String searchSortSegLength;
        public String searchSortByMethod;
        public String searchSortQuerySkuName;
        public String searchSortBaseTimeout;
        public String searchSortRecommendTimeout;

        // 类目预测相关
        public String searchPredictiveRowSize;
        // 智能选择
        public String smartChoiceEnable;
        /**
         * 智能权重梯度下降
         */
        public String smartWeightGradientDescent;

        /**
         * 是否开启标准排序
         */
        public String isOpenStandardSort;

        /**
         * 标准排序字段
         */
        public String standardSortField;

        /**
         * 标准排序排序规则
         */
        public String standardSortType;
    }

    /**
     * Management settings for one channel, filled by name like the other holders.
     */
    @Data
    public static class ManageConfig {
        public String searchOpenPrintCommodityName;
        public String logLifeMonth;
    }

    /**
     * Vector and external-service settings for one channel. esAnalyzer also appears in
     * ReCallConfig, so one row fills both holders.
     */
    @Data
    public static class VectorConfig {
        public String searchUseVector;
        public String searchVectorUrl;
        public String searchUseRaner;
        public String searchVendorMinCcore;
        public String searchRanerUrl;
        public String elasticsearchAnalyzer;
        public String esAnalyzer;

        public String cacheEsEeRanerTime;
        public String thirdPartyApiTimeout;
        public String elasticsearchPreference;
        public String elasticsearchVectorField;
        public String searchMaxAnalyerOpen;
    }

    /**
     * Remaining per-channel settings, filled by name like the other holders; a field with no
     * matching row stays null after a refresh.
     */
    @Data
    public static class ElseConfig {
        public String soleNumber;
        public String collectionNumber;
        public String pageViews;
        public String onShelveTime;
        public String shelfFirst;
        public String selfSupportFirst;
        public String searchAccurateSortSize;
        public String searchAccurateSortMaxDifScore;
    }
}
