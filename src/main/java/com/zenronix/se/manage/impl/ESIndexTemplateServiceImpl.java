/*
 * Serves index-template lookups and reruns of a data sync into a search index. A rerun finds the
 * template by index type and channel and refuses to start while a sync or flush lock key exists in
 * Redis for that index. It then drops and recreates the target store from the template's config,
 * and only then hands off to ESIndexSyncService to refill it. Index type 5 targets a Milvus
 * collection, and every other type targets an Elasticsearch index.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.po.EsIndexTemplate;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.manage.api.ESIndexSyncService;
import com.zenronix.se.manage.api.ESIndexTemplateService;
import com.zenronix.se.manage.bo.CreateEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateRspBO;
import com.zenronix.se.manage.bo.ModelDataToEsReqBO;
import com.zenronix.se.manage.bo.SyncTaskReTryReqBO;
import com.zenronix.se.manage.util.MilvusUtil;
import com.zenronix.se.search.config.SearchProcessConfig;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * Holds no state beyond injected collaborators; a Redis connection is borrowed from the
 * cacheClient pool for each lock check and returned by isLocked.
 */
@Service
public class ESIndexTemplateServiceImpl implements ESIndexTemplateService {

    private static final Logger log = LoggerFactory.getLogger(ESIndexTemplateServiceImpl.class);
    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private ESIndexSyncService esIndexSyncService;
    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * A missing type is rejected, but a template not found for the type and channel is not an
     * error: the caller gets an empty response with every field unset. copyProperties matches by
     * property name, so only fields present on both classes carry over.
     */
    @Override
    public ESIndexTemplateRspBO selectESIndexTemplate(ESIndexTemplateReqBO reqBO) throws ZTBusinessException {
        if (reqBO.getTType() == null) {
            throw new ZTBusinessException("查询索引模板失败");
        }
        ESIndexTemplateRspBO rspBO=new ESIndexTemplateRspBO();
        EsIndexTemplate po=esIndexTemplateMapper.selectBytType(reqBO.getTType(), reqBO.getSeChannelType());
        if (po != null) {
            BeanUtils.copyProperties(po,rspBO);
        }
        return rspBO;
    }

    @Override
    public void createEsIndex(CreateEsIndexReqBO reqBO) throws ZTBusinessException {
        validParams(reqBO);
    }

    @Override
    public void syncTaskReTry(SyncTaskReTryReqBO reqBO) throws ZTBusinessException {
        log.info("数据同步重跑——————————入参信息:{}",reqBO.toString());
        //效验参数
        if (reqBO.getmId()==null) {
            throw new ZTBusinessException("主题模型id必传");
        }
        if (StringUtils.isEmpty(reqBO.getIndexSName())) {
            throw new ZTBusinessException("索引英文名称必传");
        }
        if (reqBO.getiType()==null) {
            throw new ZTBusinessException("索引类型必传");
        }

        //查询该索引是否有同步或刷新动作执行中
        EsIndexTemplate bo =esIndexTemplateMapper.selectBytType(reqBO.getiType(), reqBO.getSeChannelType());
        if(bo!=null && !StringUtils.isEmpty(bo.getIndexConfig())) {
            //判断该索引是否数据正在同步
            boolean synchLocked = isLocked(cacheClient.getJedisPool().getResource(),"synch_esindex_lock", reqBO.getIndexSName());
            if (synchLocked){
                throw new ZTBusinessException("有正在运行中的同步任务，请稍后再试！");
            }
            boolean flushLocked = isLocked(cacheClient.getJedisPool().getResource(),"flush_esindex_lock", reqBO.getIndexSName());
            if (flushLocked){
                throw new ZTBusinessException("有正在运行中的刷新任务，请稍后再试！");
            }
            //向量库删除集合
            if (ToOdpsCommConstant.esType.TYPE_5.equals(reqBO.getiType())){
                Boolean isMiSuccess = MilvusUtil.delCollect(reqBO.getIndexSName());
                    if (!isMiSuccess){
                        throw new ZTBusinessException("删除milvus集合失败！");
                    }
                    Boolean createMiSuccess = MilvusUtil.createCollect(bo.getIndexConfig(),reqBO.getIndexSName());
                    if (!createMiSuccess){
                        throw new ZTBusinessException("创建milvus集合失败！");
                    }
            }else{
                //es索引
                Boolean isSuccess = elasticsearchUtil.delIndex(reqBO.getIndexSName());
                if (!isSuccess){
                    throw new ZTBusinessException("删除es索引失败！");
                }
                // The stored mapping text may hold a ${url} placeholder. It is filled with the
                // httpDomain of the recall config registered for the default channel type read
                // from the cache, so the cached value must be a Long that is also a key of the
                // reCall map.
                Long seChannelType=(Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
                String httpUrl=((SearchProcessConfig.ReCallConfig) searchProcessConfig.getReCall().get(seChannelType)).httpDomain;
                bo.setIndexConfig(StringUtils.isEmpty(bo.getIndexConfig())?"":bo.getIndexConfig().replace("${url}",httpUrl));
                Boolean createSuccess = elasticsearchUtil.createIndex(reqBO.getIndexSName(), bo.getIndexConfig());
                if (!createSuccess){
                    throw new ZTBusinessException("创建es索引失败！");
                }
            }

            //调用同步接口
            ModelDataToEsReqBO toEsReqBO = new ModelDataToEsReqBO();
            toEsReqBO.setIndexSName(reqBO.getIndexSName());
            toEsReqBO.setiType(reqBO.getiType());
            toEsReqBO.setmId(reqBO.getmId());
            toEsReqBO.setFlag(1);
            toEsReqBO.setUserId(reqBO.getUserId());
            toEsReqBO.setUsername(reqBO.getUsername());
            toEsReqBO.setAppId(reqBO.getAppId());
            toEsReqBO.setComFlag(reqBO.getComFlag());
            esIndexSyncService.modelDataToEsSynchronizer(toEsReqBO);
        }else{
            throw new ZTBusinessException("索引模板不存在");
        }

    }
    /**
     * Reports whether the combined key exists, closing the connection in finally so it returns to
     * the pool even when exists throws.
     */
    private boolean isLocked(Jedis jedis, String lockkey, String indexName) {
        try {
            return jedis.exists(lockkey+"_"+indexName);
        } finally {
            jedis.close();
        }
        }
    private void validParams(CreateEsIndexReqBO reqBO) {

    }
}
