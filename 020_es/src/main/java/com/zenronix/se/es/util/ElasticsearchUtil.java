/*
 * Wraps Elasticsearch work behind one Spring component: index create, delete, settings, mapping
 * and existence; single and bulk document writes, reads and deletes; alias changes; reindexing;
 * and raw REST search and analyze calls. Most methods build one request, send it synchronously
 * through the injected high-level client, and turn the acknowledgement into a Boolean, logging and
 * swallowing IOException; deleteByQuery and the raw REST methods rethrow it as SeBusinessException
 * instead. Bulk insert pages the input through getSubList and dealDocumentBatch, and all batches
 * add to one shared failure map. Both reindex methods return before copying finishes, and
 * reIndexAndMoveAliasIndexAsync calls moveAliasIndex from its completion callback.
 * postSearchClients sends one query to every client from ElasticsearchOnlyLocalConfig on the
 * injected executor, waits on a latch, then merges hits deduplicated by skuId along with
 * aggregation counts and buckets.
 */
package com.zenronix.se.es.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ibm.icu.math.BigDecimal;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.es.confige.restClient.ElasticsearchOnlyLocalConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.action.ActionListener;
import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.admin.indices.alias.IndicesAliasesRequest;
import org.elasticsearch.action.admin.indices.alias.get.GetAliasesRequest;
import org.elasticsearch.action.admin.indices.create.CreateIndexRequest;
import org.elasticsearch.action.admin.indices.create.CreateIndexResponse;
import org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest;
import org.elasticsearch.action.admin.indices.settings.put.UpdateSettingsRequest;
import org.elasticsearch.action.bulk.BulkItemResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.delete.DeleteResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.action.support.master.AcknowledgedResponse;
import org.elasticsearch.action.support.replication.ReplicationResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.action.update.UpdateResponse;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.core.GetSourceRequest;
import org.elasticsearch.client.core.GetSourceResponse;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.client.indices.PutMappingRequest;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.reindex.BulkByScrollResponse;
import org.elasticsearch.index.reindex.DeleteByQueryRequest;
import org.elasticsearch.index.reindex.ReindexRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

/**
 * @description: 对ES索引相关的操作进行封装
 **/
@Component
public class ElasticsearchUtil {

    private static final Logger log = LoggerFactory.getLogger(ElasticsearchUtil.class);

    /**
     * Read once when the bean is created, so a later change of log level does not reach methods
     * that test this field; some methods call log.isDebugEnabled() directly instead and do follow
     * such a change.
     */
    private final Boolean isDebug = log.isDebugEnabled();

    // 每批处理的文档数
    private static final int BATCH_SIZE = 1000;

    /**
     * Carries every synchronous and async call in this class except the per-node requests in
     * postSearchClients, which use the clients returned by ElasticsearchOnlyLocalConfig.
     */
    @Qualifier("restHighLevelClient")
    @Autowired
    private RestHighLevelClient client;

    /**
     * Used only by postSearchClients, where it is handed to ExecutorProcessPool to run one query
     * task per node.
     */
    @Qualifier("searchExecutorService")
    @Autowired
    private ExecutorService executorService;


    /**
     * @methodName createIndex
     * @description 创建索引
     * @param indexName 索引名称
     * @param indexSource 索引结构(通过JSON字符串传递)
     * @return java.lang.Boolean
     */
    public Boolean createIndex(String indexName, String indexSource) {
        // StringUtils.isEmpty treats null and "" alike, so either missing argument returns false
        // before any request is built.
        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(indexSource)) {
            log.info("创建ES索引入参:索引名称[indexName]、索引结构[indexSource]不可为空");
            return false;
        }

        if (isDebug) {
            log.debug("创建ES索引，本次的索引为：{}", indexName);
        }

        CreateIndexRequest request = new CreateIndexRequest(indexName);
        // Parsing and re-serializing requires indexSource to be a JSON object; a malformed string
        // makes fastjson throw here, outside the try, so the caller gets a runtime exception
        // rather than false.
        JSONObject sourceJson = JSON.parseObject(indexSource);
        request.source(sourceJson.toJSONString(), XContentType.JSON);

        try {
            // Only IOException is caught below; runtime exceptions thrown by the client propagate
            // to the caller instead of producing false.
            CreateIndexResponse response = client.indices().create(request, RequestOptions.DEFAULT);

            if (response.isAcknowledged()) {
                log.info("创建ES索引成功");
                return true;
            } else {
                log.info("创建ES索引失败");
            }
        } catch (IOException e) {
            log.error("创建ES索引异常：" + e);
        }

        return false;
    }


    /**
     * @methodName deleteIndices
     * @description 删除索引
     * @param indexNames 索引名称
     * @return java.lang.Boolean
     */
    public Boolean deleteIndices(String indexNames) {
        if (StringUtils.isEmpty(indexNames)) {
            log.info("删除ES索引入参[indexNames]不能为空");
            return false;
        }

        if (isDebug) {
            log.debug("删除ES索引入参为：{}", indexNames);
        }

        // The whole string goes into the request as a single index expression; it is not split
        // here.
        DeleteIndexRequest request = new DeleteIndexRequest(indexNames);

        try {
            AcknowledgedResponse response = client.indices().delete(request, RequestOptions.DEFAULT);

            if (response.isAcknowledged()) {
                log.info("索引'{}',删除成功", indexNames);
                return true;
            } else {
                log.info("删除ES索引失败");
            }
        } catch (IOException e) {
            log.error("删除ES索引异常：" + e);
        }
        return false;
    }

    /**
     * @methodName updateIndexSetting
     * @description 更新索引配置
     * @param indexName 索引名称
     * @param setting 配置
     * @return java.lang.Boolean
     */
    public Boolean updateIndexSetting(String indexName, String setting) {
        if (isDebug) {
            log.debug("更新索引setting入参：indexName='{}'，setting='{}'", indexName, setting);
        }

        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(setting)) {
            log.info("更新索引setting入参校验失败，[indexName]和[setting]不能为空");
            return false;
        }

        UpdateSettingsRequest request = new UpdateSettingsRequest(indexName);
        // The setting string must be a JSON settings body; it is forwarded as is, without parsing.
        request.settings(setting, XContentType.JSON);
        try {
            AcknowledgedResponse response = client.indices().putSettings(request, RequestOptions.DEFAULT);
            if (response.isAcknowledged()) {
                log.info("更新索引setting成功");
                return true;
            } else {
                log.info("更新索引setting失败");
            }
        } catch (IOException e) {
            log.error("更新索引setting异常：" + e);
        }

        return false;
    }

    /**
     * @methodName updateMapping
     * @description 更新索引MAPPING(PUT方式)
     * @param indexName 索引名称
     * @param mapping mapping
     * @return java.lang.Boolean
     */
    public Boolean updateMapping(String indexName, String mapping) {
        if (isDebug) {
            log.debug("更新索引mapping入参：indexName='{}'，mapping='{}'", indexName, mapping);
        }

        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(mapping)) {
            log.info("更新索引mapping时，索引名称[indexName]和MAPPING[mapping]不能为空");
            return false;
        }
        // The existence check costs an extra round trip, and because isExistIndex also answers
        // false on an IOException, a connection failure here is reported as a missing index.
        if (!this.isExistIndex(indexName)) {
            log.info("索引'{}'不存在，请检查", indexName);
            return false;
        }
        
        PutMappingRequest request = new PutMappingRequest(indexName);
        request.source(mapping, XContentType.JSON);
        try {
            AcknowledgedResponse response = client.indices().putMapping(request, RequestOptions.DEFAULT);
            if (response.isAcknowledged()) {
                log.info("索引mapping更新成功");
                return true;
            } else {
                log.info("更新索引mapping失败");
            }
        } catch (IOException e) {
            log.error("更新索引mapping异常：" + e);
        }
        
        return false;
    }

    /**
     * @methodName reIndex
     * @description 索引重建（异步方式）
     * @param sourceIndex 原索引名称
     * @param destIndex 新索引名称
     * @return java.lang.Boolean
     */
    public Boolean reIndex(String sourceIndex, String destIndex) {
        if (log.isDebugEnabled()) {
            log.info("索引重建，入参：sourceIndex='{}'，destIndex='{}'", sourceIndex, destIndex);
        }

        if (StringUtils.isEmpty(sourceIndex) || StringUtils.isEmpty(destIndex)) {
            log.error("索引重建，入参校验失败：源索引[sourceIndex]、目标索引[destIndex]，不能为空");
            return false;
        }

        // 检查源索引和目标索引是否存在
        if (!this.isExistIndex(sourceIndex, destIndex)) {
            log.info("检查原索引、目标索引是否都存在");
            return false;
        }

        // Request 设置
        ReindexRequest request = new ReindexRequest();
        request.setSourceIndices(sourceIndex);
        request.setDestIndex(destIndex);
        // With op type create, only documents absent from destIndex are written; ids already there
        // produce version conflicts, which the next line turns into skipped items instead of an
        // aborted run.
        request.setDestOpType("create"); // 如果文档存在,报版本冲突异常VersionConflictEngineException, 对应REST中的op_type=create
        request.setConflicts("proceed"); // es 版本冲突,跳过不管
        request.setSourceBatchSize(BATCH_SIZE); // 批量大小
        request.setRefresh(true); // 完成后执行refresh,刷新索引

        // The call returns at once; the outcome is only logged from the listener, on a client
        // thread, after the reindex ends.
        client.reindexAsync(request, RequestOptions.DEFAULT, new ActionListener<BulkByScrollResponse>() {
            @Override
            public void onResponse(BulkByScrollResponse bulkByScrollResponse) {
                log.info("======索引重建完成，共处理了：{}", bulkByScrollResponse.getTotal());
            }

            @Override
            public void onFailure(Exception e) {
                log.info("======索引重建异常：" + e);
            }
        });

        // True means the reindex was submitted, not that it finished or succeeded; failures
        // surface only in the onFailure log.
        return true;
    }

    /**
     * @methodName isExistIndex
     * @description 检查索引是否存在
     * @param indexName 索引名称
     * @return java.lang.Boolean
     */
    public Boolean isExistIndex(String... indexName) {
        if (isDebug) {
            log.debug("检验索引是否存在，入参：{}", indexName);
        }

        // An empty varargs call returns false without a request; passing a null array would throw
        // at .length, and single empty names inside the array are not checked.
        if (0 == indexName.length) {
            log.info("检验索引是否存在，入参：[indexName]不能为空");
            return false;
        }

        GetIndexRequest request = new GetIndexRequest(indexName);

        try {
            // True only when the server reports every listed index present; an IOException falls
            // through to false, the same answer as a missing index.
            Boolean isExist = client.indices().exists(request, RequestOptions.DEFAULT);
            if (isExist) {
                log.info("索引存在");
                return true;
            }
        } catch (IOException e) {
            log.error("检验ES索引是否存异常：" + e);
        }

        return false;
    }

    /**
     * @methodName addDocument
     * @description 新增文章
     * @param indexName 索引名称
     * @param docId 文档ID，为空时ES自动生成ID
     * @param source 文章内容
     * @return java.lang.String
     */
    public String addDocument(String indexName, String docId, JSONObject source) {
        if (isDebug) {
            log.debug("新增文章入参：indexName='{}'，id='{}'，source='{}'", indexName, docId, source);
        }

        // Only emptiness of source is tested; a null source throws a NullPointerException here,
        // before the try.
        if (StringUtils.isEmpty(indexName) || source.isEmpty()) {
            log.info("新增文章，[indexName]，[source]不能为空");
            return null;
        }

        IndexRequest request = new IndexRequest(indexName);
        // With no docId, Elasticsearch generates the id, and that generated id is what this method
        // returns.
        if (!StringUtils.isEmpty(docId)) {
            request.id(docId);
        }

        request.source(source.toJSONString(), XContentType.JSON);

        try {
            IndexResponse response = client.index(request, RequestOptions.DEFAULT);

            // Success is judged by a non-empty id in the response, tested before shard failures
            // are looked at.
            if (!StringUtils.isEmpty(response.getId())) {
                log.info("新增文章成功");
                return response.getId();
            }


            // This branch only logs the first shard failure reason and then falls through to
            // return null.
            if (response.getShardInfo().getFailed() > 0) {
                ReplicationResponse.ShardInfo.Failure [] failures = response.getShardInfo().getFailures();
                log.info("新增文章失败：{}", failures[0].reason());
            }

        } catch (IOException e) {
            log.error("新增文章异常：" + e);
        }


        return null;
    }

    /**
     * @methodName addDocumentBatch
     * @description 批量新增文章
     * @param indexName 索引名称
     * @param sources 批量插入的文章，内部Map的key为文章ID
     * @return 新增失败的文章ID及失败描述
     */
    public Map<String, String> addDocumentBatch(String indexName, List<Map<String, JSONObject>> sources) {
        // A null sources list throws here; an empty list or empty index name returns null, while a
        // completed run returns a map, possibly empty.
        if (StringUtils.isEmpty(indexName) || sources.isEmpty()) {
            log.info("批量新增文章，[indexName]，[source]不能为空");
            return null;
        }

        // Shared by every batch and keyed by document id, so if the same id fails in two batches
        // the later failure message replaces the earlier one.
        Map<String, String> failMap = new HashMap<>(16);

        // 计算批次数
        int pages = (int)Math.ceil(sources.size() / (double) BATCH_SIZE);

        for (int i = 0; i < pages; i++) {
            List<Map<String, JSONObject>> subList = getSubList(sources, BATCH_SIZE, i);
            // Batches run one after another on the calling thread; each bulk call completes before
            // the next sublist is built.
            dealDocumentBatch(indexName, subList, failMap);

            log.info("批量新增文章，第：{} 次，本次执行插入：{} 条", i, subList.size());
        }

        // The logged count is the number of maps received, not the number indexed successfully.
        log.info("批量新增文章完毕，共记执行：{}条", sources.size());
        
        return failMap;
    }

    /**
     * @methodName dealDocumentBatch
     * @description 文章批量新增
     * @param indexName 索引名称
     * @param source 文档信息
     * @param failMap 记录失败的记录
     */
    private void dealDocumentBatch(String indexName, List<Map<String, JSONObject>> source, Map<String, String> failMap) {
        BulkRequest request = new BulkRequest();
        // Each map may hold several id-to-document entries and each entry becomes its own
        // IndexRequest, so one batch of 1000 maps can carry more than 1000 documents.
        source.forEach(map -> {
            for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
                // A plain IndexRequest creates or replaces, so an id that already exists in the
                // index is overwritten rather than reported as a failure.
                request.add(new IndexRequest(indexName).id(entry.getKey()).source(entry.getValue().toJSONString(), XContentType.JSON));
            }

        });

        try {
            BulkResponse response = client.bulk(request, RequestOptions.DEFAULT);
            // Only items the server marks failed enter failMap; if the whole bulk call throws an
            // IOException, the error is logged and no ids of that batch are recorded.
            if (response.hasFailures()) {
                for (BulkItemResponse itemResponse : response) {
                    if (itemResponse.isFailed()) {
                        log.info("文章ID='{}'，新增失败了，失败描述：{}", itemResponse.getId(), itemResponse.getFailureMessage());
                        failMap.put(itemResponse.getId(), itemResponse.getFailureMessage());
                    }
                }
            }
        } catch (IOException e) {
            log.error("批量插入文章异常：" + e);
        }

    }

    /**
     * 获取批量数据
     * @param dataList 全部数据
     * @param pageSize 每批条数
     * @param currentPage 批次序号，从0开始
     * @return 当前批次的数据
     */
    private List<Map<String, JSONObject>> getSubList(List<Map<String, JSONObject>> dataList, int pageSize, int currentPage) {
        List<Map<String, JSONObject>> currentPageList = new ArrayList<>();

        if (!dataList.isEmpty()) {
            //当前记录开始的索引
            int currIdx = (currentPage > 0 ? (currentPage  * pageSize) : 0);
            // Stops at pageSize items or the list end, so the last page may be short and a page
            // past the end yields an empty list.
            for (int i = 0; i < pageSize && currIdx + i < dataList.size(); i++) {
                Map<String, JSONObject> map = dataList.get(currIdx + i);
                // Adds references to the caller's maps; the maps themselves are not copied.
                currentPageList.add(map);
            }
        }

        return currentPageList;
    }

    /**
     * @methodName deleteDoc
     * @description 根据文章ID删除文章
     * @param indexName 索引名称
     * @param docId 文章ID
     * @return java.lang.Boolean
     */
    public Boolean deleteDoc(String indexName, String docId) {
        if (isDebug) {
            log.debug("根据文章ID删除文章，入参：indexName={}，docId={}", indexName, docId);
        }

        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(docId)) {
            log.info("根据文章ID删除文章，入参[indexName]和[docId]不能为空");
            return false;
        }

        DeleteRequest request = new DeleteRequest(indexName, docId);
        try {
            DeleteResponse response = client.delete(request, RequestOptions.DEFAULT);

            // Only shard failures count as failure; the response result is not checked, so
            // deleting an id that does not exist still returns true.
            if (response.getShardInfo().getFailed() > 0) {
                ReplicationResponse.ShardInfo.Failure [] failures = response.getShardInfo().getFailures();
                log.info("删除文章失败：{}", failures[0].reason());
                return false;
            }

            log.info("删除文章成功");
            return true;

        } catch (IOException e) {
            log.error("根据文章ID删除文章异常：" + e);
        }

        return false;
    }

    /**
     * @methodName deleteAllDoc
     * @description 删除所有的文章
     * @param indexName 索引名称
     * @return void
     */
    public void deleteAllDoc(String indexName) {
        // Match-all removes every document but leaves the index, its mapping and settings in
        // place.
        this.deleteByQuery(indexName, QueryBuilders.matchAllQuery());
    }

    /**
     * @methodName deleteByQuery
     * @description 删除指定文章
     * @param indexName 索引名称
     * @param queryBuilder 查询对象
     * @return void
     */
    public void deleteByQuery(String indexName, QueryBuilder queryBuilder) {
        // No argument checks are done here; a null or empty index name goes straight into the
        // request.
        DeleteByQueryRequest request = new DeleteByQueryRequest(indexName);
        request.setQuery(queryBuilder);
        // 删除完成后刷新索引
        request.setRefresh(true);

        try {
            // The response is discarded. An IOException is rethrown as SeBusinessException, so
            // callers of this void method see that the delete failed.
            client.deleteByQuery(request, RequestOptions.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SeBusinessException("删除文章异常：" + e.getMessage());
        }
    }

    /**
     * @methodName updateDoc
     * @description 更新文章
     * @param indexName 索引名称
     * @param docId 文档ID
     * @param source 待更新的内容
     * @return java.lang.Boolean
     */
    public Boolean updateDoc(String indexName, String docId, JSONObject source) {
        if (log.isDebugEnabled()) {
            log.debug("根据文章ID更新文章，入参：indexName = '{}', docId = '{}'", indexName, docId);
        }

        // No argument checks: a null source throws at toJSONString before the try, and only
        // IOException is caught below.
        UpdateRequest request = new UpdateRequest(indexName, docId);
        // A partial document: its fields are merged into the stored document, and fields it does
        // not name are kept.
        request.doc(source.toJSONString(), XContentType.JSON);

        try {
            UpdateResponse response = client.update(request, RequestOptions.DEFAULT);


            // Only UPDATED counts; if Elasticsearch reports NOOP because the sent fields already
            // hold the same values, this returns false even though the document is as requested.
            if (DocWriteResponse.Result.UPDATED.equals(response.getResult())) {
                log.info("文章更新成功");
                return true;
            }
        } catch (IOException e) {
            log.error("根据文章ID更新文章异常：" + e);
        }

        return false;
    }

    /**
     * @methodName getDocById
     * @description 根据文章ID获取文章的详细信息
     * @param indexName 索引名称
     * @param docId 文章ID
     * @return com.alibaba.fastjson.JSONObject
     */
    public JSONObject getDocById(String indexName, String docId) {
        if (log.isDebugEnabled()) {
            log.debug("根据文章ID获取文章：入参：indexName='{}'，docId='{}'", indexName, docId);
        }

        GetSourceRequest request = new GetSourceRequest(indexName, docId);

        // Pre-set to an empty map so that an IOException leaves an empty, never null, source for
        // the checks below.
        Map<String, Object> source = new HashMap<>(16);
        try {
            GetSourceResponse response = client.getSource(request, RequestOptions.DEFAULT);
            source = response.getSource();
        } catch (IOException e) {
            log.error("根据文章ID获取文章异常：" + e);
        }

        // Empty means either the call failed with an IOException or the stored source has no
        // fields; the two cases are not told apart.
        if (source.isEmpty()) {
            log.info("根据入参：入参：indexName='{}'，docId='{}'，未查询到文章", indexName, docId);
        }

        // Callers always get a JSONObject, empty when nothing was read, so they must test isEmpty
        // rather than null.
        return new JSONObject(source);
    }

    /**
     * @methodName addAlias
     * @description 为索引添加别名
     * @param indexName 索引名称
     * @param alias 别名
     * @return java.lang.Object
     */
    public Object addAlias(String indexName, String alias) {
        // The declared return type is Object, but every path returns a Boolean.
        if (log.isDebugEnabled()) {
            log.debug("为索引添加别名，入参：indexName='{}'，alias='{}'", indexName, alias);
        }

        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(alias)) {
            log.error("为索引添加别名，入参：索引名称[indexName]，别名[alias] 不能为空");
            return false;
        }

        // One ADD action; the alias is attached to indexName and any other indices already holding
        // it keep it.
        IndicesAliasesRequest aliasesRequest = new IndicesAliasesRequest();
        IndicesAliasesRequest.AliasActions aliasAction =
                new IndicesAliasesRequest.AliasActions(IndicesAliasesRequest.AliasActions.Type.ADD)
                        .index(indexName)
                        .alias(alias);
        aliasesRequest.addAliasAction(aliasAction);
        try {
            AcknowledgedResponse response = client.indices().updateAliases(aliasesRequest, RequestOptions.DEFAULT);
            if (response.isAcknowledged()) {
                log.info("为索引添加别名成功");
                return true;
            } else {
                log.info("为索引添加别名失败");
            }
        } catch (IOException e) {
            log.error("为索引添加别名异常：" + e);
        }
        return false;
    }

    /**
     * @methodName moveAliasIndex
     * @description 别名指定索引迁移
     * @param alias 别名
     * @param oldIndexName 原索引名称
     * @param newIndexName 新索引名称
     * @return java.lang.Boolean
     */
    public Boolean moveAliasIndex(String alias, String oldIndexName, String newIndexName) {
        if (log.isDebugEnabled()) {
            log.debug("别名指定索引迁移，入参：alias='{}'，oldIndexName='{}'，newIndexName='{}'", alias, oldIndexName, newIndexName);
        }

        // All three names are required; nothing here checks that either index exists or that
        // oldIndexName currently holds the alias.
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(oldIndexName) || StringUtils.isEmpty(newIndexName)) {
            log.error("别名指定索引迁移，入参校验失败：别名[alias]、原索引名称[oldIndexName]、新索引名称[newIndexName]，不能为空");
            return false;
        }

        IndicesAliasesRequest aliasesRequest = new IndicesAliasesRequest();
        IndicesAliasesRequest.AliasActions addNewIndexAction =
                new IndicesAliasesRequest.AliasActions(IndicesAliasesRequest.AliasActions.Type.ADD)
                        .index(newIndexName)
                        .alias(alias);

        // The REMOVE action takes only the alias off oldIndexName; the index and its data stay. It
        // goes in the same request as the ADD on newIndexName, and Elasticsearch applies all
        // actions of one aliases request atomically. So when this is acknowledged, the alias
        // points at the new index only; when it fails, neither change happens.
        IndicesAliasesRequest.AliasActions removeOldIndexAction =
                new IndicesAliasesRequest.AliasActions(IndicesAliasesRequest.AliasActions.Type.REMOVE).index(oldIndexName).alias(alias);

        aliasesRequest.addAliasAction(addNewIndexAction);
        aliasesRequest.addAliasAction(removeOldIndexAction);


        try {
            AcknowledgedResponse response = client.indices().updateAliases(aliasesRequest, RequestOptions.DEFAULT);

            if (response.isAcknowledged()) {
                log.info("别名指定索引迁移成功");
                return true;
            } else {
                log.info("别名指定索引迁移失败");
            }
        } catch (IOException e) {
            log.error("别名指定索引迁移失败异常：" + e);
        }

        return false;
    }

    /**
     * @methodName existsAlias
     * @description 检查指定别名是否存在
     * @param alias 别名
     * @return java.lang.Boolean
     */
    public Boolean existsAlias(String alias) {
        if (log.isDebugEnabled()) {
            log.debug("校验索引是否存在，入参：alias='{}'", alias);
        }

        if (StringUtils.isEmpty(alias)){
            log.error("校验索引是否存在，入参：别名[alias]不能为空");
            return false;
        }

        // No indices are set on the request, so the alias is looked up across all indices of the
        // cluster.
        GetAliasesRequest request = new GetAliasesRequest();
        request.aliases(alias);

        try {
            // True when at least one index carries the alias.
            boolean exists = client.indices().existsAlias(request, RequestOptions.DEFAULT);
            if (exists) {
                return true;
            }
        } catch (IOException e) {
            // An IOException yields false, the same answer as an alias that does not exist.
            log.error("校验索引是否存在异常：" + e);
        }

        return false;
    }

    /**
     * @methodName reIndexAndMoveAliasIndexAsync
     * @description 索引重建和索引指定（异步方式）
     * @param sourceIndex 原索引名称
     * @param destIndex 新索引名称
     * @param alias 别名
     */
    public void reIndexAndMoveAliasIndexAsync(String sourceIndex, String destIndex, String alias) {
        if (log.isDebugEnabled()) {
            log.info("索引重建，入参：sourceIndex='{}'，destIndex='{}'", sourceIndex, destIndex);
        }

        // alias is not validated here; an empty alias lets the reindex run and then makes
        // moveAliasIndex return false inside the callback, after the copy.
        if (StringUtils.isEmpty(sourceIndex) || StringUtils.isEmpty(destIndex)) {
            log.error("索引重建，入参校验失败：源索引[sourceIndex]、目标索引[destIndex]，不能为空");
            return;
        }

        // 检查源索引和目标索引是否存在
        if (!this.isExistIndex(sourceIndex, destIndex)) {
            log.info("检查原索引、目标索引是否都存在");
            return;
        }

        // Request 设置
        ReindexRequest request = new ReindexRequest();
        request.setSourceIndices(sourceIndex);
        request.setDestIndex(destIndex);
        request.setDestOpType("create"); // 如果文档存在,报版本冲突异常VersionConflictEngineException, 对应REST中的op_type=create
        request.setConflicts("proceed"); // es 版本冲突,跳过不管
        request.setSourceBatchSize(BATCH_SIZE); // 批量大小
        // Splits the copy into 10 slices that Elasticsearch processes in parallel.
        request.setSlices(10);
        request.setRefresh(true); // 完成后执行refresh,刷新索引

        // The alias move runs only from onResponse, so a failed reindex leaves the alias and the
        // source index untouched. Once it succeeds, moveAliasIndex is called with sourceIndex as
        // the old index, which means the source index loses the alias right after the copy.
        client.reindexAsync(request, RequestOptions.DEFAULT, new ActionListener<BulkByScrollResponse>() {
            @Override
            public void onResponse(BulkByScrollResponse bulkByScrollResponse) {
                // getTotal counts the documents the reindex processed, including those skipped as
                // version conflicts.
                log.info("======索引重建完成，共处理了：{}", bulkByScrollResponse.getTotal());

                // 索引重建完成后，执行索引迁移
                if (ElasticsearchUtil.this.moveAliasIndex(alias, sourceIndex, destIndex)) {
                    log.info("======别名指定的索引迁移成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only logged; the alias keeps pointing at sourceIndex, and destIndex holds
                // whatever documents were copied before the failure.
                log.info("======索引重建异常：" + e);

            }
        });
    }

    /**
     * @methodName postEsSearch
     * @description 使用ES提供的Rest方式Client处理查询请求
     * @param esQueryBody ES DSL json
     * @return java.lang.String
     */
    public String postEsSearch(String indexName, String esQueryBody) {
        Long startTime = System.currentTimeMillis();
        String esResult = "";
        String method = "POST";
        // indexName is inserted without escaping; a null name produces the path /null/_search.
        String endpoint = new StringBuffer().append("/").append(indexName).append("/_search").toString();
        Request request= new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);
        try {
            // The low-level client throws ResponseException, an IOException, for error status
            // codes, so a bad query body surfaces as SeBusinessException.
            Response response =  client.getLowLevelClient().performRequest(request);
            // Returns the raw response body unparsed, so the caller receives Elasticsearch's own
            // JSON layout.
            esResult = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SeBusinessException("调用es查询失败：" + e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        // The full query body is logged at info level on every call, together with the elapsed
        // milliseconds.
        log.info("本次es查询花费时间：" + (endTime - startTime)  + "ms，esQueryBody:" + esQueryBody);
        return esResult;
    }


    /**
     * @methodName postSearchClients
     * @description 使用ES提供的Rest方式Client向各节点并行查询并合并结果
     * @param esQueryBody ES DSL json
     * @return java.lang.String
     */
    public String postSearchClients(String indexName, String preference, String esQueryBody, Integer ES_SEARCH_SIZE) {
        Long startTime = System.currentTimeMillis();
        String method = "POST";
        // preference is appended without escaping; a null value produces preference=null in the
        // URL.
        String endpoint = "/" + indexName + "/_search?preference=" + preference;
        Request request= new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);
        // Builds an empty result skeleton first, so the merged JSON always has a total of 0, an
        // empty hit list, books_count "0" and three empty bucket lists even if no node answers.
        SeEsResultBO esResultRspBo = new SeEsResultBO();
        esResultRspBo.setHits(new SeEsResultBO.Hits());
        SeEsResultBO.Hits.Total total = new SeEsResultBO.Hits.Total();
        total.setValue(0);
        esResultRspBo.getHits().setTotal(total);
        esResultRspBo.getHits().setHits(new LinkedList<>());
        esResultRspBo.setAggregations(new SeEsResultBO.Aggregations());
        SeEsResultBO.Aggregations.Count count = new SeEsResultBO.Aggregations.Count();
        count.setValue(String.valueOf(0));
        esResultRspBo.getAggregations().setBooks_count(count);
        SeEsResultBO.Aggregations.Category groupByVendorName = new SeEsResultBO.Aggregations.Category();
        groupByVendorName.setBuckets(new ArrayList<>());
        esResultRspBo.getAggregations().setGroup_by_vendor_name(groupByVendorName);
        SeEsResultBO.Aggregations.Category groupByBrandName = new SeEsResultBO.Aggregations.Category();
        groupByBrandName.setBuckets(new ArrayList<>());
        esResultRspBo.getAggregations().setGroup_by_brand_name(groupByBrandName);
        SeEsResultBO.Aggregations.Category groupByL3CategoryName = new SeEsResultBO.Aggregations.Category();
        groupByL3CategoryName.setBuckets(new ArrayList<>());
        esResultRspBo.getAggregations().setGroup_by_l3_category_name(groupByL3CategoryName);
        try {
            Map<String, RestHighLevelClient> clients = ElasticsearchOnlyLocalConfig.clients();
            // Concurrent map because the node tasks write into it from pool threads while this
            // thread waits.
            Map<String, SeEsResultBO> seEsResultBoMap = new ConcurrentHashMap<>();
            // Sized to the number of clients; with no clients the count is 0 and await returns at
            // once, giving the empty skeleton.
            CountDownLatch countDownLatch = new CountDownLatch(clients.size());
            for (Map.Entry<String, RestHighLevelClient> entry : clients.entrySet()) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The same Request object is sent by every task; each node's client
                            // resolves it against its own host.
                            Response response = entry.getValue().getLowLevelClient().performRequest(request);
                            String esResult = EntityUtils.toString(response.getEntity());
                            SeEsResultBO esResultBO = JSON.parseObject(esResult, SeEsResultBO.class);
                            log.info("返回条数量:{}，URL:{}", esResultBO.getHits().getTotal(), response.getHost() + response.getRequestLine().getUri());
                            seEsResultBoMap.put(entry.getKey(), esResultBO);
                        } catch (Exception e) {
                            log.error("ES节点查询单元异步任务失败！" + e.getMessage());
                        } finally {
                            // Counting down in finally guarantees the latch reaches zero even when
                            // a node's request or parsing throws.
                            countDownLatch.countDown();
                        }
                    }
                };
                ExecutorProcessPool.getInstance().executeByCustomThread(run, executorService);
            }
            // Waits with no timeout until every task has counted down, so the slowest node sets
            // the response time.
            countDownLatch.await();
            // Hits are deduplicated by skuId across nodes; the first copy seen wins, and which
            // node comes first depends on the concurrent map's iteration order, not on request
            // order.
            Set<Long> skuIds = new HashSet<>();
            int filterSkuIds = 0;
            for (Map.Entry<String, SeEsResultBO> entry : seEsResultBoMap.entrySet()) {
                for (SeEsResultBO.Hits.InHits inHit : entry.getValue().getHits().getHits()) {
                    if (Boolean.FALSE.equals(skuIds.contains(inHit.get_source().getSkuId()))) {
                        // The returned total counts unique hits merged here, not the totals the
                        // nodes reported.
                        esResultRspBo.getHits().getTotal().setValue(esResultRspBo.getHits().getTotal().getValue() + 1);
                        esResultRspBo.getHits().getHits().add(inHit);
                        skuIds.add(inHit.get_source().getSkuId());
                        // 单节点命中总数超过ES_SEARCH_SIZE时直接返回null
                        if (entry.getValue().getHits().getTotal().getValue() > ES_SEARCH_SIZE) {return null;}
                    } else filterSkuIds++;
                }
                // A node answer without aggregations still contributes hits but adds nothing to
                // the counts or buckets.
                if (!ObjectUtils.isEmpty(entry.getValue().getAggregations())) {
                    // Counts arrive as decimal strings and are summed exactly, e.g. "12" plus "30"
                    // gives "42", then stored back as a string.
                    BigDecimal add = new BigDecimal(entry.getValue().getAggregations().getBooks_count().getValue());
                    BigDecimal old = new BigDecimal(esResultRspBo.getAggregations().getBooks_count().getValue());
                    esResultRspBo.getAggregations().getBooks_count().setValue(add.add(old).toString());
                    // Buckets are concatenated, not merged by key, so a brand present on two nodes
                    // appears twice with separate counts.
                    esResultRspBo.getAggregations().getGroup_by_brand_name().getBuckets().addAll(entry.getValue().getAggregations().getGroup_by_brand_name().getBuckets());
                    esResultRspBo.getAggregations().getGroup_by_vendor_name().getBuckets().addAll(entry.getValue().getAggregations().getGroup_by_vendor_name().getBuckets());
                    esResultRspBo.getAggregations().getGroup_by_l3_category_name().getBuckets().addAll(entry.getValue().getAggregations().getGroup_by_l3_category_name().getBuckets());
                }
            }
            log.info("合并商品总数为：{},重复数量为：{}", skuIds.size(), filterSkuIds);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SeBusinessException("调用es查询失败：" + e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        log.info("本次es查询花费时间：" + (endTime - startTime)  + "ms，esQueryBody:" + esQueryBody);
        // The output follows SeEsResultBO's fields, not the raw Elasticsearch layout, so fields
        // the BO does not map are dropped.
        return JSON.toJSONString(esResultRspBo);
    }

    /**
     * @methodName postEsAnalyze
     * @description 使用ES提供的Rest方式Client处理分析(_analyze)请求
     * @param esQueryBody ES DSL json
     * @return java.lang.String
     */
    public String postEsAnalyze(String indexName, String esQueryBody) {
        Long startTime = System.currentTimeMillis();
        String esResult = "";
        String method = "POST";
        // Same flow as postEsSearch but against the index's _analyze endpoint; indexName is again
        // inserted without escaping.
        String endpoint = new StringBuffer().append("/").append(indexName).append("/_analyze").toString();
        Request request= new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);
        try {
            // An error status throws ResponseException, an IOException, which is rethrown below as
            // SeBusinessException.
            Response response =  client.getLowLevelClient().performRequest(request);
            esResult = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SeBusinessException("调用es查询失败：" + e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        log.info("本次es查询花费时间：" + (endTime - startTime)  + "ms，esQueryBody:" + esQueryBody);
        return esResult;
    }



}
