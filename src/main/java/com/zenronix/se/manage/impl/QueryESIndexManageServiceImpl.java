/*
 * Manages search indexes whose records live in database tables and whose data lives in
 * Elasticsearch (types 2 and 3) or Milvus (type 5). Listing and detail reads page or fetch
 * database rows, then fill in live document counts, state and mappings through getIndexDetail or
 * MilvusUtil. Adding and deleting change database rows and the remote index inside one
 * transaction, so a failed remote call undoes the row changes. Starting and stopping flip the
 * row's flag and tell CacheUpdateService which index is active for the type. Add, edit, delete,
 * start and stop each end by inserting an operation log row with its own operation code.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.bo.EsIndexDetailBO;
import com.zenronix.se.base.bo.IndexTypeBO;
import com.zenronix.se.base.bo.MilvusIndexDetailBO;
import com.zenronix.se.base.bo.QueryESIndexManageBO;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.po.EsIndex;
import com.zenronix.se.base.dao.po.EsIndexTemplate;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.QueryESIndexManageService;
import com.zenronix.se.manage.bo.AddEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateRspBO;
import com.zenronix.se.manage.bo.IndexDetailRespBO;
import com.zenronix.se.manage.bo.IndexInfoReqBO;
import com.zenronix.se.manage.bo.QueryESIndexManageReqBO;
import com.zenronix.se.manage.bo.QueryESIndexManageRspBO;
import com.zenronix.se.manage.bo.QueryIndexTypeRspBO;
import com.zenronix.se.manage.bo.QueryThemeModelByThemeIdRspBO;
import com.zenronix.se.manage.constants.CONST;
import com.zenronix.se.manage.dao.EsIndexModelDao;
import com.zenronix.se.manage.dao.EsSyncRecordMapper;
import com.zenronix.se.manage.dao.po.EsIndexLogPO;
import com.zenronix.se.manage.dao.po.EsIndexModel;
import com.zenronix.se.manage.util.CodeUtil;
import com.zenronix.se.manage.util.MilvusUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.admin.cluster.health.ClusterHealthRequest;
import org.elasticsearch.action.admin.cluster.health.ClusterHealthResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.core.CountRequest;
import org.elasticsearch.client.core.CountResponse;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.client.indices.GetIndexResponse;
import org.elasticsearch.cluster.metadata.MappingMetadata;
import org.elasticsearch.common.settings.Settings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 查询ES索引管理服务
 */
@Service
public class QueryESIndexManageServiceImpl implements QueryESIndexManageService {
    private static final Logger log = LoggerFactory.getLogger(QueryESIndexManageServiceImpl.class);

    /**
     * Index rows: paged listing, lookup by name and channel, selective updates keyed by name, and
     * the started-count queries that guard startEsIndex.
     */
    @Autowired
    private EsIndexMapper esIndexMapper;

    /**
     * Index templates, one per type and channel; read by queryIndexTemplateByType and overwritten
     * by both addEsIndex and createESIndexTemplate.
     */
    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;

    /**
     * Only queryIndexModel reads this, returning the whole model list.
     */
    @Autowired
    private EsIndexModelDao esIndexModelDao;

    /**
     * Holds the operation log written after each index change, and the sync records removed
     * together with an index.
     */
    @Autowired
    private EsSyncRecordMapper esSyncRecordMapper;

    /**
     * Receives, on start and on stop, the type together with its active index name, or null when
     * the type has none.
     */
    @Autowired
    private CacheUpdateService cacheUpdateService;

    /**
     * Used to create and delete Elasticsearch indexes; reads go through the client below instead.
     */
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Autowired
    private CacheClient cacheClient;

    /**
     * Only getIndexDetail uses this client, for the get-index, count and cluster-health requests.
     */
    @Qualifier("restHighLevelClient")
    @Autowired
    private RestHighLevelClient client;

    /**
     * 查询索引管理列表
     */
    @Override
    public QueryESIndexManageRspBO queryESIndexManageList(QueryESIndexManageReqBO reqBO) throws ZTBusinessException {
        // 分页参数补充
        if (reqBO.getPageNo() < 1) {
            // Any pageNo below 1, such as 0 or -3, becomes 1, so the PageHelper offset (pageNo -
            // 1) * pageSize is never negative.
            reqBO.setPageNo(1);
        }
        if (reqBO.getPageSize() < 1) {
            // A missing or negative size falls back to 10 rows per page.
            reqBO.setPageSize(10);
        }

        // 入参
        log.info("入参:{}", reqBO.toString());

        // 出参
        QueryESIndexManageRspBO rspBO = new QueryESIndexManageRspBO();
        // PageHelper paginates only the next MyBatis query on this thread, so this call must stay
        // directly before queryEsIndexList; any other mapper call placed between them would be
        // paged instead.
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());

        // Only these five request fields become filters; mark is passed to the mapper as a
        // separate argument.
        EsIndex po = new EsIndex();
        po.setFlag(reqBO.getFlag());
        po.setSyncStatus(reqBO.getSyncStatus());
        po.setIndexSName(reqBO.getIndexSName());
        po.setiType(reqBO.getIType());
        po.setSeChannelType(reqBO.getSeChannelType());

        List<QueryESIndexManageBO> rspList;
        try {
            // Because startPage came just before, the returned list is a PageHelper page that also
            // carries the total row count read by PageInfo below.
            rspList = esIndexMapper.queryEsIndexList(po, reqBO.getMark());
        } catch (Exception e) {
            // The cause is logged here; the caller only receives the generic message.
            log.error("queryESIndexManageList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        // Only types 2 and 3 (Elasticsearch) and type 5 (Milvus) are enriched with live details;
        // other types keep their database values. Each Elasticsearch row costs three remote calls
        // (get index, count, health), and an IOException in getIndexDetail aborts the whole
        // listing.
        rspList.forEach(queryESIndexManageBO -> {
            // Objects.equals avoids unboxing, so a row whose type is null skips both enrichment
            // branches and keeps its database values.
            if (Objects.equals(queryESIndexManageBO.getIType(),ToOdpsCommConstant.esType.TYPE_3)
                    ||Objects.equals(queryESIndexManageBO.getIType(),ToOdpsCommConstant.esType.TYPE_2)){
                EsIndexDetailBO esIndexDetailBO = getIndexDetail(queryESIndexManageBO.getIndexSName());
                queryESIndexManageBO.setEsDetail(esIndexDetailBO);
                // Count and state are copied up from the detail so the list row shows them
                // directly, while the full detail stays in esDetail.
                queryESIndexManageBO.setDocCount(esIndexDetailBO.getDocCount());
                queryESIndexManageBO.setState(esIndexDetailBO.getState());
            }
            if (Objects.equals(queryESIndexManageBO.getIType(),ToOdpsCommConstant.esType.TYPE_5)){
                MilvusIndexDetailBO collectionDetail = MilvusUtil.getCollectionDetail(queryESIndexManageBO.getIndexSName());
                queryESIndexManageBO.setMilvusDetail(collectionDetail);
                // The Milvus count is converted to a Long so both engines fill the same docCount
                // field.
                queryESIndexManageBO.setDocCount(Long.valueOf(collectionDetail.getCount()));
                queryESIndexManageBO.setState(collectionDetail.getState());
            }

        });
        // The query itself keeps only the types of the mark (0 全文检索: 1、2、4, 1 向量检索: 1、3、5),
        // so the paged result carries the total and page count of those types.
        PageInfo<QueryESIndexManageBO> pageInfo = new PageInfo<QueryESIndexManageBO>(rspList);

        // The rows are the same list objects that were enriched above.
        rspBO.setRows(rspList);
        rspBO.setPageNo(reqBO.getPageNo());
        // Example: 23 matching rows with pageSize 10 give recordsTotal 23 (the long total cast to
        // int) and total 3, the page count.
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());

        return rspBO;
    }

    /**
     * 新增索引
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("新增索引入参:{}", reqBO.toString());

        // 参数校验
        checkParams(reqBO);

        // Every failure inside this block, including the "already exists" check, is rethrown as
        // the same generic message. With rollbackFor = Exception the inserts above are rolled back
        // when the remote index creation fails.
        try {
            // 提前判断索引是否已存在，存在则抛异常
            EsIndex esIndex = esIndexMapper.selectByPrimaryKey(reqBO.getIndexSName(), reqBO.getSeChannelType());
            // The duplicate check uses name and channel together, so the same name under a
            // different channel passes it.
            if (esIndex != null) {
                throw new ZTBusinessException("索引已存在！");
            }

            //索引管理插入数据
            EsIndex esIndexPO = new EsIndex();
            esIndexPO.setIndexSName(reqBO.getIndexSName());
            esIndexPO.setIndexCName(reqBO.getIndexCName());
            esIndexPO.setiType(reqBO.getIType());
            esIndexPO.setThemeId(reqBO.getThemeId());
            esIndexPO.setmId(reqBO.getMId());
            esIndexPO.setRemark(reqBO.getRemark());
            // A new index always starts stopped and marked as only created; it is started later
            // through startEsIndex.
            esIndexPO.setFlag(CONST.ES_INDEX_FLAG_STOP);
            esIndexPO.setCreateTime(new Date());
            esIndexPO.setUpdateTime(new Date());
            esIndexPO.setSyncStatus(CONST.ES_INDEX_ONLY_CREATE);
            esIndexPO.setSeChannelType(reqBO.getSeChannelType());
            // The generated id fills the row's id column, while every lookup in this class goes by
            // index name.
            esIndexPO.setId(CodeUtil.generateTableCode());
            // Selective insert writes only the fields set above; any field left null stays at its
            // column default.
            esIndexMapper.insertSelective(esIndexPO);

            //按类型更新索引模板
            EsIndexTemplate templatePO = new EsIndexTemplate();
            // The template row is chosen by type and channel; the submitted config is captured
            // here before any rewrite below.
            templatePO.settType(reqBO.getIType());
            templatePO.setIndexConfig(reqBO.getIndexConfig());
            templatePO.setUpdateTime(new Date());
            templatePO.setSeChannelType(reqBO.getSeChannelType());
            // The template is shared per type and channel, so the submitted config overwrites the
            // template that the next index of this type will be offered.
            esIndexTemplateMapper.updateByTTypeSelective(templatePO);
            //如果是向量索引,那么需要milvus创建索引,否者es创建索引
            if (reqBO.getIType() == ToOdpsCommConstant.esType.TYPE_5.byteValue()) {
                // Milvus receives the config exactly as submitted, without synonym or analysis
                // handling. A null result fails the unboxing, is caught below, and also ends in
                // the generic failure.
                Boolean isMiSuccess = MilvusUtil.createCollect(reqBO.getIndexConfig(), reqBO.getIndexSName());
                if (!isMiSuccess) {
                    throw new ZTBusinessException("新增索引失败！");
                }
            } else {
                //es索引创建
                if (reqBO.getOpenSynonym() == 1 && reqBO.getSynonymsPath() != null) {
                    // With synonyms on, the ${url} placeholder is replaced by the synonyms path,
                    // and an empty config becomes "".
                    reqBO.setIndexConfig(StringUtils.isEmpty(reqBO.getIndexConfig()) ? "" : reqBO.getIndexConfig().replace("${url}", reqBO.getSynonymsPath()));
                } else {
                    // Without synonyms, the analysis block under settings.index is removed before
                    // creation. The config must contain a settings.index object; if it does not,
                    // the cast or lookup throws and the add reports failure.
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode root = mapper.readTree(reqBO.getIndexConfig());
                    ((ObjectNode) root.get("settings").get("index")).remove("analysis");
                    // Example:
                    // {"settings":{"index":{"number_of_shards":1,"analysis":{...}}},"mappings":{...}}
                    // becomes {"settings":{"index":{"number_of_shards":1}},"mappings":{...}}; the
                    // original formatting and whitespace are not kept.
                    String cleanedJson = mapper.writeValueAsString(root);
                    // The request is rewritten in place after the template update, so the stored
                    // template keeps the config with its analysis block and ${url} placeholder,
                    // and only the remote index gets the rewritten form.
                    reqBO.setIndexConfig(cleanedJson);
                }
                Boolean isSuccess = elasticsearchUtil.createIndex(reqBO.getIndexSName(), reqBO.getIndexConfig());
                // A false result throws, which rolls back both the inserted index row and the
                // template update.
                if (!isSuccess) {
                    throw new ZTBusinessException("新增索引失败！");
                }

            }

            //索引操作日志记录
            EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_0, new Date(), reqBO.getUserId(), reqBO.getUsername());
            // The operation log is written last, so it is recorded only after the index exists
            // remotely.
            esSyncRecordMapper.insertEsIndexLogSelective(logPO);
        } catch (Exception e) {
            // The cause goes to standard error only and is not attached to the thrown exception.
            e.printStackTrace();
            throw new ZTBusinessException("新增索引失败");
        }
    }

    /**
     * 编辑索引
     */
    @Override
    public void updateEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("编辑索引入参:{}", reqBO.toString());

        // The name is the only required field; with a selective update, other fields left null
        // keep their stored values.
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("参数未传递,编辑失败");
        }

        // Type and flag are never copied, so editing cannot change an index's type or its started
        // state.
        EsIndex po = new EsIndex();
        po.setIndexSName(reqBO.getIndexSName());
        po.setIndexCName(reqBO.getIndexCName());
        po.setThemeId(reqBO.getThemeId());
        po.setmId(reqBO.getMId());
        po.setRemark(reqBO.getRemark());
        po.setUpdateTime(new Date());
        po.setSeChannelType(reqBO.getSeChannelType());
        // onlyCreate is unboxed and must be non-null. When it is false, the selective update
        // leaves syncStatus unchanged.
        if (reqBO.getOnlyCreate()) {
            po.setSyncStatus(CONST.ES_INDEX_ONLY_CREATE);
        }

        try {
            // This method has no @Transactional of its own, so if the log insert after the try
            // fails, the row update stays.
            esIndexMapper.updateByPrimaryKeySelective(po);
        } catch (Exception e) {
            log.error("updateEsIndex========>编辑索引失败", e);
            throw new ZTBusinessException("编辑索引失败");
        }
        //索引操作日志记录
        EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_3, new Date(), reqBO.getUserId(), reqBO.getUsername());
        // This log insert sits outside the try, so its exceptions reach the caller unwrapped.
        esSyncRecordMapper.insertEsIndexLogSelective(logPO);
    }

    /**
     * 索引删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("入参:{}", reqBO.toString());

        // Both the row and the remote index are found by name alone; the channel plays no part in
        // deletion.
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("参数为传递,删除索引失败!");
        }

        try {
            // Database rows are deleted before the remote index. If the remote delete fails, the
            // thrown exception rolls these deletes back through the transaction.
            esIndexMapper.deleteByPrimaryKey(reqBO.getIndexSName());
            // The index's sync records go with it, inside the same transaction as the row delete.
            esSyncRecordMapper.deleteByIndexSName(reqBO.getIndexSName());
            // If the index was only created, no remote deletion is attempted and only the database
            // records are removed.
            if (!reqBO.getOnlyCreate()) {
                // The type is unboxed and must be non-null. Type 5 removes a Milvus collection;
                // every other type removes an Elasticsearch index.
                if (reqBO.getIType() == ToOdpsCommConstant.esType.TYPE_5.byteValue()) {
                    Boolean isMiSuccess = MilvusUtil.delCollect(reqBO.getIndexSName());
                    if (!isMiSuccess) {
                        throw new ZTBusinessException("删除索引失败！");
                    }
                } else {
                    Boolean isSuccess = elasticsearchUtil.delIndex(reqBO.getIndexSName());
                    if (!isSuccess) {
                        throw new ZTBusinessException("删除索引失败！");
                    }

                }
            }


        } catch (Exception e) {
            // Any failure, including a false or null result from the remote delete, surfaces as
            // this one message after rollback.
            log.error("deleteEsIndex========>删除索引失败", e);
            throw new ZTBusinessException("删除索引失败");
        }
        //索引操作日志记录
        EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_9, new Date(), reqBO.getUserId(), reqBO.getUsername());
        // The log insert still runs inside the transaction: if it fails, the row deletes roll
        // back, but the remote index is already gone.
        esSyncRecordMapper.insertEsIndexLogSelective(logPO);
    }

    /**
     * 索引启用
     */
    @Override
    public void startEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("入参:{}", reqBO.toString());

        // The type must be non-null because toString is called on it.
        if (StringUtils.isEmpty(reqBO.getIType().toString())) {
            throw new ZTBusinessException("参数未传递,操作失败!");
        }
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("参数未传递,操作失败!");
        }

        // The count query is filtered by type only, so an index started under another channel
        // still blocks this one.
        EsIndex queryNum = new EsIndex();
        queryNum.setiType(reqBO.getIType());
        // At most one index per type may be started at a time.
        QueryESIndexManageBO bo = esIndexMapper.queryIndexStartNumByType(queryNum);
        // The mapper must return a row; startNum counts the indexes of this type that are already
        // started.
        if (bo.getStartNum() > 0) {
            throw new ZTBusinessException("此类索引下有已经启用的索引,启用失败");
        }
        //如果是向量索引,还需要判断是否已有向量索引被启用
        if (reqBO.getIType().toString().equals("3") || reqBO.getIType().toString().equals("5")) {
            QueryESIndexManageBO withBO = esIndexMapper.queryIndexStartTypeWithMilOrEs();
            if (withBO.getStartNum()>0){
                throw new ZTBusinessException("已经有向量索引被启用,启用失败");
            }
        }

        // Only name and flag are set, so the selective update changes nothing but the started
        // flag.
        EsIndex po = new EsIndex();
        po.setIndexSName(reqBO.getIndexSName());
        po.setFlag(CONST.ES_INDEX_FLAG_START);
        try {
            // The flag update and the cache sync share one try; if the sync throws, the flag is
            // already saved, since no transaction wraps this method.
            esIndexMapper.updateByPrimaryKeySelective(po);
            // The cache is told which index is now active for this type. If the cache sync throws,
            // the error is reported as a failed start.
            cacheUpdateService.syncESIndex(reqBO.getIType(), reqBO.getIndexSName());
        } catch (Exception e) {
            // The log message and the thrown message hide which of the two steps failed.
            log.error("startEsIndex========>索引启用失败", e);
            throw new ZTBusinessException("索引启用失败");
        }
        //索引操作日志记录
        EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_1, new Date(), reqBO.getUserId(), reqBO.getUsername());
        // The start is logged only after both the flag update and the cache sync succeeded.
        esSyncRecordMapper.insertEsIndexLogSelective(logPO);
    }

    /**
     * 索引停用
     */
    @Override
    public void stopEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("入参:{}", reqBO.toString());

        if (StringUtils.isEmpty(reqBO.getIType().toString())) {
            throw new ZTBusinessException("参数未传递,操作失败!");
        }
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("参数未传递,操作失败!");
        }
        // The index is not checked to be started first; stopping an already stopped index still
        // clears the cache entry for its type.
        EsIndex po = new EsIndex();
        po.setFlag(CONST.ES_INDEX_FLAG_STOP);
        po.setIndexSName(reqBO.getIndexSName());
        try {
            // Like start, this update is keyed by name alone.
            esIndexMapper.updateByPrimaryKeySelective(po);
            // No index name is passed, because after stopping, the one-started-per-type rule
            // leaves this type with no active index.
            cacheUpdateService.syncESIndex(reqBO.getIType(), null);
        } catch (Exception e) {
            log.error("startEsIndex========>索引停用失败", e);
            throw new ZTBusinessException("索引停用失败");
        }
        //索引操作日志记录
        EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_2, new Date(), reqBO.getUserId(), reqBO.getUsername());
        // The stop is logged only after both steps succeeded.
        esSyncRecordMapper.insertEsIndexLogSelective(logPO);
    }

    /**
     * 根据类型查询索引模板
     */
    @Override
    public ESIndexTemplateRspBO queryIndexTemplateByType(ESIndexTemplateReqBO reqBO) throws ZTBusinessException {

        // 入参
        log.info("入参:{}", reqBO.toString());
        // The response is built before validation so a missing template can still return an empty
        // response.
        ESIndexTemplateRspBO rspBO = new ESIndexTemplateRspBO();
        //参数校验
        if(reqBO.getTType() == null ){
            throw new ZTBusinessException("参数未传递查询失败");
        }
        // The channel may be null; it is passed to the mapper as given.
        EsIndexTemplate bo = esIndexTemplateMapper.selectBytType(reqBO.getTType(),reqBO.getSeChannelType());
        // If no template exists for the type and channel, the response comes back with no config
        // and no error.
        if (bo != null) {
            rspBO.setIndexConfig(bo.getIndexConfig());
        }
        return rspBO;
    }

    @Override
    public QueryThemeModelByThemeIdRspBO queryIndexModel() throws ZTBusinessException {
        QueryThemeModelByThemeIdRspBO rspBO = new QueryThemeModelByThemeIdRspBO();
        // The whole model list is returned, without filtering or paging.
        List<EsIndexModel> boList = esIndexModelDao.selectModelList();
        rspBO.setBoList(boList);
        return rspBO;
    }

    /**
     * 创建索引配置模板
     */
    @Override
    public void createESIndexTemplate(ESIndexTemplateReqBO reqBO) throws ZTBusinessException {
        // 入参
        log.info("入参:{}", reqBO.toString());

        //参数判断
        if (reqBO.getTId() == null) {
            // Both the template id and a non-empty config are required.
            throw new ZTBusinessException("参数未传递创建失败");
        }
        if (StringUtils.isEmpty(reqBO.getIndexConfig())) {
            throw new ZTBusinessException("参数未传递创建失败");
        }

        //入库
        EsIndexTemplate po = new EsIndexTemplate();
        // Despite the method's purpose, this only updates an existing template row selected by
        // tId; no new row is inserted.
        po.settId(reqBO.getTId());
        po.setIndexConfig(reqBO.getIndexConfig());
        // Saving marks the template as executed.
        po.settStatus(CONST.ES_INDEX_TEMPLATE_EXECUTED);
        po.setUpdateTime(new Date());
        po.setSeChannelType(reqBO.getSeChannelType());
        try {
            // The affected-row count is ignored, so an unknown tId finishes without error.
            esIndexTemplateMapper.updateByPrimaryKeySelective(po);
        } catch (Exception e) {
            log.error("createESIndexTemplate========>索引模板创建失败", e);
            throw new ZTBusinessException("索引模板创建失败");
        }

    }

    /**
     * 查询索引类型
     * @throws ZTBusinessException
     */
    public QueryIndexTypeRspBO queryIndexType(QueryESIndexManageReqBO reqBO) throws ZTBusinessException{

        QueryIndexTypeRspBO rsp = new QueryIndexTypeRspBO();
        // Starting from an empty list means a mark other than 0 or 1 returns no types.
        List<IndexTypeBO> indexTypeBOList = new ArrayList<>();
        // The mark is unboxed and must be non-null; 0 reads the full-text types, 1 the vector
        // types.
        if (reqBO.getMark()==0) {
            indexTypeBOList = esIndexTemplateMapper.queryESIndexType(reqBO.getSeChannelType());
        }else if (reqBO.getMark()==1){
            indexTypeBOList = esIndexTemplateMapper.queryVectorIndexType(reqBO.getSeChannelType());
        }
        // When the mapper finds nothing, the type list on the response is left unset. Otherwise
        // value 1 is removed, e.g. values 1, 3 and 5 become 3 and 5.
        if (indexTypeBOList.size() > 0) {
            //过滤掉类型1
            indexTypeBOList =  indexTypeBOList.stream().filter(item -> item.getValue() != 1).collect(Collectors.toList());
            rsp.setIndexTypeList(indexTypeBOList);
        }

        return  rsp;
    }

    @Override
    public IndexDetailRespBO getIndexInfo(IndexInfoReqBO reqBO){
        // The lookup uses name and channel; a missing row stops here with an error instead of
        // returning an empty detail.
        EsIndex esIndex = esIndexMapper.selectByPrimaryKey(reqBO.getIndexSName(), reqBO.getSeChannelType());
        if (esIndex==null){
            throw new ZTBusinessException("索引不存在");
        }
        //构建返回结果
        IndexDetailRespBO respBO = new IndexDetailRespBO();
        // The names always come from the database row, whatever the type.
        respBO.setIndexSName(esIndex.getIndexSName());
        respBO.setIndexCName(esIndex.getIndexCName());
        //如果是向量索引,则获取向量索引详情
        if (Objects.equals(esIndex.getiType(),ToOdpsCommConstant.esType.TYPE_5)) {
            // The collection is found by the requested name, which matched the stored row above.
            MilvusIndexDetailBO milvusIndexDetailBO = MilvusUtil.getCollectionDetail(reqBO.getIndexSName());
            respBO.setDocCount(Long.valueOf(milvusIndexDetailBO.getCount()));
            respBO.setShardsNum(milvusIndexDetailBO.getShardsNum());
            respBO.setState(milvusIndexDetailBO.getState());
            // Milvus fields are serialised with fastjson so both engines return vectorFields as a
            // JSON string.
            respBO.setVectorFields(JSON.toJSONString(milvusIndexDetailBO.getFields()));
        } else if (Objects.equals(esIndex.getiType(), ToOdpsCommConstant.esType.TYPE_3)
                || Objects.equals(esIndex.getiType(), ToOdpsCommConstant.esType.TYPE_2))
        {
            //如果是es索引或者混合向量索引,则获取es索引详情
            EsIndexDetailBO esIndexDetailBO = getIndexDetail(reqBO.getIndexSName());
            // Each Elasticsearch detail call costs three remote requests; an IOException becomes a
            // business exception.
            respBO.setDocCount(esIndexDetailBO.getDocCount());
            // shardsNum is the primary shard count read from the index settings, or 0 when that
            // setting is absent.
            respBO.setShardsNum(esIndexDetailBO.getShardsTotal());
            respBO.setState(esIndexDetailBO.getState());
            respBO.setMappings(esIndexDetailBO.getMappings());
            respBO.setSettings(esIndexDetailBO.getSettings());
            respBO.setVectorFields(esIndexDetailBO.getVectorFields());
        }

        // Types other than 2, 3 and 5 return only the two names.
        return respBO;
    }

    /**
     * Only the names, type and channel are required; the type and channel are converted with
     * toString, so they must be non-null.
     */
    public void checkParams(AddEsIndexReqBO reqBO) {
        // Checks run in order and the first failing one throws; all four failures share the same
        // message.
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("参数未传递新增失败");
        }
        if (StringUtils.isEmpty(reqBO.getIndexCName())) {
            throw new ZTBusinessException("参数未传递新增失败");
        } else if (StringUtils.isEmpty(reqBO.getIType().toString())) {
            throw new ZTBusinessException("参数未传递新增失败");
        } else if (StringUtils.isEmpty(reqBO.getSeChannelType().toString())) {
            throw new ZTBusinessException("参数未传递新增失败");
        }
    }


    /**
     * 获取ES索引详细信息
     * @param indexSName 索引名称
     * @return EsIndexDetailBO 索引详细信息对象
     * @throws ZTBusinessException 获取信息失败时抛出异常
     */
    private EsIndexDetailBO getIndexDetail(String indexSName) {
        // Runs in turn a get-index, a count and a cluster-health request; each one that fails with
        // IOException ends the whole call.
        try {
            // 创建获取索引信息请求
            GetIndexRequest request = new GetIndexRequest(indexSName);
            // 发送请求获取索引信息
            GetIndexResponse response = client.indices().get(request, RequestOptions.DEFAULT);

            // Fields whose source is missing stay unset; for example shardsTotal is never set when
            // there are no settings.
            EsIndexDetailBO detail = new EsIndexDetailBO();

            // 1. 获取 Mapping 信息
            // 检查 Mapping 信息是否存在
            if (response.getMappings() != null && response.getMappings().containsKey(response.getIndices()[0])) {
                // 获取索引的 Mapping 信息
                MappingMetadata mapping = response.getMappings().get(response.getIndices()[0]);
                // 将 Mapping 信息转换为 JSON 格式存入对象
                detail.setMappings(JSON.toJSONString(mapping.sourceAsMap()));

            } else {
                // 如果没有 Mapping 信息，设置为 null
                detail.setMappings(null);
            }

            // 2. 获取 Settings 信息
            // 检查 Settings 信息是否存在
            if (response.getSettings() != null && response.getSettings().containsKey(response.getIndices()[0])) {
                // 获取索引的 Settings 信息
                Settings settings = response.getSettings().get(response.getIndices()[0]);
                // 将 Settings 信息转换为逗号分隔的字符串存入对象
                detail.setSettings(settings.toDelimitedString(','));
                // 从 Settings 中获取主分片数量配置
                String shardsStr = settings.get("index.number_of_shards");
                 // 如果配置存在，解析为整数并设置到对象中
                if (shardsStr != null) {
                    // Example: a setting of "5" gives shardsTotal 5; the value is parsed without a
                    // range check.
                    Integer shardsTotal = Integer.parseInt(shardsStr);
                    detail.setShardsTotal(shardsTotal);
                } else {
                    // 如果配置不存在，设置默认值 0
                    detail.setShardsTotal(0);
                }

            } else {
                // 如果没有 Settings 信息，设置为 null
                detail.setSettings(null);
            }


            // 3. 获取文档总数 (docCount)
            CountRequest countRequest = new CountRequest(indexSName);
            // A count request with no query counts every document in the index.
            CountResponse countResponse = client.count(countRequest, RequestOptions.DEFAULT);
            if (countResponse != null) {
                detail.setDocCount(countResponse.getCount());
            } else {
                detail.setDocCount(0L);
            }

            // 4. 获取索引状态
            ClusterHealthRequest healthRequest = new ClusterHealthRequest(indexSName);
            // The health request is scoped to this index, so the state is its own health status as
            // the enum name, such as GREEN or YELLOW.
            ClusterHealthResponse healthResponse = client.cluster().health(healthRequest, RequestOptions.DEFAULT);
            detail.setState(healthResponse.getStatus().toString());

            // 5. 统计 type 为 dense_vector 的字段数量
            int vectorFieldCount = 0;
            // Each entry holds a vector field's name and dims.
            List<Map<String, Object>> vectorFields = new ArrayList<>();
            // 检查 Mapping 信息中是否包含向量字段信息
            if (response.getMappings() != null) {
                // This reads the same mapping as step 1, keyed by the first concrete index name
                // the response lists.
                MappingMetadata mapping = response.getMappings().get(response.getIndices()[0]);
                Map<String, Object> mappings = mapping.sourceAsMap();
                // 遍历 Mapping 中的字段，统计向量字段数量
                if (mappings != null && mappings.containsKey("properties")) {
                    // Only top-level properties are scanned; vector fields nested inside object
                    // fields are not counted.
                    Map<String, Object> properties = (Map<String, Object>) mappings.get("properties");
                    for (Map.Entry<String, Object> entry : properties.entrySet()) {
                        // Each property value is cast to a map, so every top-level property must
                        // carry a definition object.
                        Map<String, Object> fieldInfo = (Map<String, Object>) entry.getValue();
                        if ("dense_vector".equals(fieldInfo.get("type"))) {
                            vectorFieldCount++;
                            Map<String, Object> res = new HashMap<>();
                            res.put("name", entry.getKey());
                            res.put("dims",  fieldInfo.get("dims"));
                            vectorFields.add(res);
                        }
                    }
                }
            }
            // Example: properties
            // {"title":{"type":"text"},"emb":{"type":"dense_vector","dims":768}} give count 1.
            detail.setVectorFieldCount(vectorFieldCount);
            // For that example the string is [{"name":"emb","dims":768}]; with no vector fields it
            // is [].
            detail.setVectorFields(JSON.toJSONString(vectorFields));

            // 返回构建好的索引详细信息对象
            return detail;
        } catch (IOException e) {
            // Only IOException is translated here; other runtime failures propagate unchanged.
            throw new ZTBusinessException("获取ES索引信息失败");
        }
    }

}
