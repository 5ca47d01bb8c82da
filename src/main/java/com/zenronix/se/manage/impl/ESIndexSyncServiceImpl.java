/*
 * Syncs rows from a model table in the DATAPLAT database into an Elasticsearch index or a Milvus
 * collection, and also starts and tracks Elasticsearch flush tasks. modelDataToEsSynchronizer
 * validates the request, takes a Redis lock keyed "synch_esindex_lock_" plus the index name,
 * counts the rows and writes an operation log. doSyncIndexData then queues a background task that
 * pages rows by ascending id, enriches them (embeddings through syncVector, NER labels through
 * getNerCatelog, comma strings turned into lists) and writes each batch, updating an EsSyncRecord
 * after every batch. Before each batch the loop checks that the lock key still exists and stops
 * with PauseException if it does not; pauseSyncTask releases that same lock. flushEsIndex uses a
 * separate "flush_esindex_lock_" lock and polls the flush status in the background,
 * getFlushEsIndexProgress reads the stored record back, and onShutdown releases locks with either
 * prefix.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.po.EsIndex;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.manage.api.ESIndexSyncService;
import com.zenronix.se.manage.bo.FlushEsIndexRsqBO;
import com.zenronix.se.manage.bo.ModelDataToEsReqBO;
import com.zenronix.se.manage.bo.cache.VectorRspBO;
import com.zenronix.se.manage.config.PauseException;
import com.zenronix.se.manage.constants.CONST;
import com.zenronix.se.manage.constants.HttpRequestUtils;
import com.zenronix.se.manage.constants.JedisHelper;
import com.zenronix.se.manage.dao.EsIndexModelDao;
import com.zenronix.se.manage.dao.EsSyncRecordMapper;
import com.zenronix.se.manage.dao.po.EsIndexLogPO;
import com.zenronix.se.manage.dao.po.EsIndexModel;
import com.zenronix.se.manage.dao.po.EsSyncRecord;
import com.zenronix.se.manage.util.CodeUtil;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.manage.util.DateUtil;
import com.zenronix.se.search.config.SearchProcessConfig;

import io.milvus.client.MilvusServiceClient;
import io.milvus.grpc.MutationResult;
import io.milvus.param.R;
import io.milvus.param.dml.DeleteParam;
import io.milvus.param.dml.InsertParam;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service
public class ESIndexSyncServiceImpl implements ESIndexSyncService {

    private static final Logger log = LoggerFactory.getLogger(ESIndexSyncServiceImpl.class);

    @Autowired
    private EsIndexModelDao esIndexModelDao;

    @Autowired
    private EsSyncRecordMapper esSyncRecordMapper;

    @Autowired
    private EsIndexMapper esIndexMapper;

    @Autowired
    private CacheClient cacheClient;


    @Lazy
    @Autowired
    private MilvusServiceClient milvusServiceClient;

    /**
     * Runs the batch loop of doSyncIndexData, so a sync request returns before any data is
     * written.
     */
    @Autowired
    @Qualifier("taskExecutor")
    private ThreadPoolTaskExecutor taskExecutor;

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    /**
     * Holds per-channel maps (reCall, vector) keyed by the channel type read from the cache key
     * "{SEARCH}_DEFAULT_CHANNEL_TYPE"; batch sizes, chunk sizes, switches and service URLs all
     * come from here.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;


    /**
     * The returned map ({code:"0", msg:"success"}) only means the task was queued; real progress
     * lives in the EsSyncRecord row. Once the task is queued, the background task owns the lock
     * and releases it itself.
     */
    @Override
    public Map<String, String> modelDataToEsSynchronizer(ModelDataToEsReqBO reqBO) throws ZTBusinessException {
        log.info("数据同步——————————入参信息:{}", reqBO.toString());
        // Validation runs before the lock is taken, so a malformed request never holds or has to
        // release it.
        validParams(reqBO);
        // The task id is the index name, an underscore and a random UUID. It is stored on the new
        // sync record, and a later retry can pass it back.
        String taskId = reqBO.getIndexSName() + "_" + UUID.randomUUID().toString();
        // This one generated id keys both the operation log row and the sync record row for this
        // run.
        Long id = CodeUtil.generateTableCode();
        // Yesterday's date is stored only on a fresh run; a retry carries over the syncDate of the
        // failed record instead.
        String syncDate = DateUtil.getYesterdayDate();
        // 同步开始处理
        //1、设置索引任务redis锁
        Boolean flag = JedisHelper.tryGetDistributedLock(cacheClient, "synch_esindex_lock_" + reqBO.getIndexSName(), false, null);
        if (!flag) {
            log.error("索引同步任务进行中，直接返回");
            throw new ZTBusinessException("索引同步任务进行中，请查看同步进度后重试！");
        }
        try {
            //获取表数据
            EsIndexModel esIndexModel = esIndexModelDao.selectByPrimaryKey(reqBO.getmId());
            if (esIndexModel == null || StringUtils.isEmpty(esIndexModel.getmName())) {
                throw new ZTBusinessException("未查询到模型信息");
            }
            // The table name comes from the model record and is joined straight into the SQL. On a
            // fresh run this count becomes the total that sets the number of batches and the
            // progress.
            int all = Db.use("DATAPLAT").queryInt("SELECT COUNT(*) FROM " + esIndexModel.getmName());
            // An empty table is rejected here, inside the try, so the lock taken above is released
            // by the catch.
            if (all == 0) {
                throw new ZTBusinessException("未查询到模型数据，请手动确认表数据");
            }
            //2、记录数据重跑任务记录表
            doRecordInsert(id, reqBO);
            //3、处理全量数据
            return doSyncIndexData(taskId, reqBO, all, id, esIndexModel, syncDate);
        }catch (Exception e) {
            // Any failure before the task is queued frees the lock and reaches the caller with
            // its message.
            log.info("-------同步失败,释放锁-------失败原因:{}", e.getMessage());
            JedisHelper.releaseDistributedLock(cacheClient, "synch_esindex_lock_" + reqBO.getIndexSName(), null);
            throw new ZTBusinessException(e.getMessage());
        }
    }

    /**
     * Picks the log operation type. A request with a taskId is a retry and gets TYPE_6, but only
     * if a failed record with that id exists. With flag 1 it gets TYPE_7, and otherwise TYPE_4. In
     * this class the flag only selects the log type; doSyncIndexData never reads it.
     */
    private void doRecordInsert(Long id, ModelDataToEsReqBO reqBO) {
        //记录任务跑批记录日志
        if (!StringUtils.isEmpty(reqBO.getTaskId())) {
            //传入了上次任务id，表示重试
            EsSyncRecord recordPO = esSyncRecordMapper.selectExRecordByTaskId(reqBO.getTaskId());
            // This throw happens inside the caller's try block, so an unknown retry id also frees
            // the sync lock.
            if (recordPO == null) {
                throw new ZTBusinessException("未查询到上次失败记录，请重跑任务");
            }
            EsIndexLogPO logPO = new EsIndexLogPO(id, reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_6, new Date(), reqBO.getUserId(), reqBO.getUsername());
            esSyncRecordMapper.insertEsIndexLogSelective(logPO);
        } else {
            // 新增
            if (reqBO.getFlag() != null && reqBO.getFlag() == 1) {
                //增量添加一条日志
                EsIndexLogPO logPO = new EsIndexLogPO(id, reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_7, new Date(), reqBO.getUserId(), reqBO.getUsername());
                esSyncRecordMapper.insertEsIndexLogSelective(logPO);
            } else {
                //全量添加一条日志
                EsIndexLogPO logPO = new EsIndexLogPO(id, reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_4, new Date(), reqBO.getUserId(), reqBO.getUsername());
                esSyncRecordMapper.insertEsIndexLogSelective(logPO);
            }
        }
    }

    /**
     * Reads the channel type once and captures it in the lambda. handerVectorIndexData,
     * handerSkuIndexData, syncVector and getNerCatelog each read it again from the cache on their
     * own.
     */
    private Map<String, String> doSyncIndexData(String taskId, ModelDataToEsReqBO reqBO, int all, Long id, EsIndexModel esIndexModel, String date) {
        Map<String, String> rMap = new HashMap<>();
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        taskExecutor.submit(() -> {
            //记录条数
            int syncedRecords = 0;
            int syncedRecordsFact = 0;
            // maxId is the keyset cursor. Each batch selects rows with an id greater than it, and
            // it advances to the last id of the batch.
            Long maxId = 0L;
            String process = "0";
            String syncDate = "";
            log.info("-------同步开始");
            long begin = System.currentTimeMillis();
            try {
                int allRecords;
                // A request without a taskId starts from zero; a retry reloads its starting point
                // from the failed run's record.
                if (StringUtils.isEmpty(reqBO.getTaskId())) {
                    //正常同步
                    allRecords = all;
                    syncDate = date;
                } else {
                    //重试任务
                    EsSyncRecord po = esSyncRecordMapper.selectExRecordByTaskId(reqBO.getTaskId());
                    if (po == null) {
                        throw new ZTBusinessException("未查询上次失败记录，请重跑任务");
                    }
                    // A retry restores the total, both counters, the cursor, the progress text and
                    // the syncDate saved by the failed run, so paging resumes after that record's
                    // maxSkuId instead of at the start.
                    allRecords = po.getTotal();
                    syncedRecords = po.getExTotal();
                    syncedRecordsFact = po.getCompleted();
                    maxId = po.getMaxSkuId();
                    process = po.getProgress();
                    syncDate = po.getSyncDate();
                }
                //记录任务记录
                EsSyncRecord po = new EsSyncRecord(id, reqBO.getIndexSName(), allRecords, syncedRecordsFact, syncedRecords, process, new Date(), new Date(), new Date(), taskId, maxId, syncDate);
                // Each run, retries included, inserts a fresh record under the new id and taskId;
                // the failed run's record is only read.
                esSyncRecordMapper.insertSelective(po);
                //更新索引表状态正在同步
                EsIndex esIndexPO1 = new EsIndex(reqBO.getIndexSName(), ToOdpsCommConstant.syncStatus.STATUS_1);
                esIndexMapper.updateByPrimaryKeySelective(esIndexPO1);
                // The batch size is a string from the ReCallConfig for the channel, parsed with
                // Integer.parseInt wherever it is used.
                String batchSize = ((SearchProcessConfig.ReCallConfig) searchProcessConfig.getReCall().get(seChannelType)).elasticsearchBatchSize;
                // 处理同步数据
                int numBatches = (int) Math.ceil((double) (allRecords - syncedRecords) / Integer.parseInt(batchSize));
                // NER labelling is on only when searchUseRaner is exactly "1".
                Boolean nerOpen = Objects.equals("1", ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchUseRaner);
                String vectorOpen = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchUseVector;
                // Vector types 3 and 5 are refused when searchUseVector is "0". The throw lands in
                // the generic catch below, which marks status 3 and releases the lock.
                if (Objects.equals("0", vectorOpen) && (ToOdpsCommConstant.esType.TYPE_3.equals(reqBO.getiType()) || ToOdpsCommConstant.esType.TYPE_5.equals(reqBO.getiType()))) {
                    throw new ZTBusinessException("向量未开启，不允许同步向量索引！");
                }
                for (int i = 0; i < numBatches; i++) {
                    // 检查是否有中断标识
                    if (!isLocked(cacheClient.getJedisPool().getResource(), reqBO.getIndexSName())) {
                        log.info("-------同步中断,未获取到锁标识");
                        throw new PauseException("同步中断");
                    }
                    List<Record> list = null;
                    List<Record> list1 = null;
                    // Vector index: sku_name is aliased to commodity_name because syncVector reads
                    // that column. Rows are paged by sku_id, and the cursor moves before
                    // vectorizing, so a failure after that point leaves the stored maxSkuId at the
                    // previous batch.
                    if (ToOdpsCommConstant.esType.TYPE_3.equals(reqBO.getiType())) {
                        //向量索引类型
                        list = Db.use("DATAPLAT").find("SELECT commodity_id,sku_name as commodity_name,l3_category_id ,l3_category_name,sku_id  FROM " + esIndexModel.getmName() + " where sku_id> " + maxId + " ORDER BY sku_id limit  " + Integer.parseInt(batchSize));
                        if (list != null && list.size() > 0) {
                            maxId = list.get(list.size() - 1).getLong("sku_id");
                            //处理向量
                            list1 = handerVectorIndexData(list);
                            log.info("========向量索引数据写入es========");
                            elasticsearchUtil.addAllTypeData(reqBO.getIndexSName(), list1);
                        }
                    } else if (ToOdpsCommConstant.esType.TYPE_5.equals(reqBO.getiType())) {
                        //milvus索引类型
                        list = Db.use("DATAPLAT").find("SELECT commodity_id,sku_name as commodity_name,l3_category_id ,l3_category_name,sku_id  FROM " + esIndexModel.getmName() + " where sku_id> " + maxId + " ORDER BY sku_id limit " + Integer.parseInt(batchSize));
                        if (list != null && list.size() > 0) {
                            maxId = list.get(list.size() - 1).getLong("sku_id");
                            //处理向量
                            list1 = handerVectorIndexData(list);
                            log.info("========数据写入milvus========");
                            writeMilvus(reqBO.getIndexSName(), list1);
                        }
                    } else if (ToOdpsCommConstant.esType.TYPE_6.equals(reqBO.getiType())) {
                        //物料索引
                        list = Db.use("DATAPLAT").find("SELECT codeId, materialName, code, descLong,spec,model,unit,l1_category_id,l1_category_name,l2_category_id,l2_category_name,l3_category_id,l3_category_name,category_mark FROM " + esIndexModel.getmName() + " where codeId > " + maxId + " ORDER BY codeId limit  " + Integer.parseInt(batchSize));
                        if (list != null && list.size() > 0) {
                            maxId = list.get(list.size() - 1).getLong("codeId");
                            /**
                             * 对物料描述进行处理：将乘号x替换为空格，应对“12x1q”，“12x1 q”模糊查询
                             * set("descLongFineTerm") 精确匹配
                             * set("descLongPretreatMin") 模糊匹配,中粒度
                             * set("descLongPretreatMax") 模糊匹配,大粒度
                             */
                            list.forEach(record -> {
                                // descLongFineTerm and descLongPretreatMin keep the raw text; only
                                // descLongPretreatMax gets the rewritten form.
                                String formula = record.getStr("descLong");
                                record.set("descLongFineTerm", formula);
                                record.set("descLongPretreatMin", formula);
                                if (!CommTools.strIsEmpty(formula)) {
                                    // 检测公式并将其中的x、X替换为空格
                                    Pattern pattern = Pattern.compile("[\\d.]+\\w*(/[sht])*+(\\^\\d)*\\s*[xX]\\s*[\\d.]+\\w*(/[sht])*+(\\^\\d)*");
                                    Matcher matcher = pattern.matcher(formula);
                                    while (matcher.find()) {
                                        String subStr = matcher.group();
                                        // Every x or X inside the matched text becomes a space,
                                        // including ones in a suffix: "2x3xl" becomes "2 3 l".
                                        // String.replace rewrites every occurrence of that text in
                                        // the whole description.
                                        formula = formula.replace(subStr, subStr.replaceAll("x", " ").replaceAll("X", " "));
                                    }
                                }
                                record.set("descLongPretreatMax", formula);
                                //category_id、category_name 转list
                                record.set("l1_category_id", StrToList(record.getStr("l1_category_id")));
                                record.set("l2_category_id", StrToList(record.getStr("l2_category_id")));
                                record.set("l3_category_id", StrToList(record.getStr("l3_category_id")));
                                record.set("l1_category_name", StrToList(record.getStr("l1_category_name")));
                                record.set("l2_category_name", StrToList(record.getStr("l2_category_name")));
                                record.set("l3_category_name", StrToList(record.getStr("l3_category_name")));
                                record.set("category_mark", StrToList(record.getStr("category_mark")));
                            });
                            log.info("========物料索引数据写入es========" + i);
                            elasticsearchUtil.addAllTypeData(reqBO.getIndexSName(), list);
                        }
                    } else {
                        //则处理为单品索引
                        list = Db.use("DATAPLAT").find("SELECT * FROM " + esIndexModel.getmName() + " where sku_id> " + maxId + " ORDER BY sku_id limit " + Integer.parseInt(batchSize));
                        if (list != null && list.size() > 0) {
                            maxId = list.get(list.size() - 1).getLong("sku_id");
                            //处理ner标注
                            handerSkuIndexData(list, nerOpen);
                            log.info("========单品索引数据写入es========" + i);
                            elasticsearchUtil.addAllTypeData(reqBO.getIndexSName(), list);
                        }
                    }
                    //重新计算参数
                    if (list != null) {
                        if (list1 != null) {
                            syncedRecordsFact += list1.size();
                        } else {
                            syncedRecordsFact += list.size();
                        }
                        syncedRecords += list.size();
                    }
                    long end = System.currentTimeMillis();
                    log.info("本次耗时:{} ms", (end - begin));
                    //更新任务记录
                    int progress = (int) (syncedRecords / (double) allRecords * 100);
                    EsSyncRecord update = new EsSyncRecord(id, syncedRecordsFact, syncedRecords, progress + "%", new Date(),new Date(), maxId, end - begin);
                    esSyncRecordMapper.updateByPrimaryKeySelective(update);
                }
                //更新索引表状态同步完成
                EsIndex esIndexPO = new EsIndex(reqBO.getIndexSName(), ToOdpsCommConstant.syncStatus.STATUS_2);
                esIndexMapper.updateByPrimaryKeySelective(esIndexPO);
                log.info("-------同步完成,释放锁-------");
                JedisHelper.releaseDistributedLock(cacheClient, "synch_esindex_lock_" + reqBO.getIndexSName(), null);
            }catch (PauseException e) {
                log.info("-------同步中断-----");
                EsIndex esIndexPO = new EsIndex(reqBO.getIndexSName(), ToOdpsCommConstant.syncStatus.STATUS_5);
                esIndexMapper.updateByPrimaryKeySelective(esIndexPO);
            }catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis();
                log.info("同步失败，本次耗时:{} ms", (end - begin));
                //更新任务记录
                EsSyncRecord update = new EsSyncRecord(id, end - begin, e.getMessage(), new Date(), new Date());
                esSyncRecordMapper.updateByPrimaryKeySelective(update);
                //更新索引表状态失败
                EsIndex esIndexPO = new EsIndex(reqBO.getIndexSName(), ToOdpsCommConstant.syncStatus.STATUS_3);
                esIndexMapper.updateByPrimaryKeySelective(esIndexPO);
                log.info("-------同步失败,释放锁-------失败原因：{}", e.getMessage());
                JedisHelper.releaseDistributedLock(cacheClient, "synch_esindex_lock_" + reqBO.getIndexSName(), null);
            }
        });
        rMap.put("code", "0");
        rMap.put("msg", "success");
        return rMap;
    }

    /**
     * The model id, the index English name and the index type are all required; the index name is
     * also what the lock key is built from.
     */
    private void validParams(ModelDataToEsReqBO reqBO) {
        //校验mId
        if (reqBO.getmId() == null) {
            throw new ZTBusinessException("主题模型id必传");
        }
        //索引英文名称
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("索引英文名称必传");
        }
        if (reqBO.getiType() == null) {
            throw new ZTBusinessException("索引类型必传");
        }
    }

    /**
     * The taskId must be present, but only the index name is used to find the lock. Releasing the
     * lock is how the pause works: the running loop sees the missing key before its next batch.
     * This method writes status 4 at once, and the loop later writes status 5 when it stops.
     */
    public void pauseSyncTask(ModelDataToEsReqBO reqBO) throws ZTBusinessException {
        if (StringUtils.isEmpty(reqBO.getTaskId())) {
            throw new ZTBusinessException("暂停任务失败，任务id不能为空！");
        }
        if (isLocked(cacheClient.getJedisPool().getResource(), reqBO.getIndexSName())) {
            log.info("-------暂停同步任务,释放锁-------");
            JedisHelper.releaseDistributedLock(cacheClient, "synch_esindex_lock_" + reqBO.getIndexSName(), null);
            //更新索引表状态暂停
            EsIndex esIndexPO = new EsIndex(reqBO.getIndexSName(), ToOdpsCommConstant.syncStatus.STATUS_4);
            esIndexMapper.updateByPrimaryKeySelective(esIndexPO);
            //写入操作记录
            EsIndexLogPO logPO = new EsIndexLogPO(reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_5, new Date(), reqBO.getUserId(), reqBO.getUsername());
            esSyncRecordMapper.insertEsIndexLogSelective(logPO);
        } else {
            // When no sync lock exists, there is no running sync to pause for that index.
            throw new ZTBusinessException("任务已暂停，可能会有延迟请刷新页面重试！");
        }
    }

    /**
     * Checks only that the sync lock key exists, not what it holds. The finally block closes the
     * borrowed connection, which returns it to the pool even when exists throws.
     */
    private boolean isLocked(Jedis jedis, String indexName) {
        // 检查是否有中断标识
        try {
            return jedis.exists("synch_esindex_lock_" + indexName);
        } finally {
            jedis.close(); // 关闭连接
        }
    }

    /**
     * Starts an ES flush task under a per-index flush lock and polls its status in the background;
     * the lock is released when polling ends or fails, or at once when the flush cannot be started
     * or recorded.
     */
    public void flushEsIndex(ModelDataToEsReqBO reqBO) throws ZTBusinessException {
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("索引英文名称必传");
        }
        //1、设置索引刷新redis缓存锁
        Boolean flag = JedisHelper.tryGetDistributedLock(cacheClient, "flush_esindex_lock_" + reqBO.getIndexSName(), false, null);
        if (!flag) {
            log.error("索引刷新任务进行中，直接返回");
            throw new ZTBusinessException("索引刷新任务进行中，请查看刷新进度后重试！");
        }
        String taskId;
        Long id;
        EsSyncRecord esSyncRecordPO;
        try {
            //2、执行es索引刷新
            taskId = elasticsearchUtil.flushIndex(reqBO.getIndexSName());
            id = CodeUtil.generateTableCode();
            //3、记录数据表数据
            esSyncRecordPO = new EsSyncRecord(id, reqBO.getIndexSName(), taskId, new Date(), new Date(), new Date(), ToOdpsCommConstant.esTaskType.STATUS_1);
            // Placeholders (1 total, 0 completed, "0%") stand until the first poll reports real
            // counts.
            esSyncRecordPO.setTotal(1);
            esSyncRecordPO.setCompleted(0);
            esSyncRecordPO.setProgress("0%");
            esSyncRecordMapper.insertSelective(esSyncRecordPO);
            //4、记录日志表数据
            EsIndexLogPO logPO = new EsIndexLogPO(id, reqBO.getIndexSName(), CONST.OP_INDEX_TYPE_8, new Date(), reqBO.getUserId(), reqBO.getUsername());
            esSyncRecordMapper.insertEsIndexLogSelective(logPO);
        } catch (RuntimeException e) {
            JedisHelper.releaseDistributedLock(cacheClient, "flush_esindex_lock_" + reqBO.getIndexSName(), null);
            throw e;
        }
        //5、异步处理结果
        CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first status poll waits ten seconds. Later polls repeat every ten
                    // seconds until the task reports completion, its status comes back null or a
                    // poll fails.
                    Thread.sleep(10000);
                } catch (Exception e) {
                    // An interrupted first wait is only logged, and polling begins anyway.
                    log.error(e.getMessage());
                }
                // This holds the first completed count above zero: it is overwritten on each poll
                // while it is still below 1. It is used as the yardstick when the status
                // disappears.
                int firstFlushCount = 0;
                Boolean flag = true;
                try {
                while (flag) {
                    Map<String, Object> map = elasticsearchUtil.getFlushIndexStatus(taskId);
                    log.info("查询索引刷新进度出参：{}", map);
                    if (map != null) {
                        // A completed flag of true ends the loop after this iteration saves the
                        // record and releases the lock.
                        if (map.get("completed") != null && Boolean.parseBoolean(map.get("completed").toString())) {
                            flag = false;
                            esSyncRecordPO.setFinishTime(new Date());
                        }
                        if (map.get("total") != null) {
                            esSyncRecordPO.setTotal(Integer.parseInt(map.get("total").toString()));
                        }
                        // The completed count is updated plus created plus deleted; for example,
                        // 300 + 100 + 0 = 400.
                        Integer completed = 0;
                        if (map.get("updated") != null) {
                            completed += Integer.parseInt(map.get("updated").toString());
                        }
                        if (map.get("created") != null) {
                            completed += Integer.parseInt(map.get("created").toString());
                        }
                        if (map.get("deleted") != null) {
                            completed += Integer.parseInt(map.get("deleted").toString());
                        }
                        if (firstFlushCount < 1) {
                            firstFlushCount = completed;
                        }
                        esSyncRecordPO.setCompleted(completed);
                        // Finishing with fewer completed than the total marks a failure message
                        // but still saves the counts and progress.
                        if (!flag) {
                            if (esSyncRecordPO.getTotal() != null && completed < esSyncRecordPO.getTotal()) {
                                esSyncRecordPO.setExMessage("es执行失败！");
                            }
                        }
                        // Progress uses two decimals with HALF_UP rounding: 400 of 1200 gives
                        // 33.333, shown as "33.33%".
                        if (esSyncRecordPO.getTotal() != null) {
                            DecimalFormat decimalFormat = new DecimalFormat();
                            decimalFormat.applyPattern("0.00");
                            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                            esSyncRecordPO.setProgress(decimalFormat.format(100.0f * completed / esSyncRecordPO.getTotal()) + "%");
                        }
                    } else {
                        // A null status also ends polling. If the remaining count is more than
                        // twice the first completed count it is a failure; otherwise the run is
                        // taken as complete. For example, a total of 1000 and 700 completed leave
                        // 300: with a first count of 200, 300 ≤ 400 gives "100%", but with 100,
                        // 300 > 200 gives the failure message. With only the placeholders (1 and
                        // 0, first count 0) it fails.
                        flag = false;
                        esSyncRecordPO.setFinishTime(new Date());
                        if (esSyncRecordPO.getTotal() != null && esSyncRecordPO.getCompleted() != null) {
                            if ((firstFlushCount * 2) < (esSyncRecordPO.getTotal() - esSyncRecordPO.getCompleted())) {
                                esSyncRecordPO.setExMessage("es执行失败！");
                            } else {
                                esSyncRecordPO.setProgress("100%");
                                esSyncRecordPO.setCompleted(esSyncRecordPO.getTotal());
                            }
                        } else {
                            esSyncRecordPO.setExMessage("es执行失败！");
                        }
                        // Progress falls back to "0.00%" when it was left blank.
                        if (CommTools.strIsEmpty(esSyncRecordPO.getProgress())) {
                            esSyncRecordPO.setProgress("0.00%");
                        }
                    }
                    esSyncRecordPO.setUpdateTime(new Date());
                    //计算耗时
                    if (!flag && esSyncRecordPO.getStartTime() != null && esSyncRecordPO.getFinishTime() != null) {
                        esSyncRecordPO.setExTime(DateUtil.getDatePoor(esSyncRecordPO.getStartTime(), esSyncRecordPO.getFinishTime(), 4));
                    }
                    // The record is saved on every poll, so getFlushEsIndexProgress sees interim
                    // counts while the flush runs.
                    esSyncRecordMapper.updateByPrimaryKeySelective(esSyncRecordPO);
                    if (flag) {
                        try {
                            Thread.sleep(10000);
                        } catch (Exception e) {
                            log.error(e.getMessage());
                        }
                    } else {
                        // The lock is released only on the iteration that ends polling, never
                        // between polls.
                        JedisHelper.releaseDistributedLock(cacheClient, "flush_esindex_lock_" + reqBO.getIndexSName(), null);
                    }
                }
                } catch (Exception e) {
                    log.error("查询索引刷新进度失败：{}", e.getMessage());
                    JedisHelper.releaseDistributedLock(cacheClient, "flush_esindex_lock_" + reqBO.getIndexSName(), null);
                    esSyncRecordPO.setExMessage("es执行失败！");
                    esSyncRecordPO.setFinishTime(new Date());
                    esSyncRecordPO.setUpdateTime(new Date());
                    esSyncRecordMapper.updateByPrimaryKeySelective(esSyncRecordPO);
                }
            }
        });
    }

    /**
     * Status codes are 3 for no task, 0 for running with a known total, 1 when completed is at
     * least the total, and 2 when completed is below the total and a failure message exists. Below
     * the total with no message, the status stays 0. For example, 1200 of 1200 gives 1, and 400 of
     * 1200 with a message gives 2.
     */
    public FlushEsIndexRsqBO getFlushEsIndexProgress(ModelDataToEsReqBO reqBO) throws ZTBusinessException {
        FlushEsIndexRsqBO rsqBO = new FlushEsIndexRsqBO();
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("索引英文名称必传");
        }
        // Reads whichever sync record getTaskId returns for the index; flush records and sync
        // records share this table.
        EsSyncRecord recordPO = esSyncRecordMapper.getTaskId(reqBO.getIndexSName());
        if (recordPO == null || CommTools.strIsEmpty(recordPO.getTaskId())) {
            // 无任务
            rsqBO.setStatus(3);
        } else {
            rsqBO.setTaskId(recordPO.getTaskId());
            if (recordPO.getTotal() != null) {
                rsqBO.setTotal(recordPO.getTotal());
                rsqBO.setStatus(0);
            }
            if (recordPO.getCompleted() != null) {
                rsqBO.setUpdated(recordPO.getCompleted());
                if (recordPO.getCompleted() < recordPO.getTotal()) {
                    //未执行完成
                    if (!CommTools.strIsEmpty(recordPO.getExMessage())) {
                        rsqBO.setStatus(2);
                    }
                } else {
                    //执行完成
                    rsqBO.setStatus(1);
                }
            }
        }
        rsqBO.setCode("0");
        rsqBO.setMessage("查询成功！");
        return rsqBO;
    }

    /**
     * Splits the rows into chunks of elasticsearchVectorSentencesMaxSize and vectorizes each chunk
     * in turn, concatenating the results. With 500 rows and a size of 64, that gives 8 chunks, the
     * last holding 52 rows. The chunks are subList views, so embeddings are set on the original
     * records.
     */
    private List<Record> handerVectorIndexData(List<Record> list) throws Exception {
        List<Record> finalList = new ArrayList<>();
        //调用向量接口，查询向量数据
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        try {
            String sentencesMaxSize = ((SearchProcessConfig.ReCallConfig) searchProcessConfig.getReCall().get(seChannelType)).elasticsearchVectorSentencesMaxSize;
            if (list.size() <= Integer.parseInt(sentencesMaxSize)) {
                finalList = syncVector(list);
            } else {
                for (int i = 0; i < list.size(); i += Integer.parseInt(sentencesMaxSize)) {
                    int end = Math.min(i + Integer.parseInt(sentencesMaxSize), list.size());
                    List<Record> subList = list.subList(i, end);
                    List<Record> fList = syncVector(subList);
                    finalList.addAll(fList);
                }
            }
        } catch (Exception e) {
            // Any failure is rethrown with a prefixed message; only the message of the cause is
            // kept.
            throw new Exception("数据向量化处理失败：" + e.getMessage());
        }
        return finalList;
    }


    /**
     * Works through the rows in chunks of elasticsearchVectorSentencesMaxSize. With 150 rows and a
     * size of 64 the ranges are [0,64), [64,128) and [128,150). Each chunk makes at most one NER
     * call, and each record is then changed in place.
     */
    private void handerSkuIndexData(List<Record> list, Boolean nerOpen) {
        int end = 0, start = 0;
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        String sentencesMaxSize = ((SearchProcessConfig.ReCallConfig) searchProcessConfig.getReCall().get(seChannelType)).elasticsearchVectorSentencesMaxSize;
        while (end < list.size()) {
            start = end;
            if (end + Integer.parseInt(sentencesMaxSize) > list.size()) {
                end = list.size();
            } else {
                end += Integer.parseInt(sentencesMaxSize);
            }
            List<Record> subList = list.subList(start, end);
            try {
                //获取商品变更ner标注结果
                List<String> skuNameList = new ArrayList<>();
                for (Record record : subList) {
                    skuNameList.add(record.getStr("sku_name"));
                }
                List<Set<String>> nerCatelogList = null;
                if (nerOpen) {
                    // NER sets are matched to records by position within the chunk. When
                    // getNerCatelog returns null, every record in the chunk gets an empty label.
                    nerCatelogList = getNerCatelog(skuNameList);
                }
                for (int i = 0; i < subList.size(); i++) {
                    Record record = subList.get(i);
                    //category_id、category_name 转list
                    record.set("l1_category_id", StrToList(record.getStr("l1_category_id")));
                    record.set("l2_category_id", StrToList(record.getStr("l2_category_id")));
                    record.set("l3_category_id", StrToList(record.getStr("l3_category_id")));

                    // channel_id becomes a list of Longs. A non-numeric element throws here, and
                    // the outer catch turns that into a business exception that fails the whole
                    // task.
                    record.set("channel_id", StrToLongList(record.getStr("channel_id")));
                    record.set("l1_category_name", StrToList(record.getStr("l1_category_name")));
                    record.set("l2_category_name", StrToList(record.getStr("l2_category_name")));
                    record.set("l3_category_name", StrToList(record.getStr("l3_category_name")));
                    record.set("channel_Name", StrToList(record.getStr("channel_Name")));

                    try {
                        // A NER result shorter than the chunk makes get(i) throw; this catch only
                        // logs it, and the record is written without ner_category_name.
                        record.set("ner_category_name", (nerCatelogList!=null&&nerCatelogList.get(i)!=null&&nerCatelogList.get(i).size() >= 1) ? nerCatelogList.get(i).stream().collect(Collectors.joining(",")) : "");
                    } catch (Exception e) {
                        log.error("RaNER接口请求失败，err:{}", e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any conversion failure in the chunk is rethrown as one generic business
                // exception without its cause.
                throw new ZTBusinessException("单品索引数据转数组失败");
            }
        }
    }

    /**
     * "1,2" becomes [1, 2], and null or empty becomes an empty list. Elements are not trimmed, so
     * "1, 2" fails with NumberFormatException.
     */
    private List<Long> StrToLongList(String str) {
        List<Long> list = new ArrayList<>();
        if(!CommTools.strIsEmpty(str)){
            String[] strArr = str.split(",");
            for (String s:strArr){
                list.add(Long.valueOf(s));
            }
        }
        return list;
    }

    /**
     * Arrays.asList gives a fixed-size list. split drops trailing empty strings, so "a,b," becomes
     * ["a","b"]. Elements are not trimmed.
     */
    private List<String> StrToList(String str) {
        List<String> list = new ArrayList<>();
        if (!StringUtils.isEmpty(str)) {
            list = Arrays.asList(str.split(","));
        }
        return list;
    }

    /**
     * Posts {"sentences": [names]} to searchVectorUrl. Embedding i is matched to record i and its
     * strings parsed into floats, and ner_category_name is set to "". If the response holds fewer
     * embeddings than records, get(i) throws. A missing URL returns null instead of throwing.
     */
    private List<Record> syncVector(List<Record> list) throws Exception {
        List<String> vectorStrList = new ArrayList<>();
        list.forEach(esVectorBO -> {
            vectorStrList.add(esVectorBO.getStr("commodity_name"));
        });
        JSONObject param = new JSONObject();
        param.put("sentences", vectorStrList);
        String url = null;
        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        // A failed config lookup is only logged and ends up in the "not configured" path below.
        try {
            url = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchVectorUrl;
        } catch (Exception e) {
            log.error("获取商品变更信息向量化url失败，err:{}", e.getMessage());
        }
        if (CommTools.strIsEmpty(url)) {
            log.error("商品变更信息向量化url未配置");
            return null;
        }
        log.info("=====商品变更信息向量化请求开始======url：" + url);
        String result = HttpRequestUtils.doPost(url, param.toJSONString());
        log.debug("======商品变更信息向量化请求结束=======");
        if (!CommTools.strIsEmpty(result)) {
            VectorRspBO vectorRspBO = JSONObject.parseObject(result, VectorRspBO.class);
            // Success requires code "0" and a non-empty embeddings list; anything else, or a blank
            // body, raises an exception that the caller wraps.
            if ("0".equals(vectorRspBO.getCode()) && vectorRspBO.getData() != null && vectorRspBO.getData().getEmbeddings() != null && vectorRspBO.getData().getEmbeddings().size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    List<String> vectorList = (List) vectorRspBO.getData().getEmbeddings().get(i);
                    List<Float> floats = vectorList.stream()
                            .map(Float::parseFloat)
                            .collect(Collectors.toList());
                    //打入参数
                    list.get(i).set("commodity_name_emberdding",floats);
                    list.get(i).set("ner_category_name","");
                }
            } else {
                log.error("商品变更信息向量化请求失败，result:{}", result);
                throw new Exception("商品变更信息向量化请求失败");
            }
        } else {
            log.error("商品变更信息向量化请求返回为空！");
            throw new Exception("商品变更信息向量化请求返回为空！");
        }
        return list;
    }

    /**
     * Builds one column list per field in row order, because the Milvus insert takes columns, and
     * position i in each list must describe the same row. Blank category and NER values become ""
     * so the text columns never hold null.
     */
    private void writeMilvus(String indexSName, List<Record> list) throws Exception {
        // 准备插入实体数据
        List<Long> updateCommodityIdList = new ArrayList<>();
        List<String> updateL3CatelogIdList = new ArrayList<>();
        List<String> updateCommodityNameList = new ArrayList<>();
        List<String> updateL3CatelogNameList = new ArrayList<>();
        List<String> updateNerCategoryNameList = new ArrayList<>();
        List<List<Float>> updateCommodityNameEmberddingList = new ArrayList<>();
        List<Long> updateSkuIdList = new ArrayList<>();
        for (Record record : list) {
            updateSkuIdList.add(record.getLong("sku_id"));
            updateCommodityIdList.add(record.getLong("commodity_id"));
            updateCommodityNameList.add(record.getStr("commodity_name"));
            if (!CommTools.strIsEmpty(record.getStr("l3_category_id"))) {
                updateL3CatelogIdList.add(record.getStr("l3_category_id"));
            } else {
                updateL3CatelogIdList.add("");
            }
            if (!CommTools.strIsEmpty(record.getStr("l3_category_name"))) {
                updateL3CatelogNameList.add(record.getStr("l3_category_name"));
            } else {
                updateL3CatelogNameList.add("");
            }
            if (!CommTools.strIsEmpty(record.getStr("ner_category_name"))) {
                updateNerCategoryNameList.add(record.getStr("ner_category_name"));
            } else {
                updateNerCategoryNameList.add("");
            }
            // This embedding was attached to the record by syncVector under the same field name.
            List<Float> floatList = record.get("commodity_name_emberdding");
            updateCommodityNameEmberddingList.add(floatList);
        }

        // 先删除已有数据再写入
        if (updateSkuIdList != null && updateSkuIdList.size() > 0) {
            // 构建 expr 表达式
            String expr = " sku_id in [" + updateSkuIdList.stream()
                    .map(Object::toString)
                    .collect(Collectors.joining(",")) + "]";
            R<MutationResult> resultR = milvusServiceClient.delete(
                    DeleteParam.newBuilder()
                            .withCollectionName(indexSName)
                            .withExpr(expr)
                            .build()
            );
            // A non-zero status fails the batch unless its message contains "Thread interrupted",
            // in which case the status is only logged.
            if (resultR.getStatus() != 0 && !resultR.getMessage().contains("Thread interrupted")) {
                throw new Exception("批量删除milvus数据失败：" + resultR.getMessage());
            }
            log.info("删除milvus向量库数据状态码:{}", resultR.getStatus());
        }

        //准备向milvus插入的实体数据
        List<InsertParam.Field> fields = new ArrayList<>();
        fields.add(new InsertParam.Field("sku_id", updateSkuIdList));
        fields.add(new InsertParam.Field("commodity_id", updateCommodityIdList));
        fields.add(new InsertParam.Field("commodity_name", updateCommodityNameList));
        fields.add(new InsertParam.Field("l3_category_id", updateL3CatelogIdList));
        fields.add(new InsertParam.Field("l3_category_name", updateL3CatelogNameList));
        fields.add(new InsertParam.Field("ner_category_name", updateNerCategoryNameList));
        fields.add(new InsertParam.Field("commodity_name_emberdding", updateCommodityNameEmberddingList));
        InsertParam insertParam = InsertParam.newBuilder()
                .withCollectionName(indexSName)
                .withFields(fields)
                .build();
        R<MutationResult> resultR = milvusServiceClient.insert(insertParam);
        // The insert result is checked the same way as the delete.
        if (resultR.getStatus() != 0 && !resultR.getMessage().contains("Thread interrupted")) {
            throw new Exception("批量添加milvus数据失败：" + resultR.getMessage());
        }
        log.info("数据写入milvus向量库状态码:{}", resultR.getStatus());
    }

    /**
     * The first call posts the names as "prompt" with "batch" set to their count, except that a
     * single name sends a batch of 2. It keeps the spans of type "HC", one set per returned entry.
     * It returns an empty list when no URL is set and null on any exception.
     */
    private List<Set<String>> getNerCatelog(List<String> skuNameList){
        try {
            List<Set<String>> nerCatelogList = new ArrayList<>();
            Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
            String url = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchRanerUrl;
            if (!CommTools.strIsEmpty(url)) {
                //获取ranerNer标注结果
                JSONObject params = new JSONObject();
                params.put("prompt", skuNameList);
                params.put("batch", skuNameList.size()==1?2:skuNameList.size());

                log.info("RaNER粗粒度接口请求开始：url:{},params:{}", url, params);
                String coarseGrainedStr = HttpRequestUtils.doPost(url, params.toJSONString());
                log.info("RaNER粗粒度接口请求结束：result:{}", coarseGrainedStr);
                if (!CommTools.strIsEmpty(coarseGrainedStr)) {
                    JSONObject result = JSONObject.parseObject(coarseGrainedStr);
                    // Results are used only when code is "0" and data is a non-empty array;
                    // otherwise the list stays empty.
                    if ("0".equals(result.getString("code")) && !"{}".equals(result.getString("data")) && result.getJSONArray("data") != null && result.getJSONArray("data").size() > 0) {
                        JSONArray data = result.getJSONArray("data");
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject d = data.getJSONObject(i);
                            Set<String> dataSet = new HashSet<>();
                            if (d.getJSONArray("output") != null && d.getJSONArray("output").size() > 0) {
                                for (int j = 0; j < d.getJSONArray("output").size(); j++) {
                                    JSONObject output = d.getJSONArray("output").getJSONObject(j);
                                    if ("HC".equals(output.getString("type"))) {
                                        dataSet.add(output.getString("span"));
                                    }
                                }
                            }
                            nerCatelogList.add(dataSet);
                        }
                    }
                }
                // Only a URL ending in "january" gets a second call, to the same URL with
                // "january" replaced by "february".
                if (url.endsWith("january")) {
                    url = url.replace("january", "february");
                    log.info("RaNER细粒度接口请求开始：url:{},params:{}", url, params);
                    String fineGrainedStr = HttpRequestUtils.doPost(url, params.toJSONString());
                    log.info("RaNER细粒度接口请求结束：result:{}", fineGrainedStr);
                    if (!CommTools.strIsEmpty(fineGrainedStr)) {
                        JSONObject result = JSONObject.parseObject(fineGrainedStr);
                        if ("0".equals(result.getString("code")) && !"{}".equals(result.getString("data")) && result.getJSONArray("data") != null && result.getJSONArray("data").size() > 0) {
                            JSONArray data = result.getJSONArray("data");
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject d = data.getJSONObject(i);
                                if (d.getJSONArray("output") != null && d.getJSONArray("output").size() > 0) {
                                    for (int j = 0; j < d.getJSONArray("output").size(); j++) {
                                        JSONObject output = d.getJSONArray("output").getJSONObject(j);
                                        if ("产品_核心产品".equals(output.getString("type"))) {
                                            // Spans of type "产品_核心产品" are added to the set at the
                                            // same index as the first call's entry. If the first
                                            // call gave fewer entries, get(i) throws and the whole
                                            // result becomes null.
                                            nerCatelogList.get(i).add(output.getString("span"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return nerCatelogList;
        } catch (Exception e) {
            log.error("ner接口请求失败，err:{}", e.getMessage());
            return null;
        }
    }

    /**
     * 服务关闭时释放锁标识
     */
    @PreDestroy
    public void onShutdown() {
        // The pattern matches any key with the prefix, so every flush lock in the cache is
        // released, whichever process took it.
        Set<String> lockKeys = cacheClient.getkeys("flush_esindex_lock*");
        if (lockKeys != null && lockKeys.size() > 0) {
            lockKeys.forEach(lockKey -> {
                JedisHelper.releaseDistributedLock(cacheClient, lockKey, null);
            });
        }
        // Sync locks are released the same way, and index status rows are not touched here.
        Set<String> synchLockKeys = cacheClient.getkeys("synch_esindex_lock*");
        if (synchLockKeys != null && synchLockKeys.size() > 0) {
            synchLockKeys.forEach(lockKey -> {
                JedisHelper.releaseDistributedLock(cacheClient, lockKey, null);
            });
        }
    }
}
