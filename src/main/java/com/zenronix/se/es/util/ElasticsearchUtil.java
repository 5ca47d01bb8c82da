/*
 * Wraps an injected Elasticsearch high-level REST client for index administration (create, delete,
 * settings, mapping, aliases, reindex), single and batch document writes, raw search and analyze
 * calls through the low-level client, and a fan-out search across several cluster clients whose
 * hits are merged. Most methods catch IOException, log it and return false or null. deleteByQuery,
 * postEsSearch, postSearchClients and postEsAnalyze throw SeBusinessException instead. Both
 * reindex methods only submit the job and return at once; reIndexAndMoveAliasIndexAsync switches
 * the alias inside its completion listener. Batch insertion splits input into BATCH_SIZE pages
 * with getSubList, and each page goes to dealDocumentBatch, which writes failures into one map
 * shared across pages.
 */
package com.zenronix.se.es.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.es.confige.restClient.ElasticsearchOnlyLocalConfig;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.CreateIndexResponse;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.client.indices.PutMappingRequest;
import org.elasticsearch.client.tasks.GetTaskRequest;
import org.elasticsearch.client.tasks.GetTaskResponse;
import org.elasticsearch.client.tasks.TaskSubmissionResponse;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.reindex.BulkByScrollResponse;
import org.elasticsearch.index.reindex.DeleteByQueryRequest;
import org.elasticsearch.index.reindex.ReindexRequest;
import org.elasticsearch.index.reindex.UpdateByQueryRequest;
import org.elasticsearch.script.Script;
import org.elasticsearch.script.ScriptType;
import org.elasticsearch.tasks.RawTaskStatus;
import org.elasticsearch.xcontent.XContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * ES工具类
 *
 */
@Component
public class ElasticsearchUtil {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(ElasticsearchUtil.class);

    /**
     * debug
     */
    private final Boolean isDebug = log.isDebugEnabled();

    /**
     * 批次大小
     */
    private static final int BATCH_SIZE = 1000;

    /**
     * restHighLevelClient 客户端操作工具
     */
    @Autowired
    @Qualifier("restHighLevelClient")
    private RestHighLevelClient client;

    /**
     * 查询线程池
     */
    @Autowired
    @Qualifier("searchExecutorService")
    private ExecutorService executorService;

    /**
     * 创建索引
     *
     * @param indexName   索引名称
     * @param indexSource 索引结构
     * @return 创建结果
     */
    public Boolean createIndex(String indexName, String indexSource) {
        // StringUtils.isEmpty is true for both null and "", so either kind of missing argument
        // returns false before any request is built.
        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(indexSource)) {
            log.info("创建ES索引入参:索引名称[indexName]、索引结构[indexSource]不可为空");
            return false;
        }
        // isDebug is read once, when this bean is constructed, so changing the logger level at
        // runtime does not change whether these debug lines run.
        if (isDebug) {
            log.debug("创建ES索引，本次的索引为：{}", indexName);
        }
//        描述用于创建索引的请求
        CreateIndexRequest request = new CreateIndexRequest(indexName);
//        使用Es的ApI构建索引结构
        JSONObject sourceJson = JSON.parseObject(indexSource);
        // The JSON is parsed and then serialized again, so malformed text fails in fastjson before
        // any request is sent; that parse error is not an IOException and reaches the caller.
        request.source(sourceJson.toJSONString(), XContentType.JSON);
//        发送创建索引的请求，并获得一个响应
        try {
            // Only IOException is caught around this call, so any other exception from the client
            // propagates to the caller instead of turning into false.
            CreateIndexResponse response = client.indices().create(request, RequestOptions.DEFAULT);
            // An unacknowledged create falls through to the final return false, the same result as
            // an I/O failure.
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
     * 删除索引
     *
     * @param indexNames 索引名称
     * @return 删除结果
     */
    public Boolean deleteIndices(String indexNames) {
        // The whole string is handed to DeleteIndexRequest as one index expression; no splitting
        // or existence check happens here.
        if (StringUtils.isEmpty(indexNames)) {
            log.info("删除ES索引入参[indexNames]不能为空");
            return false;
        }
        if (isDebug) {
            log.debug("删除ES索引入参为：{}", indexNames);
        }
//        描述用于删除索引的请求
        DeleteIndexRequest request = new DeleteIndexRequest(indexNames);
        try {
//            发送删除索引的请求，并获得一个响应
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
     * 更新索引设置
     *
     * @param indexName 索引名
     * @param setting   设置
     * @return 更新结果
     */
    public Boolean updateIndexSetting(String indexName, String setting) {
        if (isDebug) {
            log.debug("更新索引setting入参：indexName='{}'，setting='{}'",
                    indexName, setting);
        }
        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(setting)) {
            log.info("更新索引setting入参校验失败，[indexName]和[setting]不能为空");
            return false;
        }
        //  settings 的更新需要通过 UpdateSettingRequest 进行
        UpdateSettingsRequest request = new UpdateSettingsRequest(indexName);
//        使用Es的ApI构建索引设置
        request.settings(setting, XContentType.JSON);
        try {
            // Settings are sent as raw JSON text without parsing, unlike createIndex, so malformed
            // settings are reported by the server rather than rejected locally.
            AcknowledgedResponse response = client.indices().putSettings(request, RequestOptions.DEFAULT);
            if (response.isAcknowledged()) {
                log.info("更新索引setting成功");
                return true;
            }
            log.info("更新索引setting失败");
        } catch (IOException e) {
            log.error("更新索引setting异常：" + e);
        }
        return false;
    }

    /**
     * 更新索引mapping结构
     *
     * @param indexName 索引名称
     * @param mapping   mapping结构描述
     * @return 更新结果
     */
    public Boolean updateMapping(String indexName, String mapping) {
        if (isDebug) {
            log.debug("更新索引mapping入参：indexName='{}'，mapping='{}'",
                    indexName, mapping);
        }
        // The empty checks run after the debug log, so invalid input is still logged at debug
        // level before false is returned.
        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(mapping)) {
            log.info("更新索引mapping时，索引名称[indexName]和MAPPING[mapping]不能为空");
            return false;
        }
//        校验索引是否存在
        if (!isExistIndex(indexName)) {
            log.info("索引'{}'不存在，请检查", indexName);
            return false;
        }
//        描述用于更新mapping的请求
        PutMappingRequest request = new PutMappingRequest(indexName);
//        使用Es的ApI构建索引mapping
        request.source(mapping, XContentType.JSON);
//        发送请求，获取响应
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
     * 索引重建
     * 该API不会帮助您复制索引的配置，因为它会与原始索引相同（它基本上是一个复制和粘贴工具）
     * 请注意，在使用此API之前应存在目标索引。否则，将引发错误。
     * 在数据被索引之前，您应该想手动创建与目标索引匹配的索引请求，包括自定义分析器。
     * 请注意，它不会复制分片，刷新甚至副本配置。
     *
     * @param sourceIndex 源索引
     * @param destIndex   目标索引
     * @return 重建结果
     */
    public Boolean reIndex(String sourceIndex, String destIndex) {
        // The entry log is written at info level but only when debug is enabled.
        if (log.isDebugEnabled()) {
            log.info("索引重建，入参：sourceIndex='{}'，destIndex='{}'", sourceIndex, destIndex);
        }

        // 入参校验，源索引和目标索引必填
        if (StringUtils.isEmpty(sourceIndex) || StringUtils.isEmpty(destIndex)) {
            log.error("索引重建，入参校验失败：源索引[sourceIndex]、目标索引[destIndex]，不能为空");
            return false;
        }

        // 校验原索引、目标索引是否存在
        if (!isExistIndex(sourceIndex, destIndex)) {
            log.info("检查原索引、目标索引是否都存在");
            return false;
        }

//        描述用于重建索引的请求
        ReindexRequest request = new ReindexRequest();
        request.setSourceIndices(sourceIndex);
        request.setDestIndex(destIndex);

        // Op type "create" writes only documents whose ID is not already in the destination; an ID
        // that is already there becomes a version conflict.
        request.setDestOpType("create");
//        设置在索引过程中有版本冲突时的响应方式
//        abort，proceed
        request.setConflicts("proceed");
        // Each scroll batch read from the source holds up to BATCH_SIZE (1000) documents.
        request.setSourceBatchSize(BATCH_SIZE);

//        实时刷新
        request.setRefresh(true);

//        发送重建索引的请求，并获得一个响应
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
        // true means only that the job was submitted; a later failure is reported to onFailure and
        // never reaches this caller.
        return true;
    }

    /**
     * 校验索引是否存在
     *
     * @param indexName 校验索引名称
     * @return 是否
     */
    public Boolean isExistIndex(String... indexName) {
        if (isDebug) {
            log.debug("检验索引是否存在，入参：{}", indexName);
        }
        // Calling with no arguments yields an empty varargs array, which is answered false without
        // contacting the cluster.
        if (0 == indexName.length) {
            log.info("检验索引是否存在，入参：[indexName]不能为空");
            return false;
        }
//        描述用于查询索引的请求
        GetIndexRequest request = new GetIndexRequest(indexName);
//        发送查询索引的请求，并获得一个响应
        try {
            // The result is true only if every name passed in exists; a false result or an
            // IOException both end at return false.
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
     * 新增文章
     *
     * @param indexName 索引名称
     * @param docId     文章主键
     * @param source    文章内容
     * @return 新增结果
     */
    public String addDocument(String indexName, String docId, JSONObject source) {
        if (isDebug) {
            log.debug("新增文章入参：indexName='{}'，id='{}'，source='{}'", indexName, docId, source);
        }
        // An empty JSONObject is rejected like an empty index name, and null is returned instead
        // of an ID.
        if (StringUtils.isEmpty(indexName) || source.isEmpty()) {
            log.info("新增文章，[indexName]，[source]不能为空");
            return null;
        }
//        描述用于新增文章的请求
        IndexRequest request = new IndexRequest(indexName);
//        指定文章主键ID
        if (!StringUtils.isEmpty(docId)) {
            request.id(docId);
        }
//        构建Json字符串
        request.source(source.toJSONString(), XContentType.JSON);
        try {
            IndexResponse response = client.index(request, RequestOptions.DEFAULT);
            // The response ID is the one the document was stored under, either the given docId or
            // the generated one.
            if (!StringUtils.isEmpty(response.getId())) {
                log.info("新增文章成功");
                return response.getId();
            } else {
                // Only the first shard failure's reason is logged; null is returned either way.
                if (response.getShardInfo().getFailed() > 0) {
                    ReplicationResponse.ShardInfo.Failure[] failures = response.getShardInfo().getFailures();
                    log.info("新增文章失败：{}", failures[0].reason());
                }
            }
        } catch (IOException e) {
            log.error("新增文章异常：" + e);
        }
        return null;
    }

    /**
     * 批量新增文章
     *
     * @param indexName 索引名称
     * @param sources   文章集
     * @return 失败文章集map
     */
    public Map<String, String> addDocumentBatch(String indexName, List<Map<String, JSONObject>> sources) {
        // null means invalid input; an empty map means every document in every page succeeded;
        // otherwise the map holds document ID to failure message.
        if (StringUtils.isEmpty(indexName) || sources.isEmpty()) {
            log.info("批量新增文章，[indexName]，[source]不能为空");
            return null;
        }
        // failMap is filled by each dealDocumentBatch call, so failures from all pages accumulate
        // in one result.
        Map<String, String> failMap = new HashMap<>(16);
//        总批次数
        int pages = (int) Math.ceil(sources.size() / (double) BATCH_SIZE);
        for (int i = 0; i < pages; i++) {
//            获取当前批次处理的数据集
            List<Map<String, JSONObject>> subList = getSubList(sources, BATCH_SIZE, i);
//            执行插入操作
            dealDocumentBatch(indexName, subList, failMap);
            // The logged batch number is zero-based, and the count is the number of maps in the
            // page, not the number of documents.
            log.info("批量新增文章，第：{} 次，本次执行插入：{} 条", i, subList.size());
        }
        log.info("批量新增文章完毕，共记执行：{}条", sources.size());
        return failMap;
    }

    /**
     * 批量插入文章
     *
     * @param indexName 索引名称
     * @param source    文章内容集
     * @param failMap   失败文章集
     */
    private void dealDocumentBatch(String indexName, List<Map<String, JSONObject>> source,
                                   Map<String, String> failMap) {
//        批量操作对象
        BulkRequest request = new BulkRequest();
        // Each map may hold several ID-to-document entries, and each entry becomes its own index
        // request, so one page of 1000 maps can produce more than 1000 bulk items.
        source.forEach(map -> {
            for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
                // The map key is used as the document ID, so an ID already in the index is
                // overwritten, and the same ID repeated within a page is written twice in order,
                // the later one winning.
                request.add(new IndexRequest(indexName)
                        .id(entry.getKey())
                        .source(entry.getValue().toJSONString(), XContentType.JSON));
            }
        });
        try {
            // The bulk call is synchronous; item failures show up in the response, while an I/O
            // failure loses the result of the whole page.
            BulkResponse response = client.bulk(request, RequestOptions.DEFAULT);
            if (response.hasFailures()) {
                for (BulkItemResponse itemResponse : response) {
                    if (itemResponse.isFailed()) {
                        log.info("文章ID='{}'，新增失败了，失败描述：{}", itemResponse.getId(),
                                itemResponse.getFailureMessage());
                        // failMap is keyed by ID, so if an ID fails more than once only its last
                        // message is kept.
                        failMap.put(itemResponse.getId(), itemResponse.getFailureMessage());
                    }
                }
            }
        } catch (IOException e) {
            log.error("批量插入文章异常：" + e);
            // When the bulk call itself throws, every ID in this page is recorded as failed with
            // the same message, since per-item results are unknown.
            source.forEach(map -> map.keySet().forEach(id -> failMap.put(id, e.getMessage())));
        }
    }

    /**
     * 将结果集合按传入的分页大小和页码数获取当前页数据集返回
     *
     * @param dataList    结果集合
     * @param pageSize    每页记录数
     * @param currentPage 当前页码,从0开始
     * @return 返回当前页码对应的集合
     */
    private List<Map<String, JSONObject>> getSubList(List<Map<String, JSONObject>> dataList, final int pageSize,
                                                     final int currentPage) {
        List<Map<String, JSONObject>> currentPageList = new ArrayList<>();
        if (!dataList.isEmpty()) {
//            currIdx是当前页的开始记录下标
            int currIdx = (currentPage > 0 ? currentPage * pageSize : 0);
            // The loop stops at pageSize items or at the end of the list, so the last page may be
            // short and a page beyond the end yields an empty list.
            for (int i = 0; i < pageSize && currIdx + i < dataList.size(); i++) {
                Map<String, JSONObject> map = dataList.get(currIdx + i);
                currentPageList.add(map);
            }
        }
        return currentPageList;
    }

    /**
     * 根据文章ID删除文章
     *
     * @param indexName 索引名称
     * @param docId     文章ID
     * @return 删除结果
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
            // Only shard failures are checked, not the operation result, so a delete whose result
            // is NOT_FOUND still returns true.
            if (response.getShardInfo().getFailed() <= 0) {
                log.info("删除文章成功");
                return true;
            }
            ReplicationResponse.ShardInfo.Failure[] failures = response.getShardInfo().getFailures();
            // Only the first shard failure's reason is logged before false is returned.
            log.info("删除文章失败：{}", failures[0].reason());
        } catch (IOException e) {
            log.error("根据文章ID删除文章异常：" + e);
        }
        return false;
    }

    /**
     * 删除索引中的所有文档
     *
     * @param indexName 索引名称
     */
    public void deleteAllDoc(String indexName) {
        //删除索引中的所有数据
        deleteByQuery(indexName, QueryBuilders.matchAllQuery());
    }

    /**
     * Runs synchronously and waits for the delete-by-query to finish; through deleteAllDoc a
     * match-all query removes every document but keeps the index with its mapping and settings.
     */
    public void deleteByQuery(String indexName, QueryBuilder queryBuilder) {
        //构建删除请求对象，指定索引库名称
        DeleteByQueryRequest request = new DeleteByQueryRequest(indexName);
        //指定条件
        request.setQuery(queryBuilder);
        //设置是否强制刷新
        request.setRefresh(true);
        try {
            // The result is discarded; an IOException is rethrown as SeBusinessException, so
            // callers see that the delete failed. Refresh makes the deletions visible to searches
            // at once.
            client.deleteByQuery(request, RequestOptions.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SeBusinessException("删除文章异常：" + e.getMessage());
        }
    }

    /**
     * 根据文章ID更新文章
     *
     * @param indexName 索引名称
     * @param docId     文章ID
     * @param source    文章内容
     * @return 更新结果
     */
    public Boolean updateDoc(String indexName, String docId, JSONObject source) {
        // Neither argument is checked here, unlike the other write methods; source.toJSONString is
        // called before the request is sent.
        if (log.isDebugEnabled()) {
            log.debug("根据文章ID更新文章，入参：indexName = '{}', docId = '{}'", indexName, docId);
        }
        // 描述更新文章请求
        UpdateRequest request = new UpdateRequest(indexName, docId);
        // 使用Es的ApI构建更新内容
        request.doc(source.toJSONString(), XContentType.JSON);
        try {
            //只更新JSONObject中携带的字段
            UpdateResponse response = client.update(request, RequestOptions.DEFAULT);
            // Only UPDATED counts as success; an update that leaves every field unchanged comes
            // back as NOOP and returns false.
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
     * 根据文章ID获取文章
     *
     * @param indexName 索引名称
     * @param docId     文章ID
     * @return JSON格式的文章
     */
    public JSONObject getDocById(String indexName, String docId) {
        if (log.isDebugEnabled()) {
            log.debug("根据文章ID获取文章：入参：indexName='{}'，docId='{}'", indexName, docId);
        }
        // The empty default means an IOException yields an empty JSONObject instead of null, so
        // callers test for emptiness rather than null.
        Map<String, Object> source = new HashMap<>(16);
        //描述获取Doc内容请求
        GetSourceRequest request = new GetSourceRequest(indexName, docId);
        try {
//        发送获取文章的请求，并获得一个响应
            GetSourceResponse response = client.getSource(request, RequestOptions.DEFAULT);
            source = response.getSource();
        } catch (IOException e) {
            log.error("根据文章ID获取文章异常：" + e);
        }
        if (source.isEmpty()) {
            log.info("根据入参：入参：indexName='{}'，docId='{}'，未查询到文章", indexName, docId);
        }
        // The map from the response is wrapped in a fastjson JSONObject for callers that work with
        // fastjson types.
        return new JSONObject(source);
    }


    /**
     * 为索引添加别名
     *
     * @param indexName 索引名称
     * @param alias     别名
     * @return 添加执行结果
     */
    public Object addAlias(String indexName, String alias) {
        if (log.isDebugEnabled()) {
            log.debug("为索引添加别名，入参：indexName='{}'，alias='{}'", indexName, alias);
        }
        // The declared return type is Object, but every path returns a Boolean value.
        if (StringUtils.isEmpty(indexName) || StringUtils.isEmpty(alias)) {
            log.error("为索引添加别名，入参：索引名称[indexName]，别名[alias] 不能为空");
            return false;
        }
        IndicesAliasesRequest aliasesRequest = new IndicesAliasesRequest();
        // An ADD action for an alias that already points at the index does not conflict; the
        // request is still sent and acknowledged.
        IndicesAliasesRequest.AliasActions aliasAction = new IndicesAliasesRequest.AliasActions(
                IndicesAliasesRequest.AliasActions.Type.ADD)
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
     * 别名指定索引迁移
     * 常用场景：重建索引之后，将索引从原索引迁移到新索引上
     *
     * @param alias        别名
     * @param oldIndexName 原索引名称
     * @param newIndexName 新索引名称
     * @return 迁移结果
     */
    public Boolean moveAliasIndex(String alias, String oldIndexName, String newIndexName) {
        if (log.isDebugEnabled()) {
            log.debug("别名指定索引迁移，入参：alias='{}'，oldIndexName='{}'，newIndexName='{}'",
                    alias, oldIndexName, newIndexName);
        }
        // 入参校验，别名、原索引、新索引，不能为空
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(oldIndexName) || StringUtils.isEmpty(newIndexName)) {
            log.error("别名指定索引迁移，入参校验失败：别名[alias]、原索引名称[oldIndexName]、新索引名称[newIndexName]，不能为空");
            return false;
        }
        // 描述更新别名请求
        IndicesAliasesRequest aliasesRequest = new IndicesAliasesRequest();
        IndicesAliasesRequest.AliasActions addNewIndexAction = new IndicesAliasesRequest.AliasActions(
                IndicesAliasesRequest.AliasActions.Type.ADD)
                .index(newIndexName)
                .alias(alias);
        // REMOVE takes the alias off oldIndexName and keeps that index with its data. Both actions
        // go in one request, so the alias points at the new index when it leaves the old one.
        IndicesAliasesRequest.AliasActions removeOldIndexAction = new IndicesAliasesRequest.AliasActions(
                IndicesAliasesRequest.AliasActions.Type.REMOVE)
                .index(oldIndexName)
                .alias(alias);
        aliasesRequest.addAliasAction(addNewIndexAction);
        aliasesRequest.addAliasAction(removeOldIndexAction);
        try {
            // Acknowledgement covers both actions together; on false or an exception neither index
            // is reported as moved.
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
     * 校验索引是否存在
     * 根据index的别名查询索引是否存在
     *
     * @param alias 索引别名
     * @return 是否存在
     */
    public Boolean existsAlias(String alias) {
        if (log.isDebugEnabled()) {
            log.debug("校验索引是否存在，入参：alias='{}'", alias);
        }
        if (StringUtils.isEmpty(alias)) {
            log.error("校验索引是否存在，入参：别名[alias]不能为空");
            return false;
        }
        // Only aliases are set on the request, so the check asks whether the alias exists on any
        // index, not on a particular one.
        GetAliasesRequest request = new GetAliasesRequest();
        request.aliases(alias);
        try {
            boolean exists = client.indices().existsAlias(request, RequestOptions.DEFAULT);
            if (exists) {
                return true;
            }
        } catch (IOException e) {
            log.error("校验索引是否存在异常：" + e);
        }
        return false;
    }

    /**
     * 索引重建，重建完成后，将索引从原索引迁移到新索引上
     * 常用场景：索引发生了结构(Mapping)变换，旧索引中的数据迁移到新索引上
     *
     * @param sourceIndex 源索引
     * @param destIndex   目标索引
     * @param alias       别名
     */
    public void reIndexAndMoveAliasIndexAsync(String sourceIndex, String destIndex, String alias) {
        // As in reIndex, the entry log is written at info level but only when debug is enabled;
        // the alias is not validated here, moveAliasIndex checks it later.
        if (log.isDebugEnabled()) {
            log.info("索引重建，入参：sourceIndex='{}'，destIndex='{}'", sourceIndex, destIndex);
        }

        // 入参校验，源索引和目标索引必填
        if (StringUtils.isEmpty(sourceIndex) || StringUtils.isEmpty(destIndex)) {
            log.error("索引重建，入参校验失败：源索引[sourceIndex]、目标索引[destIndex]，不能为空");
            return;
        }

        // 校验原索引、目标索引是否存在
        if (!isExistIndex(sourceIndex, destIndex)) {
            log.info("检查原索引、目标索引是否都存在");
            return;
        }

        // The request is configured like reIndex's (create op type, proceed on conflicts,
        // BATCH_SIZE batches, refresh) and is additionally split into 10 slices.
        ReindexRequest request = new ReindexRequest();
        request.setSourceIndices(sourceIndex);
        request.setDestIndex(destIndex);
        //只创建目标索引中不存在的文档
        request.setDestOpType("create");
        //设置在索引过程中有版本冲突时的响应方式，abort，proceed
        request.setConflicts("proceed");
        request.setSourceBatchSize(BATCH_SIZE);
        //设置多切片
        request.setSlices(10);
        //实时刷新
        request.setRefresh(true);
        // The listener runs once the whole reindex job has finished, including all of its slices.
        client.reindexAsync(request, RequestOptions.DEFAULT, new ActionListener<BulkByScrollResponse>() {
            @Override
            public void onResponse(BulkByScrollResponse bulkByScrollResponse) {
                log.info("======索引重建完成，共处理了：{}", bulkByScrollResponse.getTotal());
                // Any timeout, bulk failure or search failure leaves the alias on the source
                // index, so readers keep seeing complete data.
                if (bulkByScrollResponse.isTimedOut() || !bulkByScrollResponse.getBulkFailures().isEmpty()
                        || !bulkByScrollResponse.getSearchFailures().isEmpty()) {
                    log.info("======索引重建未完整完成，保留原索引");
                    return;
                }
                // The alias switch runs only when the reindex finished without timeout or failures,
                // and it keeps sourceIndex, only without the alias. An empty alias makes
                // moveAliasIndex return false before any request is sent, so the alias stays on
                // sourceIndex. It runs on the query pool: a blocking request on the client's I/O
                // thread that delivered this response would wait for that same thread.
                executorService.execute(() -> {
                    if (moveAliasIndex(alias, sourceIndex, destIndex)) {
                        log.info("======别名指定的索引迁移成功");
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                log.info("======索引重建异常：" + e);
            }
        });
    }

    /**
     * 发送post请求的es查询
     *
     * @param indexName    es索引名称
     * @param esQueryBody  es查询语句
     * @param searchType   查询类型（扩词/搜索/品牌等）
     * @param maxRetries   最大重试次数
     * @return es查询结果
     */
    public String postEsSearch(String indexName, String esQueryBody, String searchType, Integer maxRetries) {
        // The loop allows maxRetries + 1 attempts in total: 0 gives one attempt, 2 gives three;
        // there is no pause between attempts.
        int retryCount = 0;
        Long startTime = System.currentTimeMillis();
        String esResult = "";
        
        String method = "POST";
        // a query string of the name ("index?preference=x") stays after /_search
        String endpoint = "/" + indexName.replaceFirst("(\\?|$)", "/_search$1");
        // Example: "goods" becomes "/goods/_search" and "goods?preference=a" becomes
        // "/goods/_search?preference=a", since only the first "?" or the end of the string is
        // replaced.
        Request request = new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);
        
        while (retryCount <= maxRetries) {
            try {
                log.info("{}{}ElasticSearch查询入参{}{}", ">>>查询召回", ">>>JSON>>>", ">>>", esQueryBody);
                Response response = client.getLowLevelClient().performRequest(request);
                // The low-level client raises ResponseException, an IOException, for error status
                // codes, so server errors are retried the same way as connection failures.
                esResult = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
                break;
            } catch (IOException e) {
                log.error("ES查询失败，重试次数: {}, 错误信息: {}", retryCount, e.getMessage(), e);
                retryCount++;
                if (retryCount > maxRetries) {
                    // After the last attempt the loop ends by throwing, so esResult is returned
                    // only after a successful attempt.
                    throw new SeBusinessException("达到最大重试次数: " + maxRetries + "次，ES查询失败: " + e.getMessage());
                }
            }
        }
        
        Long endTime = System.currentTimeMillis();
        // The elapsed time includes every failed attempt before the one that succeeded.
        log.info("{}{}{}查询ElasticSearch耗时：{}ms", ">>>查询召回", ">>>TXT>>>", searchType, endTime - startTime);
        return esResult;
    }

    /**
     * 查询ES索引文档
     *
     * @param indexName        索引名称
     * @param preference       查询偏好
     * @param esQueryBody      查询条件
     * @param ES_SEARCH_SIZE   查询数量
     * @param searchType       查询类型（扩词/搜索/品牌等）
     * @return 查询结果
     */
    public String postSearchClients(String indexName, String preference, String esQueryBody, Integer ES_SEARCH_SIZE, String searchType) {
        Long startTime = System.currentTimeMillis();

        String method = "POST";
        // preference is appended to the URL exactly as given, with no encoding.
        String endpoint = "/" + indexName + "/_search?preference=" + preference;
        Request request = new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);

        // The response skeleton starts with total 0, no hits, books_count "0" and empty buckets,
        // so the result has the same shape even if no cluster answers.
        SeEsResultBO esResultRspBo = new SeEsResultBO();
        esResultRspBo.setHits(new SeEsResultBO.Hits());
        SeEsResultBO.Hits.Total total = new SeEsResultBO.Hits.Total();
        total.setValue(0);
        esResultRspBo.getHits().setTotal(total);
        esResultRspBo.getHits().setHits(new LinkedList<>());
        esResultRspBo.setAggregations(new JSONObject());
        SeEsResultBO.Aggregations aggregations = new SeEsResultBO.Aggregations();
        SeEsResultBO.Aggregations.Count count = new SeEsResultBO.Aggregations.Count();
        count.setValue(String.valueOf(0));
        aggregations.setBooks_count(count);
        SeEsResultBO.Aggregations.Category groupByVendorName = new SeEsResultBO.Aggregations.Category();
        groupByVendorName.setBuckets(new ArrayList<>());
        aggregations.setGroup_by_vendor_name(groupByVendorName);
        SeEsResultBO.Aggregations.Category groupByBrandName = new SeEsResultBO.Aggregations.Category();
        groupByBrandName.setBuckets(new ArrayList<>());
        aggregations.setGroup_by_brand_name(groupByBrandName);
        SeEsResultBO.Aggregations.Category groupByL3CategoryName = new SeEsResultBO.Aggregations.Category();
        groupByL3CategoryName.setBuckets(new ArrayList<>());
        aggregations.setGroup_by_l3_category_name(groupByL3CategoryName);

        // Aggregations are held as a JSONObject, so the typed object is serialized and parsed back
        // into that form.
        esResultRspBo.setAggregations(JSONObject.parseObject(JSONObject.toJSONString(aggregations)));

        try {
            // An empty clients map gives a latch count of 0, so await returns at once and the
            // empty skeleton is returned.
            Map<String, RestHighLevelClient> clients = ElasticsearchOnlyLocalConfig.clients();
            Map<String, SeEsResultBO> seEsResultBoMap = new ConcurrentHashMap<>();
            final CountDownLatch countDownLatch = new CountDownLatch(clients.size());

            for (Map.Entry<String, RestHighLevelClient> entry : clients.entrySet()) {
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            log.info("{}{}{}查询ElasticSearch多客户端查询入参{}{}", ">>>查询召回", ">>>JSON>>>", searchType, ">>>", esQueryBody);
                            // Every task sends the same Request object, each through its own
                            // cluster's low-level client.
                            Response response = entry.getValue().getLowLevelClient().performRequest(request);

                            String esResult = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
                            SeEsResultBO esResultBO = JSON.parseObject(esResult, SeEsResultBO.class);

                            log.info("{}{}{}查询ElasticSearch返回条数量:{}，URL:{}", ">>>查询召回", ">>>TXT>>>", searchType, esResultBO.getHits().getTotal(), response.getHost() + response.getRequestLine().getUri());
                            // A cluster whose call or parse fails is only logged and left out of
                            // the map, so the merge goes ahead with the clusters that answered.
                            seEsResultBoMap.put(entry.getKey(), esResultBO);
                        } catch (Exception e) {
                            log.error("{}{}{}查询ElasticSearchES节点查询单元异步任务失败！{}", ">>>查询召回", ">>>TXT>>>", searchType, e.getMessage());
                        } finally {
                            // countDown sits in finally so the latch still reaches zero when a
                            // task throws.
                            countDownLatch.countDown();
                        }
                    }
                };
                ExecutorProcessPool.getInstance().executeByCustomThread(run, executorService);
            }

            // await has no timeout, so this thread waits until every submitted task has counted
            // down.
            countDownLatch.await();
            // Hits are deduplicated by skuId across clusters. Example: cluster A returns SKUs 1
            // and 2, cluster B returns 2 and 3, giving merged hits 1, 2, 3, a total of 3 and
            // filterSkuIds of 1. Which copy of a duplicate is kept depends on map iteration order.
            Set<Long> skuIds = new HashSet<>();
            int filterSkuIds = 0;
            for (Map.Entry<String, SeEsResultBO> entry : seEsResultBoMap.entrySet()) {
                for (SeEsResultBO.Hits.InHits inHit : entry.getValue().getHits().getHits()) {
                    if (Boolean.FALSE.equals(skuIds.contains(inHit.get_source().getSkuId()))) {
                        // The merged total counts unique hits actually added, not the totals the
                        // clusters report.
                        esResultRspBo.getHits().getTotal().setValue(esResultRspBo.getHits().getTotal().getValue() + 1);
                        esResultRspBo.getHits().getHits().add(inHit);
                        skuIds.add(inHit.get_source().getSkuId());
                        if (entry.getValue().getHits().getTotal().getValue() > ES_SEARCH_SIZE) {
                            // If any cluster reports more total hits than ES_SEARCH_SIZE once a
                            // new hit is added, the merge stops and null is returned instead of
                            // JSON; SeQueryBuilder then searches a single cluster instead.
                            return null;
                        }
                    } else {
                        filterSkuIds++;
                    }
                }
                // A cluster response without aggregations contributes hits only.
                JSONObject aggregationsJson = entry.getValue().getAggregations();
                if (aggregationsJson == null) {
                    continue;
                }
                // Both the cluster's and the running aggregations are converted to typed objects
                // so their values and buckets can be combined.
                SeEsResultBO.Aggregations entryAggregations = JSONObject.parseObject(aggregationsJson.toJSONString(), SeEsResultBO.Aggregations.class);
                SeEsResultBO.Aggregations rspAggregations = JSONObject.parseObject(esResultRspBo.getAggregations().toJSONString(), SeEsResultBO.Aggregations.class);
                // books_count values are strings, summed as BigDecimal: "12" plus "30" becomes
                // "42".
                BigDecimal add = new BigDecimal(entryAggregations.getBooks_count().getValue());
                BigDecimal old = new BigDecimal(rspAggregations.getBooks_count().getValue());
                rspAggregations.getBooks_count().setValue((add.add(old).toString()));
                // Buckets are appended, not merged by key, so a brand present in two clusters
                // appears as two buckets.
                rspAggregations.getGroup_by_brand_name().getBuckets().addAll(entryAggregations.getGroup_by_brand_name().getBuckets());
                rspAggregations.getGroup_by_vendor_name().getBuckets().addAll(entryAggregations.getGroup_by_vendor_name().getBuckets());
                rspAggregations.getGroup_by_l3_category_name().getBuckets().addAll(entryAggregations.getGroup_by_l3_category_name().getBuckets());
                // The combined aggregations are stored back as JSONObject, ready for the next
                // cluster in the loop.
                esResultRspBo.setAggregations(JSONObject.parseObject(JSONObject.toJSONString(rspAggregations)));
            }
            log.info("{}{}{}查询ElasticSearch合并商品总数为：{},重复数量为：{}", ">>>查询召回", ">>>TXT>>>", searchType, skuIds.size(), filterSkuIds);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new SeBusinessException("调用es查询失败：" + e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        log.info("{}{}{}查询ElasticSearch耗时：{}ms", ">>>查询召回", ">>>TXT>>>", searchType, endTime - startTime);
        return JSON.toJSONString(esResultRspBo);
    }

    /**
     * 发送ES分析请求
     *
     * @param indexName   es索引名称
     * @param esQueryBody es查询语句
     * @return es分析结果
     */
    public String postEsAnalyze(String indexName, String esQueryBody) {
        Long startTime = System.currentTimeMillis();
        String esResult = "";
        
        String method = "POST";
        // The body is forwarded unchanged to the index's _analyze endpoint and the raw response
        // text is returned, with no retry.
        String endpoint = "/" + indexName + "/_analyze";
        Request request = new Request(method, endpoint);
        request.setJsonEntity(esQueryBody);
        
        try {
            log.info("{}{}ElasticSearch查询分析入参{}{}", ">>>查询召回", ">>>JSON>>>", ">>>", esQueryBody);
            Response response = client.getLowLevelClient().performRequest(request);
            esResult =  EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }catch (IOException e){
            e.printStackTrace();
            throw new SeBusinessException("调用es查询失败："+e.getMessage());
        }
        Long endTime = System.currentTimeMillis();
        log.info("{}{}分析查询ElasticSearch耗时：{}ms", ">>>排序前置", ">>>TXT>>>", endTime - startTime);
        return esResult;
    }

    /**
     * 删除ES索引
     *
     * @param index 索引
     * @return 删除成功或索引不存在时为true
     */
    public Boolean delIndex(String index) {
        // Returns true when the index is absent; if the delete is sent but not acknowledged,
        // control also reaches the skip log below and true is returned.
        try {
            GetIndexRequest request = new GetIndexRequest(index);
            boolean exists = client.indices().exists(request, RequestOptions.DEFAULT);
            if (exists) {
                DeleteIndexRequest delReq = new DeleteIndexRequest(index);
                AcknowledgedResponse deleteIndexResponse = client.indices().delete(delReq, RequestOptions.DEFAULT);
                if (deleteIndexResponse != null && deleteIndexResponse.isAcknowledged()) {
                    log.info("索引配置删除成功");
                    return true;
                }
            }
            log.info("索引配置不存在跳过删除操作");
            return true;
        } catch (Exception e) {
            log.info("索引配置删除失败，{}", e.getMessage());
            return false;
        }
    }

    /**
     * 执行索引flush
     *
     * @param indexName 索引名称
     * @return UpdateByQuery任务ID，失败时为null
     */
    public String flushIndex(String indexName) {
        try {
            // With no query or script set, the update-by-query covers every document and rewrites
            // each one unchanged.
            UpdateByQueryRequest request = new UpdateByQueryRequest(indexName);
            // The job is submitted as a task and not awaited; the returned ID in node:number form
            // is what getFlushIndexStatus expects.
            TaskSubmissionResponse response = client.submitUpdateByQueryTask(request, RequestOptions.DEFAULT);
            String taskId = response.getTask();
            log.info("UpdateByQuery task_id：" + taskId);
            return taskId;
        } catch (IOException e) {
            e.printStackTrace();
            log.info("UpdateByQuery失败，{}", e.getMessage());
            return null;
        }
    }

    /**
     * 查询UpdateByQuery任务执行情况
     *
     * @param taskId 任务ID，格式为 节点:任务编号
     * @return 任务状态，查询失败时为null
     */
    public Map<String, Object> getFlushIndexStatus(String taskId) {
        try {
            if (StringUtils.isEmpty(taskId)) {
                throw new ZTBusinessException("任务id【taskId】字段不能为空");
            }
            // Example: "nodeA:123" gives node "nodeA" and task 123. An ID without ":" or with a
            // non-numeric part throws a runtime exception, which the IOException catch does not
            // handle.
            String[] taskInfo = taskId.split(":");
            String node = taskInfo[0];
            long task = Long.parseLong(taskInfo[1]);
            GetTaskRequest getTaskRequest = new GetTaskRequest(node, task);
            // An empty Optional means the task is unknown, which is turned into a
            // ZTBusinessException rather than a null result.
            Optional<GetTaskResponse> getTaskResponse = client.tasks().get(getTaskRequest, RequestOptions.DEFAULT);
            if (!getTaskResponse.isPresent()) {
                throw new ZTBusinessException("任务不存在");
            }
            GetTaskResponse taskResponse = getTaskResponse.get();
            // The task status is cast to RawTaskStatus and flattened to a map, and the completed
            // flag is added so one map carries both progress and state.
            Map<String, Object> map = ((RawTaskStatus) taskResponse.getTaskInfo().getStatus()).toMap();
            map.put("completed", taskResponse.isCompleted());
            return map;
        } catch (IOException e) {
            e.printStackTrace();
            log.info("UpdateByQuery任务查询失败，{}", e.getMessage());
            return null;
        }
    }

    /**
     * 批量添加全量数据
     *
     * @param index 索引名称
     * @param list  数据集
     * @return 批量操作响应
     */
    public BulkResponse addAllTypeData(String index, List<Record> list) throws Exception {
        BulkResponse response = null;
        // A null or empty list returns null without sending anything.
        if (list == null || list.size() < 1) {
            return response;
        }
        BulkRequest bulkRequest = new BulkRequest();


        for (Record record : list) {

            // The document ID comes from the sku_id column, with codeId used when sku_id is empty.
            if (!StringUtils.isEmpty(record.getStr("sku_id"))) {
                // Every column of the Record becomes a field in the document source, and an
                // existing document with the same ID is replaced.
                bulkRequest.add(new IndexRequest(index).id(record.getStr("sku_id")).source(JSON.toJSONString(record.getColumns()), XContentType.JSON));
            } else {
                bulkRequest.add(new IndexRequest(index).id(record.getStr("codeId")).source(JSON.toJSONString(record.getColumns()), XContentType.JSON));
            }
        }

        try {
            // One bulk request carries the whole list, with no paging by BATCH_SIZE.
            response = client.bulk(bulkRequest, RequestOptions.DEFAULT);
            // Item failures are only logged; the response is still returned, so callers must check
            // hasFailures themselves.
            if (response == null || response.hasFailures()) {
                log.error("数据操作失败:{}", response == null ? null : response.status());
            } else {
                log.info("数据操作成功：{}", response.status());
            }
        } catch (Exception e) {
            // An exception message containing "200 OK" is logged as success and not rethrown;
            // response is still null on this path.
            if (e.getMessage().contains("200 OK")) {
                log.info("批量数据添加成功，{}", e.getMessage());
            } else {
                log.error("批量添加数据失败！{}", e.getMessage());
                // Interruption returns the response, null at this point, instead of throwing, so
                // callers see null rather than an exception.
                if (e.getCause() instanceof InterruptedException || e.getMessage().contains("interrupted")) {
                    return response;
                }
                throw new Exception("批量添加es数据失败：" + e.getMessage());
            }

        }
        return response;
    }

    /**
     * 按查询更新文档：命中查询的文档只更新fields中携带的字段
     *
     * @param indexName    索引名称
     * @param queryBuilder 查询条件
     * @param fields       字段名与新值
     * @return 更新结果
     */
    public Boolean updateByQuery(String indexName, QueryBuilder queryBuilder, Map<String, Object> fields) {
        UpdateByQueryRequest request = new UpdateByQueryRequest(indexName);
        request.setQuery(queryBuilder);
        // The painless script copies each entry of fields into the matched document's source.
        // Example: fields {"status": 1} sets ctx._source.status = 1 and leaves other fields as
        // they are.
        request.setScript(new Script(ScriptType.INLINE, "painless",
                "for (def e : params.entrySet()) { ctx._source[e.getKey()] = e.getValue(); }", fields));
        // Refresh makes the updated values visible to searches once the call returns.
        request.setRefresh(true);
        try {
            // The BulkByScrollResponse is discarded, so failures or conflicts it reports do not
            // change the true result; only an IOException gives false.
            client.updateByQuery(request, RequestOptions.DEFAULT);
            return true;
        } catch (IOException e) {
            log.error("按查询更新文档异常：" + e);
            return false;
        }
    }
}
