/*
 * Manages search channel configuration rows and, when a channel is added, seeds the new channel by
 * cloning the related configuration rows stored under channel type 1. The list and by-id queries
 * read through SearchChannelConfigMapper. addSearchChannelConfig inserts the channel row, then
 * insertCopy copies search config trees, ES indexes, ES index templates, entity cache entries and
 * ES field object configs to the new id, in that order. insertCopy rethrows any failure as
 * SeBusinessException, so the exception leaves the transactional add method and the whole add
 * rolls back. Updates can publish a channel id to the cache, and deletes remove the channel row
 * and its search config, ES index and ES index template rows.
 */
package com.zenronix.se.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.EsFiledObjConfigMapper;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.SearchChannelConfigMapper;
import com.zenronix.se.base.dao.SearchConfigNewDao;
import com.zenronix.se.base.dao.StandSeEntityCacheMapper;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.base.dao.po.EsIndex;
import com.zenronix.se.base.dao.po.EsIndexTemplate;
import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import com.zenronix.se.base.dao.po.SearchConfigNew;
import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import com.zenronix.se.manage.api.SearchChannelConfigService;
import com.zenronix.se.manage.bo.SearchChannelConfigReqBO;
import com.zenronix.se.manage.bo.SearchChannelConfigRspBO;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 搜索频道配置表(SearchChannelConfig)表服务实现类
 */
@Service
public class SearchChannelConfigServiceImpl implements SearchChannelConfigService {

    private static final Logger log = LoggerFactory.getLogger(SearchChannelConfigServiceImpl.class);

    @Autowired
    private SearchChannelConfigMapper searchChannelConfigMapper;

    @Autowired
    private SearchConfigNewDao searchConfigNewDao;

    @Autowired
    private EsIndexMapper esIndexMapper;

    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;

    /**
     * Used only by updateSearchChannelConfig, to store the id of a channel whose isDefaultConfig
     * is 0 under a fixed cache key.
     */
    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private StandSeEntityCacheMapper standSeEntityCacheMapper;

    @Autowired
    private EsFiledObjConfigMapper esFiledObjConfigMapper;

    @Override
    public RspPage<SearchChannelConfigPO> querySearchChannelConfigList(SearchChannelConfigReqBO reqBO) {
        // A page size below 1 is replaced by 10 on the request itself, before the request is
        // copied, so PageHelper sees the default.
        if(reqBO.getPageSize()<1){
            reqBO.setPageSize(10);
        }

        SearchChannelConfigPO queryPo = new SearchChannelConfigPO();
        // The condition object takes every same-named property of the request.
        BeanUtils.copyProperties(reqBO, queryPo);
        List<SearchChannelConfigPO> resultList;
        int totalRecords;
        int totalPages;

        // 判断是否需要分页
        if (reqBO.getPageNo() == -1) {
            // 不分页，查询所有数据
            resultList = searchChannelConfigMapper.selectByCondition(queryPo);
            // Unpaged, the record count is just the list size and the result is reported as a
            // single page.
            totalRecords = resultList.size();
            totalPages = 1;
        } else {
            // 需要分页
            Page<SearchChannelConfigPO> page = PageMethod.startPage(reqBO.getPageNo(), reqBO.getPageSize())
                .doSelectPage(() -> searchChannelConfigMapper.selectByCondition(queryPo));
            // PageHelper applies paging and a count to the select run inside doSelectPage; for
            // example, 25 matching rows with pageSize 10 give 3 pages and a total of 25.
            resultList = page.getResult();
            totalPages = page.getPages();
            totalRecords = (int)page.getTotal();
        }

        RspPage<SearchChannelConfigPO> rspPage = new RspPage<>();
        // A pageNo of -1 is reported back as page 1.
        rspPage.setPageNo(reqBO.getPageNo() == -1 ? 1 : reqBO.getPageNo());
        rspPage.setRows(resultList);
        // Total carries the page count and recordsTotal the row count.
        rspPage.setTotal(totalPages);
        rspPage.setRecordsTotal(totalRecords);
        return rspPage;
    }

    @Override
    public SearchChannelConfigPO querySearchChannelConfigById(SearchChannelConfigReqBO reqBO) {
        // A null id is rejected before any lookup; a missing row yields null, and any mapper
        // exception becomes SeBusinessException carrying only a message.
        if (reqBO.getId() == null) {
            throw new IllegalArgumentException("ID不能为空");
        }
        try {
            SearchChannelConfigPO po = searchChannelConfigMapper.selectByPrimaryKey(reqBO.getId());
            if (po != null) {
                return po;
            }
            return null;
        } catch (Exception e) {
            throw new SeBusinessException("根据ID查询搜索频道配置详情失败");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public SearchChannelConfigRspBO addSearchChannelConfig(SearchChannelConfigReqBO reqBO) {
        SearchChannelConfigRspBO rspBO = new SearchChannelConfigRspBO();
        if (reqBO == null) {
            throw new IllegalArgumentException("频道配置信息不能为空");
        }
        try {
            SearchChannelConfigPO po = new SearchChannelConfigPO();
            BeanUtils.copyProperties(reqBO, po);
            // The id is generated in code, and every new channel row gets isDefaultConfig 1
            // regardless of the request.
            po.setId(CodeUtil.generateTableCode());
            po.setCreateTime(new Date());
            po.setUpdateTime(new Date());
            po.setIsDefaultConfig(1);
            int result = searchChannelConfigMapper.insert(po);
            // insertCopy runs only when exactly one row was inserted; any other count returns code
            // 1 with no copies made.
            if (result == 1) {
                // 执行复杂的新增逻辑
                insertCopy(po.getId());
                rspBO.setData(po);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            } else {
                rspBO.setMessage("失败");
                rspBO.setCode("1");
            }
        } catch (Exception e) {
            // This catch also wraps failures from insertCopy; rethrowing lets the transaction roll
            // back the channel row together with every row copied so far.
            log.error("新增搜索频道配置失败", e);
            throw new SeBusinessException("新增搜索频道配置失败");
        }
        return rspBO;
    }

    /**
     * 执行复杂的新增逻辑
     * @param newChannelId 新增的频道ID
     */
    private void insertCopy(Long newChannelId) {
        try {
            // The steps below run in a fixed order, each reading source rows of channel type 1 and
            // writing them under newChannelId; the first failure stops the remaining steps.
            log.info("开始执行复杂新增逻辑, newChannelId: {}", newChannelId);
            
            // 1. 执行搜索配置复制逻辑
            List<SearchConfigNew> originalConfigs = searchConfigNewDao.queryBySeChannelType(1L);
            // With no source search configs only the tree copy is skipped; the four other copies
            // still run.
            if (!CollectionUtils.isEmpty(originalConfigs)) {
                // 复制搜索配置
                copySearchConfig(originalConfigs, newChannelId);
            }
            
            // 2. 执行ES索引配置复制逻辑
            performEsIndexCopy(newChannelId);
            
            // 3. 执行ES索引模板配置复制逻辑
            performEsIndexTemplateCopy(newChannelId);

            // 4. 执行EntityCache配置复制逻辑
            performEntityCacheCopy(newChannelId);

            // 5. 执行Es字段对象配置复制逻辑
            performEsObjCacheCopy(newChannelId);
            
            log.info("复杂新增逻辑执行完成, newChannelId: {}", newChannelId);
        } catch (Exception e) {
            log.error("执行复杂新增逻辑失败, newChannelId: {}", newChannelId, e);
            throw new SeBusinessException("执行复杂新增逻辑失败");
        }
    }
    
    /**
     * 复制搜索配置
     * @param originalConfigs 原始配置列表
     * @param newChannelId 新频道ID
     */
    private void copySearchConfig(List<SearchConfigNew> originalConfigs, Long newChannelId) {
        // 建立原ID到新ID的映射
        Map<Integer, Integer> idMappings = new HashMap<>();
        
        // 先处理顶层节点（PId为null）
        List<SearchConfigNew> topLevelConfigs = originalConfigs.stream()
            .filter(config -> config.getPId() == null)
            .collect(Collectors.toList());
            
        // Roots (null PId) are inserted first so their new ids sit in idMappings, which maps old
        // ids to new ones, before processChildNodes needs them as parents.
        for (SearchConfigNew originalConfig : topLevelConfigs) {
            SearchConfigNew newConfig = createNewSearchConfig(originalConfig, newChannelId, null);
            searchConfigNewDao.insert(newConfig);
            // 记录ID映射
            idMappings.put(originalConfig.getId(), newConfig.getId());
        }
        
        // 处理子节点
        processChildNodes(originalConfigs, idMappings, newChannelId);
    }
    
    /**
     * 处理子节点复制
     * @param originalConfigs 原始配置列表
     * @param idMappings ID映射表
     * @param newChannelId 新频道ID
     */
    private void processChildNodes(List<SearchConfigNew> originalConfigs, Map<Integer, Integer> idMappings, Long newChannelId) {
        // 循环处理子节点，直到一轮中没有新节点被复制
        boolean hasNewNodes;
        // Each pass copies nodes whose parent is already mapped; for example, with list order C,
        // B, A, where A is a root, B's parent is A and C's parent is B, pass one copies B, pass
        // two copies C, and pass three copies nothing and ends the loop.
        do {
            hasNewNodes = false;
            for (SearchConfigNew originalConfig : originalConfigs) {
                // 如果节点已处理过，或者没有父节点，跳过
                if (idMappings.containsKey(originalConfig.getId()) || originalConfig.getPId() == null) {
                    continue;
                }
                
                // 如果父节点已处理过，处理当前节点
                if (idMappings.containsKey(originalConfig.getPId())) {
                    Integer newParentId = idMappings.get(originalConfig.getPId());
                    SearchConfigNew newConfig = createNewSearchConfig(originalConfig, newChannelId, newParentId);
                    searchConfigNewDao.insert(newConfig);
                    // 记录ID映射
                    idMappings.put(originalConfig.getId(), newConfig.getId());
                    hasNewNodes = true;
                }
            }
        } while (hasNewNodes);
    }
    
    /**
     * 创建新的搜索配置
     * @param originalConfig 原始配置
     * @param newChannelId 新频道ID
     * @param newParentId 新的父节点ID
     * @return 新配置
     */
    private SearchConfigNew createNewSearchConfig(SearchConfigNew originalConfig, Long newChannelId, Integer newParentId) {
        SearchConfigNew newConfig = new SearchConfigNew();
        // All properties are copied first, then id, parent, channel and both timestamps are
        // overwritten; a null newParentId makes the copy a root.
        BeanUtils.copyProperties(originalConfig, newConfig);
        // 生成新的ID
        newConfig.setId(CodeUtil.generateIntKey());
        // 设置新的父节点ID
        newConfig.setPId(newParentId);
        // 设置新的频道ID
        newConfig.setSeChannelType(newChannelId);
        // 设置新的创建时间和更新时间
        newConfig.setCreateTime(new Date());
        newConfig.setUpdateTime(new Date());
        return newConfig;
    }
    
    /**
     * 执行ES索引配置复制逻辑
     * @param newChannelId 新频道ID
     */
    private void performEsIndexCopy(Long newChannelId) {
        try {
            log.info("开始执行ES索引配置复制逻辑, newChannelId: {}", newChannelId);
            // 查询原频道的ES索引配置（这里假设原频道ID为1）
            List<EsIndex> originalIndexes = esIndexMapper.queryBySeChannelType(1L);
            // Each source index becomes a new row with a fresh table code id, the new channel type
            // and new timestamps; all other properties are copied unchanged.
            if (!CollectionUtils.isEmpty(originalIndexes)) {
                for (EsIndex originalIndex : originalIndexes) {
                    EsIndex newIndex = new EsIndex();
                    BeanUtils.copyProperties(originalIndex, newIndex);
                    // 设置新的ID、频道ID和时间
                    newIndex.setId(CodeUtil.generateTableCode());
                    newIndex.setSeChannelType(newChannelId);
                    newIndex.setCreateTime(new Date());
                    newIndex.setUpdateTime(new Date());
                    esIndexMapper.insert(newIndex);
                }
                log.info("ES索引配置复制完成, 复制了 {} 条记录", originalIndexes.size());
            } else {
                log.info("没有找到需要复制的ES索引配置");
            }
        } catch (Exception e) {
            log.error("ES索引配置复制失败, newChannelId: {}", newChannelId, e);
            // Rethrown so that insertCopy, and through it the add transaction, sees the failure.
            throw new SeBusinessException("ES索引配置复制失败");
        }
    }
    
    /**
     * 执行ES索引模板配置复制逻辑
     * @param newChannelId 新频道ID
     */
    private void performEsIndexTemplateCopy(Long newChannelId) {
        try {
            log.info("开始执行ES索引模板配置复制逻辑, newChannelId: {}", newChannelId);
            
            // 1. 查询原频道的ES索引模板配置（这里假设原频道ID为1）
            List<EsIndexTemplate> originalTemplates = esIndexTemplateMapper.queryBySeChannelType(1L);
            // Same pattern as the index copy; the template key is set through settId.
            if (!CollectionUtils.isEmpty(originalTemplates)) {
                for (EsIndexTemplate originalTemplate : originalTemplates) {
                    EsIndexTemplate newTemplate = new EsIndexTemplate();
                    BeanUtils.copyProperties(originalTemplate, newTemplate);
                    
                    // 设置新的ID、频道ID和时间
                    newTemplate.settId(CodeUtil.generateTableCode());
                    newTemplate.setSeChannelType(newChannelId);
                    newTemplate.setCreateTime(new Date());
                    newTemplate.setUpdateTime(new Date());
                    
                    esIndexTemplateMapper.insert(newTemplate);
                }
                log.info("ES索引模板配置复制完成, 复制了 {} 条记录", originalTemplates.size());
            } else {
                log.info("没有找到需要复制的ES索引模板配置");
            }
        } catch (Exception e) {
            log.error("ES索引模板配置复制失败, newChannelId: {}", newChannelId, e);
            throw new SeBusinessException("ES索引模板配置复制失败");
        }
    }
    
    /**
     * 执行EntityCache配置复制逻辑
     * @param newChannelId 新频道ID
     */
    private void performEntityCacheCopy(Long newChannelId) {
        try {
            log.info("开始执行EntityCache配置复制逻辑, newChannelId: {}", newChannelId);
            // 查询原频道的缓存实体配置（这里假设原频道ID为1）
            List<StandSeEntityCachePo> standSeEntityCachePos = standSeEntityCacheMapper.selectBySeChannelType(1L);
            if (!CollectionUtils.isEmpty(standSeEntityCachePos)) {
                for (StandSeEntityCachePo standSeEntityCachePo : standSeEntityCachePos) {
                    StandSeEntityCachePo newEntityCache = new StandSeEntityCachePo();
                    BeanUtils.copyProperties(standSeEntityCachePo, newEntityCache);
                    // 设置新的ID和频道ID
                    newEntityCache.setEntityCacheId(generateAsyncId());
                    newEntityCache.setSeChannelType(newChannelId);
                    standSeEntityCacheMapper.insert(newEntityCache);
                }
                log.info("缓存实体配置复制完成, 复制了 {} 条记录", standSeEntityCachePos.size());
            } else {
                log.info("没有找到需要复制的缓存实体配置");
            }
        } catch (Exception e) {
            log.error("缓存实体配置复制失败, newChannelId: {}", newChannelId, e);
            throw new SeBusinessException("缓存实体配置复制失败");
        }
    }

    /**
     * Copies the ES field object configs of channel type 1 to the new channel, giving each copy a
     * new integer id; any failure is logged and rethrown as SeBusinessException.
     */
    private void performEsObjCacheCopy(Long newChannelId) {
        try {
            log.info("开始执行Es字段对象配置复制逻辑, newChannelId: {}", newChannelId);
            // 查询原频道的Es字段对象配置（这里假设原频道ID为1）
            List<EsFiledObjConfigPo> esFiledObjConfigPos = esFiledObjConfigMapper.selectBySeChannelType(1L);
            if (!CollectionUtils.isEmpty(esFiledObjConfigPos)) {
                for (EsFiledObjConfigPo esFiledObjConfigPo : esFiledObjConfigPos) {
                    EsFiledObjConfigPo newEsFieldObj = new EsFiledObjConfigPo();
                    BeanUtils.copyProperties(esFiledObjConfigPo, newEsFieldObj);
                    // 设置新的ID和频道ID
                    newEsFieldObj.setId(generateAsyncId());
                    newEsFieldObj.setSeChannelType(newChannelId);
                    esFiledObjConfigMapper.insert(newEsFieldObj);
                }
                log.info("Es字段对象配置复制完成, 复制了 {} 条记录", esFiledObjConfigPos.size());
            } else {
                log.info("没有找到需要复制的Es字段对象配置");
            }
        } catch (Exception e) {
            log.error("Es字段对象配置复制失败, newChannelId: {}", newChannelId, e);
            throw new SeBusinessException("Es字段对象配置复制失败");
        }
    }

    /**
     * Delegates to CodeUtil.generateIntKey.
     */
    private Integer generateAsyncId() {
        return CodeUtil.generateIntKey();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public SearchChannelConfigRspBO updateSearchChannelConfig(SearchChannelConfigReqBO reqBO) {
        SearchChannelConfigRspBO rspBO = new SearchChannelConfigRspBO();
        // Only a non-null id is required; the request's properties are copied into the PO and
        // written through updateByPrimaryKeySelective.
        if (reqBO == null || reqBO.getId() == null) {
            throw new IllegalArgumentException("频道配置信息或ID不能为空");
        }
        SearchChannelConfigPO po = new SearchChannelConfigPO();
        BeanUtils.copyProperties(reqBO, po);
        po.setUpdateTime(new Date());
        int result = searchChannelConfigMapper.updateByPrimaryKeySelective(po);
        if (result == 1) {
            // Only when exactly one row was updated and isDefaultConfig is 0 is the channel id
            // cached under {SEARCH}_DEFAULT_CHANNEL_TYPE; other values leave the cache untouched.
            if (reqBO.getIsDefaultConfig() == 0) {
                // 缓存默认频道ID
                cacheClient.set("{SEARCH}_DEFAULT_CHANNEL_TYPE", reqBO.getId());
            }
            // The response data is the PO built from the request, not a fresh read of the stored
            // row.
            rspBO.setData(po);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        } else {
            rspBO.setMessage("失败");
            rspBO.setCode("1");
        }
        return rspBO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteSearchChannelConfigById(SearchChannelConfigReqBO reqBO) {
        // Ids 1 and 2 are protected and rejected before anything is deleted.
        if (reqBO.getId() == null) {
            throw new IllegalArgumentException("ID不能为空");
        } else if(reqBO.getId() == 1) {
            throw new IllegalArgumentException("初始化配置不能删除");
        } else if(reqBO.getId() == 2){
            throw new IllegalArgumentException("默认配置不能删除");
        }
        try {
            // The deletes run in sequence inside the transaction; a thrown exception becomes
            // SeBusinessException and rolls them all back.
            int result = searchChannelConfigMapper.deleteByPrimaryKey(reqBO.getId());
            // 删除searchconfignew表的频道配置
            int resultConfigNew = searchConfigNewDao.deleteBySeChannelType(reqBO.getId());
            // 删除es索引
            int resultIndex = esIndexMapper.deleteBySeChannelType(reqBO.getId());
            // 删除es索引模板
            int resultTemplate = esIndexTemplateMapper.deleteBySeChannelType(reqBO.getId());
            // True only if each of the four deletes affected at least one row; for example, a
            // channel with no ES index rows yields false even though its other rows are gone.
            return result > 0 && resultConfigNew > 0 && resultIndex > 0 && resultTemplate > 0;
        } catch (Exception e) {
            throw new SeBusinessException("根据ID删除搜索频道配置失败");
        }
    }
}
