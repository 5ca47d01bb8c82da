/*
 * Records SKU change requests as pending rows and later turns each pending row into a vector index
 * entry. The entry goes into an Elasticsearch vector index or a Milvus collection, chosen by which
 * index name is set in the cache, with ES taking precedence. recordSkuChanges inserts rows in
 * state 0, and vectorSync selects those rows and passes each to processSku, which dispatches by
 * deal type to a delete path or an add/update path. Each path marks the row successful (state 1)
 * through handleOperationResult, or failed (state 2) through logErrorAndRecordHistory, which also
 * writes a history row that shares the same asyncSkuId. dealSyncFailed replays history rows found
 * by SKU ID through the same paths with flag 2. For newly added SKUs the class also pulls brand
 * words and tokens from the SKU name and stores the unseen ones as frequent words.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.app.ability.SeAppSkuSyncService;
import com.zenronix.se.base.ability.bo.SeAppSkuSyncReqBO;
import com.zenronix.se.base.ability.bo.SeAppSkuSyncRspBO;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.po.EsIndexTemplate;
import com.zenronix.se.manage.api.SearchSkuSyncService;
import com.zenronix.se.manage.bo.QueryStandSeAsyncSkusReqBO;
import com.zenronix.se.manage.bo.QueryStandSeAsyncSkusRspBO;
import com.zenronix.se.manage.bo.QuerySyncEnumRspBO;
import com.zenronix.se.manage.bo.SyncEnumBO;
import com.zenronix.se.manage.bo.VectorSyncReqBO;
import com.zenronix.se.manage.bo.VectorSyncRspBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.StandSeAsyncSkusHistoryMapper;
import com.zenronix.se.manage.dao.StandSeAsyncSkusMapper;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;
import com.zenronix.se.manage.dao.po.StandSeAsyncSkusHistoryPo;
import com.zenronix.se.manage.dao.po.StandSeAsyncSkusPo;
import com.zenronix.se.manage.enums.SyncOperateEnum;
import com.zenronix.se.manage.enums.SyncStateEnum;
import com.zenronix.se.manage.util.CodeUtil;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.nlp.api.SearchAnalysisService;
import com.zenronix.se.nlp.req.NerEntityBO;
import com.zenronix.se.nlp.req.QueryRewriteResultBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.exception.SearchSortException;

import io.milvus.client.MilvusServiceClient;
import io.milvus.grpc.MutationResult;
import io.milvus.param.R;
import io.milvus.param.dml.DeleteParam;
import io.milvus.param.dml.InsertParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.reindex.DeleteByQueryRequest;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.xcontent.XContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A REST controller under a fixed request mapping. recordSkuChanges is the only method here with a
 * POST mapping, and the other public methods carry no web mapping of their own.
 */
@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppSkuSyncService")
public class SearchSkuSyncServiceImpl implements SearchSkuSyncService, SeAppSkuSyncService {
    private static final Logger log = LoggerFactory.getLogger(SearchSkuSyncServiceImpl.class);

    @Autowired
    private StandSeAsyncSkusMapper asyncSkusMapper;
    @Autowired
    private StandSeAsyncSkusHistoryMapper asyncSkusHistoryMapper;
    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;
    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;
    /**
     * Supplies the index names from the hash "{SEARCH}_INDEX" and the deployed channel type from
     * "{SEARCH}_DEFAULT_CHANNEL_TYPE". These values are read again on every call rather than kept
     * in fields, so a cache change takes effect on the next sync.
     */
    @Autowired
    private CacheClient cacheClient;
    @Lazy
    @Autowired
    private MilvusServiceClient milvusClient;
    @Autowired
    private SearchAnalysisService searchAnalysisService;
    /**
     * The qualifier selects the bean named "restHighLevelClient". This one client serves the SKU
     * index reads as well as the vector index writes and deletes.
     */
    @Qualifier("restHighLevelClient")
    @Autowired
    private RestHighLevelClient esClient;
    /**
     * Holds the per-channel vector settings. vectorSync reads the searchUseVector switch for the
     * cached channel type.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * Records one pending row per SKU in a single batch insert. A null deal type fails on the
     * unboxing below, after the insert has already run in this transaction.
     */
    @Transactional(rollbackFor = Exception.class)
    @PostMapping("recordSkuChanges")
    public SeAppSkuSyncRspBO recordSkuChanges(@RequestBody SeAppSkuSyncReqBO seAppSkuSyncReqBO) {
        // The response carries only the inserted row count, so callers cannot see which SKUs were
        // recorded.
        SeAppSkuSyncRspBO rspBO = new SeAppSkuSyncRspBO();

        // 构建批量插入列表
        List<StandSeAsyncSkusPo> records = seAppSkuSyncReqBO.getSkuIds().stream()
                .map(skuId -> createAsyncRecord(skuId, seAppSkuSyncReqBO.getDealType()))
                .collect(Collectors.toList());

        // 批量插入数据库
        int result = asyncSkusMapper.batchInsert(records);
        
        // 如果是新增操作，自动提取并添加频用词
        if (seAppSkuSyncReqBO.getDealType().intValue() == 1) {
            // Words are extracted only for deal type 1, and only after the batch insert.
            // autoExtractAndAddFrequentWords catches its own failures, so a failure there neither
            // fails this request nor rolls back the inserted rows.
            autoExtractAndAddFrequentWords(seAppSkuSyncReqBO.getSkuIds());
        }
        
        // When nothing was inserted the result field is left unset rather than set to 0.
        if (result > 0) {
            rspBO.setResult(result);
        }
        return rspBO;
    }


    /**
     * A flag of 1 targets the async table and any other value targets the history table. Both
     * branches key on the same asyncSkuId, because history rows reuse the async row's ID.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateSyncStatus(String asyncSkuId, Integer status, String errorMsg, Integer flag) {
        // Starts as false, so an update that touches no row, or a history row that does not exist,
        // reports false to the caller.
        Boolean result = false;
        // Callers pass status 1 for success and status 2 for failure. State 0 is set only when a
        // row is created in createAsyncRecord.
        if (flag == 1) {
            // 更新异步同步表
            StandSeAsyncSkusPo updatePo = new StandSeAsyncSkusPo();
            updatePo.setAsyncSkuId(asyncSkuId);
            updatePo.setAsyncState(status);
            updatePo.setAsyncError(errorMsg);
            updatePo.setUpdateTime(new Date());

            // Uses a selective update on the async table, so only the fields set above are meant
            // to be written.
            int res = asyncSkusMapper.updateByPrimaryKeySelective(updatePo);
            if (res > 0) {
                result = true;
            }
        } else {
            // 更新历史同步记录
            StandSeAsyncSkusHistoryPo historyPo = asyncSkusHistoryMapper.selectByPrimaryKey(asyncSkuId);
            if (historyPo != null) {
                historyPo.setAsyncState(status);
                historyPo.setAsyncError(errorMsg);
                historyPo.setUpdateTime(new Date());
                int update = asyncSkusHistoryMapper.updateByPrimaryKey(historyPo);
                if (update > 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 同步待处理记录的向量索引
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public VectorSyncRspBO vectorSync() {
        // The response is filled in only at the end. Every early exit below returns null instead.
        VectorSyncRspBO rspBO = new VectorSyncRspBO();

        // 检查向量开关
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");

        // The sync runs only when searchUseVector equals the string "1". Any other value,
        // including null, stops it before any cache or database read.
        String vectorOpen = searchProcessConfig.getVector().get(seChannelType).searchUseVector;
        if (!Objects.equals("1", vectorOpen)) {
            log.error("向量未开启，不允许同步向量索引！");
            // Callers get null, not a response, when the switch is off, when no template is found,
            // or when nothing is pending.
            return null;
        }

        // 获取ES向量索引配置
        String esVectorIndex = cacheClient.hget("{SEARCH}_INDEX", "indexEsVectorName");
        // Both names are read here. The template lookup and the later write or delete steps use
        // the ES name when it is non-empty, and use the Milvus name only when the ES name is
        // empty.
        String milvusIndex = cacheClient.hget("{SEARCH}_INDEX", "indexMilvusVectorName");

        EsIndexTemplate template = getEsIndexTemplate(esVectorIndex, milvusIndex);

        if (template == null) {
            log.error("未找到向量索引配置");
            return null;
        }

        // The template's index config is parsed once and shared by every record in this run. It
        // holds either ES "mappings" or Milvus "fields", and that shape decides how fields and
        // vectors are located.
        JSONObject config = JSON.parseObject(template.getIndexConfig());

        // 查询待处理记录
        List<StandSeAsyncSkusPo> pendingSkus = asyncSkusMapper.selectAsyncSkusByState(0);
        if (pendingSkus.isEmpty()) {
            return null;
        }

        // 处理每条记录
        pendingSkus.forEach(sku -> processSku(sku, esVectorIndex, milvusIndex, config, 1));

        // Code "0" and "Success" are set once every record has been handled, whatever each
        // record's own outcome was.
        rspBO.setCode("0");
        rspBO.setMessage("Success");
        return rspBO;
    }

    public QueryStandSeAsyncSkusRspBO queryStandSeAsyncSkus(QueryStandSeAsyncSkusReqBO reqBO) {
        // Page numbers below 1 become 1 and page sizes below 1 become 10. For example, pageNo 0
        // and pageSize -5 give page 1 with 10 rows.
        if (reqBO.getPageNo() < 1) {
            reqBO.setPageNo(1);
        }
        if (reqBO.getPageSize() < 1) {
            reqBO.setPageSize(10);
        }
        QueryStandSeAsyncSkusRspBO rspBO = new QueryStandSeAsyncSkusRspBO();
        // 默认分页查询
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
        // Only the non-null filters are copied into the query object, so an unset filter reaches
        // the mapper as null.
        StandSeAsyncSkusPo standSeAsyncSkusPo = new StandSeAsyncSkusPo();

        if (reqBO.getSkuDealType() != null) {
            standSeAsyncSkusPo.setSkuDealType(reqBO.getSkuDealType());
        }

        if (reqBO.getAsyncState() != null) {
            standSeAsyncSkusPo.setAsyncState(reqBO.getAsyncState());
        }
        List<StandSeAsyncSkusPo> rspList;
        try {
            // PageHelper's startPage applies to the next query run on the current thread, so this
            // mapper call must remain the first query after startPage.
            rspList = asyncSkusMapper.queryStandSeAsyncSkusList(standSeAsyncSkusPo);
        } catch (Exception e) {
            log.error("queryStandSeAsyncSkus========>qry查询列表失败", e);
            // The cause is logged in full, and callers receive only a business exception with a
            // fixed message.
            throw new ZTBusinessException("查询列表失败");
        }
        // 分页信息
        PageInfo<StandSeAsyncSkusPo> pageInfo = new PageInfo<>(rspList);
        rspBO.setRows(rspList);
        rspBO.setPageNo(reqBO.getPageNo());
        // recordsTotal is the row count and total is the page count. For example, 23 rows at page
        // size 10 give recordsTotal 23 and total 3.
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());
        return rspBO;
    }

    /**
     * 处理同步失败的数据,重新生成向量索引
     */
    @Transactional(rollbackFor = Exception.class)
    public VectorSyncRspBO dealSyncFailed(VectorSyncReqBO reqBO) {
        VectorSyncRspBO rspBO = new VectorSyncRspBO();
        // 查询待处理记录
        if (reqBO.getSkuIds().isEmpty()) {
            // An empty ID list returns null before any database lookup or cache read.
            log.info("没有同步失败数据");
            return null;
        }
        // Each SKU ID is looked up in history on its own, one query per ID.
        List<StandSeAsyncSkusHistoryPo> pendingSkus = reqBO.getSkuIds().stream()
                .map(skuId -> asyncSkusHistoryMapper.selectBySkuId(skuId))
                .collect(Collectors.toList());

        // 获取ES向量索引配置
        String esVectorIndex = cacheClient.hget("{SEARCH}_INDEX", "indexEsVectorName");
        // The index names and the template are chosen exactly as in vectorSync, with ES taking
        // precedence over Milvus.
        String milvusIndex = cacheClient.hget("{SEARCH}_INDEX", "indexMilvusVectorName");

        EsIndexTemplate template = getEsIndexTemplate(esVectorIndex, milvusIndex);
        if (template == null) {
            log.error("未找到向量索引配置");
            return null;
        }

        // Parsed once and shared by every replayed record, as in vectorSync.
        JSONObject config = JSON.parseObject(template.getIndexConfig());

        // 处理每条记录
        pendingSkus.forEach(sku -> processSku(convertToAsyncSkusPo(sku), esVectorIndex, milvusIndex, config, 2));

        // Each history row is converted with its asyncSkuId kept and then processed with flag 2.
        // Success marks both the async row and the history row as state 1, and failure updates
        // only the history row.
        rspBO.setCode("0");
        rspBO.setMessage("Success");
        return rspBO;
    }

    public QuerySyncEnumRspBO querySyncEnum() {
        QuerySyncEnumRspBO rspBO = new QuerySyncEnumRspBO();
        // Builds two lists of code and description pairs in each enum's declaration order.
        // SyncOperateEnum supplies its type, and SyncStateEnum supplies its code.
        rspBO.setSyncOperate(Arrays.stream(SyncOperateEnum.values())
                .map(enumItem -> new SyncEnumBO(enumItem.getType(), enumItem.getDesc()))
                .collect(Collectors.toList()));
        rspBO.setSyncState(Arrays.stream(SyncStateEnum.values())
                .map(enumItem -> new SyncEnumBO(enumItem.getCode(), enumItem.getDescription()))
                .collect(Collectors.toList()));
        return rspBO;
    }

    /**
     * 创建异步记录
     */
    private StandSeAsyncSkusPo createAsyncRecord(Long skuId, Integer dealType) {
        StandSeAsyncSkusPo record = new StandSeAsyncSkusPo();
        // Every row gets its own generated ID, so a SKU ID repeated in one request yields separate
        // rows that are each processed.
        record.setAsyncSkuId(generateAsyncId());
        record.setSkuId(skuId);
        record.setSkuDealType(dealType);
        // State 0 is the value vectorSync selects on.
        record.setAsyncState(0);
        record.setCreateTime(new Date());
        record.setUpdateTime(new Date());
        return record;
    }

    /**
     * 创建历史记录
     */
    private StandSeAsyncSkusHistoryPo insertInHistoryPo(String asyncSkuId, Long skuId, Integer dealType, String errorMsg) {
        StandSeAsyncSkusHistoryPo history = new StandSeAsyncSkusHistoryPo();
        // Reuses the async row's ID, which is the key updateSyncStatus looks up with flag 2. The
        // row starts in failed state 2 together with the error text.
        history.setAsyncSkuId(asyncSkuId);
        history.setSkuId(skuId);
        history.setSkuDealType(dealType);
        history.setAsyncState(2);
        history.setAsyncError(errorMsg);
        history.setCreateTime(new Date());
        history.setUpdateTime(new Date());
        return history;
    }

    /**
     * 历史记录转换为异步记录
     */
    private StandSeAsyncSkusPo convertToAsyncSkusPo(StandSeAsyncSkusHistoryPo source) {
        StandSeAsyncSkusPo asyncSkusPo = new StandSeAsyncSkusPo();
        // Every field is copied and asyncSkuId is kept, so handleOperationResult can update the
        // async row and the history row that share that ID.
        asyncSkusPo.setAsyncSkuId(source.getAsyncSkuId());
        asyncSkusPo.setSkuId(source.getSkuId());
        asyncSkusPo.setSkuDealType(source.getSkuDealType());
        asyncSkusPo.setAsyncState(source.getAsyncState());
        asyncSkusPo.setAsyncError(source.getAsyncError());
        asyncSkusPo.setCreateTime(source.getCreateTime());
        asyncSkusPo.setUpdateTime(source.getUpdateTime());
        return asyncSkusPo;
    }

    /**
     * 生成异步ID
     */
    private String generateAsyncId() {
        // The generated table code is converted to its string form because asyncSkuId is a string.
        return CodeUtil.generateTableCode().toString();
    }

    /**
     * 获取ES向量索引配置
     *
     * @param esVectorIndex ES向量索引名称
     * @param milvusIndex   Milvus向量索引名称
     * @return 索引模板，未配置索引时返回null
     */
    private EsIndexTemplate getEsIndexTemplate(String esVectorIndex, String milvusIndex) {
        // ==已部署渠道类型
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");

        // With neither index name set, the template stays null and both callers return null.
        EsIndexTemplate template = null;
        // ES takes precedence. When both names are set, only the TYPE_3 template is loaded and
        // TYPE_5 is never queried. Both lookups are also keyed by the cached channel type.
        if (!CommTools.strIsEmpty(esVectorIndex)) {
            // 获取ES向量索引配置
            template = esIndexTemplateMapper
                    .selectBytType(ToOdpsCommConstant.esType.TYPE_3, seChannelType);
        } else if (!CommTools.strIsEmpty(milvusIndex)) {
            // 获取Milvus向量索引配置
            template = esIndexTemplateMapper
                    .selectBytType(ToOdpsCommConstant.esType.TYPE_5, seChannelType);
        }
        return template;
    }

    /**
     * 处理单个SKU的增量更新
     *
     * @param sku           同步记录
     * @param esVectorIndex ES向量索引名称
     * @param milvusIndex   Milvus向量索引名称
     * @param config        索引配置
     * @param flag          1-异步同步表，2-历史同步记录
     */
    private void processSku(StandSeAsyncSkusPo sku, String esVectorIndex, String milvusIndex, JSONObject config, Integer flag) {
        try {
            // The deal type is unboxed here. Type 0 deletes the vector entry, types 1 and 2
            // rebuild it, and any other value is only logged.
            switch (sku.getSkuDealType()) {
                case 0: // 删除操作
                    handleDeleteOperation(sku, esVectorIndex, milvusIndex, flag);
                    break;
                case 1: // 新增/更新
                case 2: // 这里新增与更新操作合并
                    handleAddOrUpdateOperation(sku, esVectorIndex, milvusIndex, config, flag);
                    break;
                // An unknown type writes no status, so a pending row keeps state 0 and is selected
                // again by the next vectorSync.
                default:
                    log.warn("未知的操作类型: {}", sku.getSkuDealType());
            }
        } catch (SearchSortException e) {
            // 记录异常（包含位置信息）
            logErrorAndRecordHistory(sku, e, flag);
        }
    }

    /**
     * 处理删除操作
     */
    private void handleDeleteOperation(StandSeAsyncSkusPo sku, String esVectorIndex, String milvusIndex, Integer flag) {
        try {
            // The same ES-before-Milvus precedence as in getEsIndexTemplate applies. The status is
            // marked successful only when the delete returns true.
            if (!CommTools.strIsEmpty(esVectorIndex)) {
                // 删除ES向量索引
                Boolean delRes = deleteFromEsVector(sku, esVectorIndex, flag);
                if (Objects.equals(true, delRes)) {
                    handleOperationResult(sku, flag);
                }
            } else if (!CommTools.strIsEmpty(milvusIndex)) {
                // 删除Milvus向量索引
                Boolean delRes = handleDeleteOperation(sku, milvusIndex, flag);
                if (Objects.equals(true, delRes)) {
                    handleOperationResult(sku, flag);
                }
            }
        } catch (Exception e) {
            // Every exception is recorded here once; processSku must not record it again.
            logErrorAndRecordHistory(sku, e, flag);
            return;
        }
    }

    /**
     * 处理更新操作
     */
    private void handleAddOrUpdateOperation(StandSeAsyncSkusPo sku, String esVectorIndex,
                                            String milvusIndex, JSONObject config, Integer flag) {

        try {
            // 1. 查询ES数据
            Map<String, Object> esData = queryEsData(sku, config, flag);
            // A SKU missing from the SKU index, or an ES I/O failure, gives an empty map. It is
            // recorded as ES_EMPTY and the method returns without throwing.
            if (esData.isEmpty()) {
                logErrorAndRecordHistory(sku, new SearchSortException("ES_EMPTY", "ES查询数据为null"), flag);
                return;
            }

            // 2. 生成向量
            List<Float> vector = generateVector(sku, esData, config, flag);
            // An empty text field or a null service result gives an empty vector, which is
            // recorded as VECTOR_EMPTY.
            if (vector.isEmpty()) {
                logErrorAndRecordHistory(sku, new SearchSortException("VECTOR_EMPTY", "向量生成失败"), flag);
                return;
            }

            // 3. 写入向量库
            if (!CommTools.strIsEmpty(esVectorIndex)) {
                // 写入ES向量索引
                Boolean writeEsVectorRes = writeToEsVector(sku, esData, vector, config, esVectorIndex, flag);
                // Both writers record their own caught failures and return false. Only a true
                // result leads to the success update.
                if (Objects.equals(true, writeEsVectorRes)) {
                    handleOperationResult(sku, flag);
                }
            } else if (!CommTools.strIsEmpty(milvusIndex)) {
                // 写入Milvus向量索引
                Boolean writeMilvusRes = writeToMilvus(sku, esData, vector, config, milvusIndex, flag);
                if (Objects.equals(true, writeMilvusRes)) {
                    handleOperationResult(sku, flag);
                }
            }
        } catch (SearchSortException e) {
            // SearchSortException passes through unchanged so that its code and position survive
            // into buildErrorDetail.
            throw e; // 保持异常向上传递
        } catch (Exception e) {
            // Any other exception from the steps above is recorded here and not rethrown, so
            // processSku never sees it.
            logErrorAndRecordHistory(sku, e, flag);
            return;
        }
    }

    /**
     * 处理操作结果
     */
    private void handleOperationResult(StandSeAsyncSkusPo sku, Integer flag) {
        // 历史同步记录先把异步同步表状态更新为成功,再更新历史记录状态
        if (Objects.equals(2, flag)) {
            // After a successful retry the async row and the history row share one ID, so both
            // tables end up showing state 1.
            updateSyncStatus(sku.getAsyncSkuId(), 1, null, 1);
            updateSyncStatus(sku.getAsyncSkuId(), 1, null, flag);
        } else {
            // Flag 1 touches only the async row, and no history row is written on success.
            updateSyncStatus(sku.getAsyncSkuId(), 1, null, flag);
        }
    }

    /**
     * 统一处理异常记录
     */
    private void logErrorAndRecordHistory(StandSeAsyncSkusPo sku, Throwable e, Integer flag) {
        // 构建详细错误信息
        String errorMsg = buildErrorDetail(e);

        // On a first failure (flag 1), the async row moves to state 2 and a new history row with
        // the same ID is inserted, which dealSyncFailed can later find by SKU ID. On a retry
        // failure (flag 2), only the existing history row is updated, so no second history row is
        // added. Any other flag writes nothing.
        if (flag == 1) {
            // 更新异步记录为失败状态
            updateSyncStatus(sku.getAsyncSkuId(), 2, errorMsg, flag);

            // 插入历史错误记录
            asyncSkusHistoryMapper
                    .insert(insertInHistoryPo(sku.getAsyncSkuId(), sku.getSkuId(), sku.getSkuDealType(), errorMsg));
        } else if (flag == 2) {
            // 更新历史同步状态
            updateSyncStatus(sku.getAsyncSkuId(), 2, errorMsg, flag);
        }
    }

    /**
     * 构建错误详情
     */
    private String buildErrorDetail(Throwable e) {
        // SearchSortException carries its own code and position. An empty description is replaced
        // by a fixed placeholder.
        if (e instanceof SearchSortException) {
            SearchSortException ex = (SearchSortException) e;
            return String.format("[%s]%s | 位置:%s",
                    ex.getMsgCode(),
                    StringUtils.defaultIfEmpty(ex.getMsgDesc(),"无详细描述"),
                    ex.getStackDesc());
        }

        // 处理普通异常
        StackTraceElement[] stack = e.getStackTrace();
        String className = "";
        String methodName = "";
        int lineNumber = 0;
        if (stack.length > 0) {
            className = stack[0].getClassName();
            methodName = stack[0].getMethodName();
            lineNumber = stack[0].getLineNumber();
        }
        return String.format("[UNKNOWN_ERROR]%s | 位置:%s.%s():%d",
                e.getMessage(),
                className,
                methodName,
                lineNumber);
    }

    /**
     * Fetches only the non-vector fields from the SKU index, taking the first hit for the SKU ID.
     * A missing hit or an IOException gives an empty map.
     */
    private Map<String, Object> queryEsData(StandSeAsyncSkusPo sku, JSONObject config, Integer flag) {
        // 从ES查询数据
        try {
            // Vector fields are left out of the fetch list. For Milvus configs, manageCatalogList
            // is added so that the category columns can be filled.
            List<String> fields = buildQueryFields(config);
            //  需要查询的字段
            SearchRequest request = new SearchRequest();
            SearchSourceBuilder sourceBuilder = new SearchSourceBuilder();
            // Matches the record's SKU by the "sku_id" field and asks for at most one hit.
            sourceBuilder.query(QueryBuilders.termQuery("sku_id", sku.getSkuId()));
            // Only the listed fields are returned. The exclude list is null, so nothing further is
            // removed.
            sourceBuilder.fetchSource(fields.toArray(new String[0]), null);
            sourceBuilder.size(1);

            // The SKU index name is read from the cache on every call.
            String esSkuIndex = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
            request.indices(esSkuIndex);
            request.source(sourceBuilder);
            SearchResponse response = esClient.search(request, RequestOptions.DEFAULT);
            if (response.getHits().getHits().length > 0) {
                return response.getHits().getHits()[0].getSourceAsMap();
            }
        } catch (SearchSortException | IOException e) {
            // Only SearchSortException and IOException are caught here. Other runtime exceptions
            // reach handleAddOrUpdateOperation, which records them.
            log.error("{}{}{}", "9999", "ES查询失败！skuId={}", sku.getSkuId(), e);
        }
        return Collections.emptyMap();
    }

    /**
     * Finds the source text field by stripping "_emberdding" from the vector field name. A
     * dense_vector field "skuName_emberdding" reads its text from "skuName". For Milvus the name
     * comes from index_key and must end in that suffix.
     */
    private List<Float> generateVector(StandSeAsyncSkusPo sku, Map<String, Object> data, JSONObject config, Integer flag) {
        // 获取向量字段
        String vectorField = null;
        // The config's shape decides where the field name comes from. ES configs carry "mappings",
        // while Milvus configs carry "fields" plus "index_key".
        if (config.containsKey("mappings")) {
            // ES索引结构处理
            JSONObject mappings = config.getJSONObject("mappings");
            JSONObject properties = mappings.getJSONObject("properties");
            // 查找dense_vector类型的字段
            for (String fieldName : properties.keySet()) {
                JSONObject fieldConfig = properties.getJSONObject(fieldName);
                String fieldType = fieldConfig.getString("type");
                if ("dense_vector".equals(fieldType)) {
                    // Only the first dense_vector field in the mappings is used.
                    vectorField = fieldName.replace("_emberdding", "");
                    break;
                }
            }
        } else if (config.containsKey("fields")) {
            // Milvus索引结构处理
            String indexKey = config.getString("index_key");
            // An index_key without the suffix leaves vectorField null, so the text below is empty
            // and no vector is generated.
            if (indexKey != null && indexKey.endsWith("_emberdding")) {
                vectorField = indexKey.replace("_emberdding", "");
            }
        }

        // When no vector field was found, or the field is absent, the text is empty and no service
        // call is made.
        String text = Optional.ofNullable(data.get(vectorField))
                .map(Object::toString)
                .orElse("");

        // 调用向量生成服务
        if (!text.isEmpty()) {
            try {
                // 已部署渠道类型
                Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");

                // A single text is sent, so only the first returned vector is used.
                List<List<Float>> vectorList = searchAnalysisService.getVectorList(
                        Collections.singletonList(text), seChannelType);

                if (vectorList != null) {
                    return vectorList.get(0);
                }
            } catch (SearchSortException e) {
                // Only SearchSortException is caught here. Other exceptions from the service call
                // reach handleAddOrUpdateOperation.
                log.error("{}{}{}", "9999", "向量生成失败！skuId={}", sku.getSkuId(), e);
            }
        }
        return Collections.emptyList();
    }

    // 向量存储到Milvus
    private Boolean writeToMilvus(StandSeAsyncSkusPo sku, Map<String, Object> data,
                                  List<Float> vector, JSONObject config, String milvusIndex, Integer flag) {
        Boolean result = false;
        try {
            // The SKU ID is taken from the ES document rather than the sync record. It is used for
            // both the delete expression and the inserted skuId column.
            Long skuId = JSON.parseObject(data.get("skuId").toString(), Long.class);
            // 先执行根据skuId删除数据
            String deleteExpr = String.format("skuId in [%d]", skuId);
            // The SKU's old entity is deleted before the insert, so each sync replaces the entity
            // instead of adding another one beside it.
            R<MutationResult> deleteResult = milvusClient.delete(
                    DeleteParam.newBuilder()
                            .withCollectionName(milvusIndex)
                            .withExpr(deleteExpr)
                            .build());
            // 检查删除以前数据
            if (!deleteResult.getStatus().equals(R.Status.Success.getCode())) {
                // A failed delete is only logged, and the insert below still runs.
                log.error("{}{}{}", "9999", "Milvus删除旧数据失败!", deleteResult.getMessage());
            }

            // 构建插入字段
            List<InsertParam.Field> fields = new ArrayList<>();
            // Column names and order follow the config's "fields" array. A field missing from the
            // ES data gets a null value.
            JSONArray fieldConfigs = config.getJSONArray("fields");
            // Builds one column per configured field, each holding a single value, so one entity
            // is inserted. Fields ending in "_emberdding" receive the generated vector, and the
            // rest are taken from the ES document by the same name.
            fieldConfigs.forEach(f -> {
                JSONObject field = (JSONObject) f;
                String name = field.getString("name");
                // The vector column receives the whole float list as its single value.
                Object value = name.endsWith("_emberdding") ? vector : data.get(name);
                // 增量更新的字段值处理
                if ("skuId".equals(name)) {
                    // Replaces whatever the generic lookup found with the Long parsed above, so
                    // the column type matches the delete expression.
                    value = skuId;
                }
                if ("l3_category_id".equals(name)) {
                    // Entries are expected to hold manageCatalogLevel as an Integer together with
                    // manageCatalogId and manageCatalogName. For example, entries at levels 1, 2
                    // and 3 give the level-3 ID.
                    List<Map<String, Object>> catalogList = (List<Map<String, Object>>) data.get("manageCatalogList");
                    if (catalogList != null && !catalogList.isEmpty()) {
                        // The target level depends on how many catalog entries there are. Three
                        // entries use the level-3 entry and any other count uses level 2. For
                        // entries at levels 1 and 2, the level-2 ID is used. With no matching
                        // level the value becomes null.
                        int targetLevel = (catalogList.size() == 3) ? 3 : 2;
                        value = catalogList.stream()
                                .filter(catalog -> ((Integer) catalog.get("manageCatalogLevel")) == targetLevel)
                                .findFirst()
                                .map(catalog -> catalog.get("manageCatalogId"))
                                .orElse(null);
                    }
                }
                if ("l3_category_name".equals(name)) {
                    List<Map<String, Object>> catalogList = (List<Map<String, Object>>) data.get("manageCatalogList");
                    if (catalogList != null && !catalogList.isEmpty()) {
                        // Uses the same level rule as l3_category_id, so the name and the ID come
                        // from the same catalog entry.
                        int targetLevel = (catalogList.size() == 3) ? 3 : 2;

                        value = catalogList.stream()
                                .filter(catalog -> ((Integer) catalog.get("manageCatalogLevel")) == targetLevel)
                                .findFirst()
                                .map(catalog -> catalog.get("manageCatalogName"))
                                .orElse(null);
                    }
                }

                // Each value is wrapped in a one-element list, so every column has length 1 and
                // the insert adds one entity.
                fields.add(new InsertParam.Field(name, Collections.singletonList(value)));
            });

            InsertParam insertParam = InsertParam.newBuilder()
                    .withCollectionName(milvusIndex)
                    .withFields(fields)
                    .build();

            // Only a success status returns true. Any other status returns false, and the caller
            // then leaves the record's state unchanged.
            R<MutationResult> insertResult = milvusClient.insert(insertParam);
            // 检查插入结果
            if (insertResult.getStatus().equals(R.Status.Success.getCode())) {
                result = true;
            }
        } catch (SearchSortException e) {
            // A SearchSortException is recorded here before false is returned, so the caller does
            // not record it again.
            logErrorAndRecordHistory(sku, e, flag);
            log.error("{}{}{}", "9999", "Milvus插入数据失败!", e);
        }
        return result;
    }

    //  删除Milvus索引信息
    private Boolean handleDeleteOperation(StandSeAsyncSkusPo sku, String milvusIndex, Integer flag) {
        Boolean res = false;
        try {
            //  根据skuId删除索引信息
            String deleteExpr = String.format("skuId in [%d]", sku.getSkuId());
            R<MutationResult> result = milvusClient.delete(
                    DeleteParam.newBuilder()
                            .withCollectionName(milvusIndex)
                            .withExpr(deleteExpr)
                            .build());
            // A response is treated as done only when its status is success.
            if (result != null && result.getStatus().equals(R.Status.Success.getCode())) {
                res = true;
                log.info("Milvus删除结果: {}", result);
            }
        } catch (SearchSortException e) {
            // A caught failure is recorded here and false is returned, so handleDeleteOperation
            // neither marks success nor records the failure a second time.
            logErrorAndRecordHistory(sku, e, flag);
            log.error("{}{}{}", "9999", "Milvus删除索引信息失败", e);
        }
        return res;
    }

    /**
     * 写入ES向量索引
     */
    private Boolean writeToEsVector(StandSeAsyncSkusPo sku, Map<String, Object> data, List<Float> vector,
                                    JSONObject config, String esVectorIndex, Integer flag) {
        Boolean result = false;
        try {
            // 构建ES向量索引文档
            JSONObject esVectorDoc = new JSONObject();

            // 获取索引配置中的字段
            Map<String, Object> properties = (Map<String, Object>) ((Map<String, Object>) config.get("mappings")).get("properties");

            // 构建向量索引文档
            for (String fieldName : properties.keySet()) {
                // Vector fields take the generated vector. Other mapped fields are copied only
                // when the ES data has them, and absent ones are left out of the document instead
                // of being written as null.
                if (fieldName.endsWith("_emberdding")) {
                    // 向量字段直接使用生成的向量
                    esVectorDoc.put(fieldName, vector);
                } else if (data.containsKey(fieldName)) {
                    // 其他字段直接从数据中获取
                    esVectorDoc.put(fieldName, data.get(fieldName));
                }
            }

            // 先删除旧的向量索引数据
            DeleteByQueryRequest deleteRequest = new DeleteByQueryRequest(esVectorIndex);
            // Deleting by sku_id removes every earlier document for the SKU, including any stored
            // under another document ID. The new document then uses the sku_id value as its ID.
            deleteRequest.setQuery(QueryBuilders.termQuery("sku_id", data.get("sku_id")));
            esClient.deleteByQuery(deleteRequest, RequestOptions.DEFAULT);

            // 插入新向量索引数据
            IndexRequest indexRequest = new IndexRequest(esVectorIndex)
                    .id(data.get("sku_id").toString())
                    .source(esVectorDoc.toJSONString(), XContentType.JSON);

            // 执行插入操作
            esClient.index(indexRequest, RequestOptions.DEFAULT);
            // Reaching this line counts as success. Response contents are not checked.
            result = true;
            log.info("ES向量索引写入成功: skuId={}", data.get("sku_id"));
        } catch (SearchSortException | IOException e) {
            // IOException and SearchSortException are recorded here and false is returned. Other
            // exceptions reach the caller's general handler.
            logErrorAndRecordHistory(sku, e, flag);
            log.error("{}{}{}", "9999", "ES向量索引写入失败", e);
        }
        return result;
    }

    /**
     * 删除ES向量索引
     */
    private Boolean deleteFromEsVector(StandSeAsyncSkusPo sku, String esVectorIndex, Integer flag) {
        Boolean result = false;
        try {
            DeleteByQueryRequest deleteRequest = new DeleteByQueryRequest(esVectorIndex);
            // Matches on the sync record's SKU ID, not on a value read from ES, so deletes need no
            // ES lookup first.
            deleteRequest.setQuery(QueryBuilders.termQuery("sku_id", sku.getSkuId()));
            // True is returned even when no document matched, so a SKU that is already absent
            // still counts as deleted.
            esClient.deleteByQuery(deleteRequest, RequestOptions.DEFAULT);
            log.info("ES向量索引删除成功: skuId={}", sku.getSkuId());
            result = true;
        } catch (Exception e) {
            // Catches every exception, records it and returns false, so the catch in
            // handleDeleteOperation is not reached by errors from this call.
            logErrorAndRecordHistory(sku, e, flag);
            log.error("{}{}{}", "9999", "ES向量索引删除失败!", e);
        }
        return result;
    }

    /**
     * For ES configs, vector fields are excluded both by dense_vector type and by the
     * "_emberdding" suffix. For Milvus configs only the suffix is checked.
     */
    private List<String> buildQueryFields(JSONObject config) {
        // A config with neither "mappings" nor "fields" yields an empty list.
        List<String> fields = new ArrayList<>();
        if (config.containsKey("mappings")) {
            JSONObject mappings = config.getJSONObject("mappings");
            JSONObject properties = mappings.getJSONObject("properties");
            // For example, properties skuName (text) and skuName_emberdding (dense_vector) give
            // the list [skuName].
            fields = properties.keySet().stream()
                    .filter(fieldName -> {
                        JSONObject fieldConfig = properties.getJSONObject(fieldName);
                        String fieldType = fieldConfig.getString("type");
                        return !"dense_vector".equals(fieldType) && !fieldName.endsWith("_emberdding");
                    })
                    .collect(Collectors.toList());
        } else if (config.containsKey("fields")) {
            JSONArray fieldArray = config.getJSONArray("fields");
            // For example, fields skuId, skuName and skuName_emberdding give [skuId, skuName,
            // manageCatalogList] once the extra field is added below.
            fields = fieldArray.stream()
                    .map(f -> ((JSONObject) f).getString("name"))
                    .filter(name -> !name.endsWith("_emberdding"))
                    .collect(Collectors.toList());
            // 添加需要查询的特殊字段
            fields.add("manageCatalogList"); // 用于l3数据生成
        }
        return fields;
    }
    
    /**
     * 为商品自动提取和添加频用词
     * @param skuIds 商品ID集合
     */
    private void autoExtractAndAddFrequentWords(List<Long> skuIds) {
        // The whole body is wrapped so that no exception leaves this method and reaches
        // recordSkuChanges.
        try {
            log.info("开始为商品自动提取和添加频用词，商品数量: {}", skuIds.size());
            
            // 1. 获取品牌频用词类型ID
            SearchFrequentUsedWordsTypePO brandType = 
                searchFrequentUsedWordsTypeMapper.selectCheckIndexField("brand_name");
            // Both the brand_name and sku_name word types must exist. If either is missing the
            // method returns without extracting anything.
            if (brandType == null) {
                return;
            }
            
            // 2. 获取分词频用词类型ID
            SearchFrequentUsedWordsTypePO tokenType = 
                searchFrequentUsedWordsTypeMapper.selectCheckIndexField("sku_name");
            if (tokenType == null) {
                return;
            }
            
            // 3. 获取ES中商品索引配置
            String esSkuIndex = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
            if (StringUtils.isEmpty(esSkuIndex)) {
                return;
            }
            
            // 4. 查询已存在的频用词
            Set<String> existingWords = new HashSet<>();
            // Existing words are loaded once into a set, so every candidate is checked in memory
            // rather than with a query per word.
            List<String> existingWordsList = searchFrequentUsedWordsMapper.querFreWordList();
            existingWords.addAll(existingWordsList);
            
            // 5. 处理每个商品
            Set<String> newFrequentWords = new HashSet<>();
            // newFrequentWords tracks the words queued in this run. A word found in several SKUs,
            // or as both a brand and a token, is queued once, under the type it was first met as.
            // Within one SKU, brands are checked before tokens.
            List<SearchFrequentUsedWordsPO> wordsToInsert = new ArrayList<>();
            
            for (Long skuId : skuIds) {
                // A failure on one SKU is logged and the loop moves on to the next SKU.
                try {
                    // 从ES查询商品名称
                    String skuName = querySkuNameFromEs(skuId, esSkuIndex);
                    if (StringUtils.isEmpty(skuName)) {
                        continue;
                    }
                    
                    // 调用NLP服务提取品牌词和分词
                    Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
                    QueryRewriteResultBO queryRewriteResult = 
                        searchAnalysisService.queryRewrite(skuName, true, false, false, seChannelType);
                    
                    // A null rewrite result skips this SKU, and the loop goes on to the next one.
                    if (queryRewriteResult == null) {
                        continue;
                    }
                    
                    // 处理品牌词（NER中的HP类型）
                    if (queryRewriteResult.getNerEntities() != null) {
                        for (NerEntityBO entity : queryRewriteResult.getNerEntities()) {
                            // NER entities of type "HP" are treated as brand words. Their spans
                            // are trimmed but not passed through isInvalidToken.
                            if ("HP".equals(entity.getType()) && !StringUtils.isEmpty(entity.getSpan())) {
                                String brandName = entity.getSpan().trim();
                                // 检查是否已存在
                                if (!existingWords.contains(brandName) && !newFrequentWords.contains(brandName)) {
                                    newFrequentWords.add(brandName);
                                    
                                    // 创建频用词实体
                                    SearchFrequentUsedWordsPO wordPO = new SearchFrequentUsedWordsPO();
                                    // Each brand word gets an ID from the shared Sequence, the
                                    // brand_name type and status WORDS_STATE_1.
                                    Sequence sequence = Sequence.getInstance();
                                    wordPO.setId(sequence.nextId());
                                    wordPO.setfWord(brandName);
                                    wordPO.setTypeId(brandType.getTypeId());
                                    wordPO.setfStatus(Constants.WORDS_STATE_1);
                                    wordPO.setCreateTime(new Date());
                                    wordPO.setUpdateTime(new Date());
                                    wordsToInsert.add(wordPO);
                                }
                            }
                        }
                    }
                    
                    // 处理分词Token
                    if (queryRewriteResult.getTokens() != null && !queryRewriteResult.getTokens().isEmpty()) {
                        for (String token : queryRewriteResult.getTokens()) {
                            if (StringUtils.isEmpty(token)) {
                                continue;
                            }
                            
                            // 过滤掉停用词、数字、单字符等
                            String tokenWord = token.trim();
                            // Single-character tokens are dropped after trimming. For example, "手"
                            // is dropped, while "手机" is kept unless isInvalidToken rejects it.
                            if (tokenWord.length() <= 1 || isInvalidToken(tokenWord)) {
                                continue;
                            }
                            
                            // 检查是否已存在
                            if (!existingWords.contains(tokenWord) && !newFrequentWords.contains(tokenWord)) {
                                newFrequentWords.add(tokenWord);
                                
                                // 创建频用词实体
                                SearchFrequentUsedWordsPO wordPO = new SearchFrequentUsedWordsPO();
                                // Tokens get the same ID source and status as brand words, but
                                // carry the sku_name type.
                                Sequence sequence = Sequence.getInstance();
                                wordPO.setId(sequence.nextId());
                                wordPO.setfWord(tokenWord);
                                wordPO.setTypeId(tokenType.getTypeId());
                                wordPO.setfStatus(Constants.WORDS_STATE_1);
                                wordPO.setCreateTime(new Date());
                                wordPO.setUpdateTime(new Date());
                                wordsToInsert.add(wordPO);
                            }
                        }
                    }
                    
                } catch (Exception e) {
                    log.error("处理商品 {} 的频用词提取时发生错误: {}", skuId, e.getMessage(), e);
                    // 继续处理其他商品，不中断整个流程
                }
            }
            
            // 6. 批量插入新的频用词
            if (!wordsToInsert.isEmpty()) {
                // All new words go in one batch insert at the end. A failure here is caught by the
                // outer handler and only logged.
                searchFrequentUsedWordsMapper.batchInsert(wordsToInsert);
                log.info("成功添加 {} 个新的频用词", wordsToInsert.size());
            } else {
                log.info("未发现新的频用词");
            }
            
        } catch (Exception e) {
            log.error("自动提取频用词过程中发生错误: {}", e.getMessage(), e);
            // 不抛出异常，不影响主流程
        }
    }
    
    /**
     * 检查是否为无效token（纯数字、纯英文、停用词）
     * @param token 分词token
     * @return true-无效token，false-有效token
     */
    private boolean isInvalidToken(String token) {
        // 过滤纯数字
        if (token.matches("\\d+")) {
            // Digits only. For example, "128" is invalid, while "128G" matches neither this
            // pattern nor the next one.
            return true;
        }
        
        // 过滤纯英文
        if (token.matches("[a-zA-Z]+")) {
            // ASCII letters only. For example, "USB" is invalid, while "USB接口" passes both
            // patterns.
            return true;
        }
        
        // 过滤常见停用词
        Set<String> stopWords = new HashSet<>();
        stopWords.add("的");
        stopWords.add("是");
        stopWords.add("和");
        stopWords.add("或");
        stopWords.add("与");
        stopWords.add("及");
        stopWords.add("等");
        stopWords.add("了");
        stopWords.add("在");
        stopWords.add("有");
        stopWords.add("个");
        stopWords.add("一");
        stopWords.add("二");
        stopWords.add("三");
        stopWords.add("四");
        stopWords.add("五");
        stopWords.add("六");
        stopWords.add("七");
        stopWords.add("八");
        stopWords.add("九");
        stopWords.add("十");
        
        // Matches the whole token exactly, so "十分" is not treated as a stop word even though it
        // begins with "十".
        return stopWords.contains(token);
    }
    
    /**
     * 从ES查询商品名称
     * @param skuId 商品ID
     * @param esSkuIndex ES索引名称
     * @return 商品名称，查询失败返回null
     */
    private String querySkuNameFromEs(Long skuId, String esSkuIndex) {
        try {
            // Searches the given SKU index by the "skuId" field and fetches only skuName, taking
            // at most one hit.
            SearchRequest request = new SearchRequest(new String[]{esSkuIndex});
            SearchSourceBuilder sourceBuilder = new SearchSourceBuilder();
            sourceBuilder.query(QueryBuilders.termQuery("skuId", skuId));
            sourceBuilder.fetchSource(new String[]{"skuName"}, null);
            sourceBuilder.size(1);
            request.source(sourceBuilder);
            
            SearchResponse response = esClient.search(request, RequestOptions.DEFAULT);
            if (response.getHits().getHits().length > 0) {
                Map<String, Object> source = response.getHits().getHits()[0].getSourceAsMap();
                Object skuName = source.get("skuName");
                // A hit without skuName gives null, the same result as no hit or an IOException.
                // The caller skips the SKU in all three cases.
                return skuName != null ? skuName.toString() : null;
            }
        } catch (IOException e) {
            log.error("从ES查询商品名称失败，skuId: {}, error: {}", skuId, e.getMessage(), e);
        }
        return null;
    }
}
