/*
 * Manages an extended catalog tree that is stored through the ext catalog mapper, and its links to
 * nodes from the search catalog mapper. Read methods load every record in one query and build
 * nested trees in memory by matching each record's parent id, where "-1" marks a root; the ext
 * tree can then be pruned by name or status. Write methods run in transactions: they swap sibling
 * order values, add, edit, delete, switch status down a subtree, and replace links. Delete, add
 * and status change sync the catalog cache inside the transaction, while status change and link
 * replacement also defer cache work until after commit.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.druid.util.StringUtils;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchThreeCatalogService;
import com.zenronix.se.manage.bo.AddCatalogInfoReqBO;
import com.zenronix.se.manage.bo.AddCatalogMappingReqBO;
import com.zenronix.se.manage.bo.AddCatalogTreeBO;
import com.zenronix.se.manage.bo.CatalogMappingTreeBO;
import com.zenronix.se.manage.bo.CatalogTreeBO;
import com.zenronix.se.manage.bo.ChangeCatalogOrderReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogStatusReqBO;
import com.zenronix.se.manage.bo.QryAddCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogListReqBO;
import com.zenronix.se.manage.bo.QryCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogTreeReqBO;
import com.zenronix.se.manage.bo.QryCatalogTreeRspBO;
import com.zenronix.se.manage.bo.UpdateCatalogInfoReqBO;
import com.zenronix.se.manage.dao.IndexSyncCustomMapper;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchExtCatalogConfigRecordDao;
import com.zenronix.se.manage.dao.SearchExtCatalogRecordMapper;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
import com.zenronix.se.manage.dao.po.SearchExtCatalogConfigRecordPO;
import com.zenronix.se.manage.dao.po.SearchExtCatalogRecordPO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;

@Service
public class SearchThreeCatalogServiceImpl implements SearchThreeCatalogService {
    private static final Logger log = LoggerFactory.getLogger(SearchThreeCatalogServiceImpl.class);
    /**
     * The search catalog mapper supplies the records whose level-4 nodes can be linked, the config
     * dao stores links keyed by ext catalog id, the ext mapper holds the managed catalog itself,
     * and the cache service is refreshed after some writes.
     */
    @Autowired
    private SearchCatalogRecordMapper searchCatalogRecordDao;
    @Autowired
    private SearchExtCatalogConfigRecordDao extCatalogConfigRecordDao;
    @Autowired
    private SearchExtCatalogRecordMapper extCatalogRecordDao;
    @Autowired
    private CacheUpdateService cacheUpdateService;
    @Autowired
    private IndexSyncCustomMapper indexSyncCustomMapper;

    /**
     * Loads all ext catalog records once, passing no status argument, and builds a node for each
     * record whose parent id is "-1", filling its subtree with findChildren. Name and status
     * filters apply only when the request sets them.
     */
    @Override
    public QryCatalogListRspBO  queryCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException {
        QryCatalogListRspBO rspBO = new QryCatalogListRspBO();
        List<CatalogTreeBO> retList = new ArrayList<>();
        List<SearchExtCatalogRecordPO> allCataLogList = extCatalogRecordDao.selectAllCatalogData(null);
        if (allCataLogList != null && allCataLogList.size() > 0) {
            List<SearchExtCatalogRecordPO> catalogRecordPOList = allCataLogList.stream().filter(catalog -> catalog.getExtPCId().equals("-1")).collect(Collectors.toList());
            if(catalogRecordPOList != null && catalogRecordPOList.size() > 0){
                // maxOrder and minOrder come from the last and first sibling, so they are the real
                // bounds only when the query returns siblings in ascending order.
                Integer len = catalogRecordPOList.size();
                Integer maxOrder = catalogRecordPOList.get(len-1).getOrder();
                Integer minOrder = catalogRecordPOList.get(0).getOrder();
                for(SearchExtCatalogRecordPO parent : catalogRecordPOList){
                    CatalogTreeBO rsp = new CatalogTreeBO();
                    rsp.setKey(parent.getExtCId() + "");
                    rsp.setCategoryCode(parent.getExtCId());
                    rsp.setCategoryName(parent.getExtCName());
                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getExtCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    rsp.setCStatus(parent.getExtCStatus());
                    rsp.setCDesc(parent.getExtCDesc());
                    rsp.setPrentName("");
                    rsp.setPrentId("-1");
                    Integer order = rsp.getOrder();
                    // Example: with sibling orders 1, 2, 3, the node with order 1 gets up=false
                    // and down=true, order 3 gets up=true and down=false, and order 2 gets both; a
                    // lone sibling can move neither way.
                    if(len == 1){
                        rsp.setIsUp(false);
                        rsp.setIsDown(false);
                    } else if(len > 1 && Objects.equals(order, maxOrder)){
                        rsp.setIsUp(true);
                        rsp.setIsDown(false);
                    }else if(len > 1 && Objects.equals(order, minOrder)){
                        rsp.setIsUp(false);
                        rsp.setIsDown(true);
                    } else {
                        rsp.setIsUp(true);
                        rsp.setIsDown(true);
                    }
                    // Passing a null level means the root's direct children never look up linked
                    // names; the link map is fetched only for children of a level-2 node.
                    List<CatalogTreeBO> filed = findChildren(parent.getExtCId(), parent.getExtCName() , allCataLogList, null);
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }
        // Filtering runs after the whole tree is built, so an ancestor of a match survives even
        // when it does not match itself.
        if(!StringUtils.isEmpty(reqBO.getCName())){
            this.treeMatchName(retList, reqBO.getCName());
        }
        if(reqBO.getCStatus() != null){
            this.treeMatchStatus(retList, reqBO.getCStatus());
        }
        log.debug("目录tree" + retList);
        rspBO.setRows(retList);
        return rspBO;
    }

    /**
     * Builds the child nodes of cId by scanning the whole in-memory list, then recurses with each
     * child's own level. level is the parent's level: when it is 2, the config dao's map keyed by
     * ext catalog id is fetched once for this sibling group, and each level-3 child takes its
     * linked name from that entry's "extCName" value. The parent's name and id are copied into
     * each child. Recursion stops at nodes that no record names as parent.
     */
    private List<CatalogTreeBO> findChildren(String cId, String cPName, List<SearchExtCatalogRecordPO> cataLogList, Integer level) {
        List<CatalogTreeBO> retList = new ArrayList<>();
        if (cataLogList != null && cataLogList.size() > 0) {
            List<SearchExtCatalogRecordPO> catalogRecordPOList = cataLogList.stream().filter(catalog -> catalog.getExtPCId().equals(cId)).collect(Collectors.toList());
            if(catalogRecordPOList != null && catalogRecordPOList.size() > 0){
                Integer len = catalogRecordPOList.size();
                Integer maxOrder = catalogRecordPOList.get(len-1).getOrder();
                Integer minOrder = catalogRecordPOList.get(0).getOrder();
                Map<String, Map<String,String>> relMap = null;
                if(level != null && level == 2){
                    relMap = extCatalogConfigRecordDao.selectMapByExtCId();
                }
                for(SearchExtCatalogRecordPO parent : catalogRecordPOList){
                    CatalogTreeBO rsp = new CatalogTreeBO();
                    rsp.setKey(parent.getExtCId() + "");
                    rsp.setCategoryCode(parent.getExtCId());
                    rsp.setCategoryName(parent.getExtCName());
                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getExtCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    rsp.setCStatus(parent.getExtCStatus());
                    rsp.setCDesc(parent.getExtCDesc());
                    rsp.setPrentName(cPName);
                    rsp.setPrentId(cId);
                    Integer order = rsp.getOrder();
                    if(len == 1){
                        rsp.setIsUp(false);
                        rsp.setIsDown(false);
                    } else if(len > 1 && Objects.equals(order, maxOrder)){
                        rsp.setIsUp(true);
                        rsp.setIsDown(false);
                    }else if(len > 1 && Objects.equals(order, minOrder)){
                        rsp.setIsUp(false);
                        rsp.setIsDown(true);
                    } else {
                        rsp.setIsUp(true);
                        rsp.setIsDown(true);
                    }
                    // A level-3 child with no entry in the map leaves fourCatalog unset.
                    if(parent.getExtCLevel() == 3 && relMap != null){
                        Map fourCatalog = relMap.get(parent.getExtCId());
                        if(fourCatalog != null){
                            rsp.setFourCatalog(fourCatalog.get("extCName").toString());
                        }
                    }
                    List<CatalogTreeBO> filed = findChildren(parent.getExtCId(),parent.getExtCName() , cataLogList, parent.getExtCLevel());
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }
        return retList;
    }

    /**
     * Removes in place each node whose name does not contain keyword and that has no surviving
     * children once the same pruning has run below it. A node whose name matches is kept with its
     * whole subtree unfiltered. Example: keyword "Pen" on A > B("Pens") > C keeps A, B and C, and
     * drops A's other children that have no match below them. Iterator.remove lets nodes be
     * removed during the walk without a ConcurrentModificationException.
     */
    public  void treeMatchName(List<CatalogTreeBO> anyLevelCategoryList, String keyword) {
        Iterator<CatalogTreeBO> iter = anyLevelCategoryList.iterator();
        while (iter.hasNext()) {
            CatalogTreeBO category = iter.next();
            // category不精确匹配
            if (!category.getCategoryName().contains(keyword)) {
                List<CatalogTreeBO> childrenCategoryList = category.getChildren();
                // 有子节点调用递归
                if (!CollectionUtils.isEmpty(childrenCategoryList)) {
                    treeMatchName(childrenCategoryList, keyword);
                }
                // 子节点也为空,清除当前节点
                if (CollectionUtils.isEmpty(category.getChildren())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Applies the same pruning as treeMatchName, with a status test in place of the name test: a
     * node that fails the test is dropped only when nothing below it survives.
     */
    public void treeMatchStatus(List<CatalogTreeBO> anyLevelCategoryList, Integer status){
        Iterator<CatalogTreeBO> iter = anyLevelCategoryList.iterator();
        while (iter.hasNext()) {
            CatalogTreeBO category = iter.next();
            // category不精确匹配
            if (category.getCStatus() != status) {
                List<CatalogTreeBO> childrenCategoryList = category.getChildren();
                // 有子节点调用递归
                if (!CollectionUtils.isEmpty(childrenCategoryList)) {
                    treeMatchStatus(childrenCategoryList, status);
                }
                // 子节点也为空,清除当前节点
                if (CollectionUtils.isEmpty(category.getChildren())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Swaps this catalog's order with the sibling that selectDownOrderCatalog returns for the same
     * parent and current order. Example: current order 2 and neighbour order 3 end as 3 and 2.
     * With no neighbour nothing changes. Any failure, including an unknown id, is logged and
     * rethrown as ZTBusinessException, and rollbackFor undoes a half-done swap.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void changeCatalogOrderDown(ChangeCatalogOrderReqBO changeMenuOrderReqBO)  throws ZTBusinessException {
        try {
            SearchExtCatalogRecordPO cPO = extCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            SearchExtCatalogRecordPO downPO = extCatalogRecordDao.selectDownOrderCatalog(cPO.getExtPCId(), cPO.getOrder());
            if(downPO != null) {
                // Both new orders come from values read before either update, so the second update
                // does not depend on the first.
                SearchExtCatalogRecordPO rec = new SearchExtCatalogRecordPO();
                rec.setExtCId(cPO.getExtCId());
                rec.setOrder(downPO.getOrder());
                extCatalogRecordDao.updateOrderByPrimaryKey(rec);
                SearchExtCatalogRecordPO rec2 = new SearchExtCatalogRecordPO();
                rec2.setExtCId(downPO.getExtCId());
                rec2.setOrder(cPO.getOrder());
                extCatalogRecordDao.updateOrderByPrimaryKey(rec2);
            }
        }catch(Exception e){
            log.error(" 下移失败",e);
            throw new ZTBusinessException("下移失败");
        }
    }

    /**
     * Mirrors changeCatalogOrderDown with selectUpOrderCatalog: current order 2 and neighbour
     * order 1 end as 1 and 2.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void changeCatalogOrderUp(ChangeCatalogOrderReqBO changeMenuOrderReqBO) throws ZTBusinessException  {
        try {
            SearchExtCatalogRecordPO cPO = extCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            SearchExtCatalogRecordPO upPO = extCatalogRecordDao.selectUpOrderCatalog(cPO.getExtPCId(), cPO.getOrder());
            if(upPO != null){
                SearchExtCatalogRecordPO rec = new SearchExtCatalogRecordPO();
                rec.setExtCId(cPO.getExtCId());
                rec.setOrder(upPO.getOrder());
                extCatalogRecordDao.updateOrderByPrimaryKey(rec);
                SearchExtCatalogRecordPO rec2 = new SearchExtCatalogRecordPO();
                rec2.setExtCId(upPO.getExtCId());
                rec2.setOrder(cPO.getOrder());
                extCatalogRecordDao.updateOrderByPrimaryKey(rec2);
            }
        }catch(Exception e){
            log.error("上移失败",e);
            throw new ZTBusinessException("上移失败");
        }
    }

    /**
     * Refuses an unknown id, a record with status 1, and any record that selectCatalogData finds
     * under this id with no status filter. These checks throw their own messages directly; only
     * failures in the delete steps are wrapped as the generic failure. The record and its link
     * rows are deleted and the cache is synced in one transaction that rolls back on any
     * exception.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteCatalog(ChangeCatalogOrderReqBO changeMenuOrderReqBO) throws ZTBusinessException {
        SearchExtCatalogRecordPO isExist = extCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
        if(isExist == null){
            throw new ZTBusinessException("不存在，数据异常！");
        }
        if(isExist.getExtCStatus() == 1){
            throw new ZTBusinessException("启用状态不允许删除！");
        }
        List<SearchExtCatalogRecordPO> menus = extCatalogRecordDao.selectCatalogData(changeMenuOrderReqBO.getCatalogId(), null);
        if(menus != null && menus.size() > 0){
            throw new ZTBusinessException("该目录有下级目录，不允许删除");
        }
        try{
            extCatalogRecordDao.deleteByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            extCatalogConfigRecordDao.deleteByExtCId(changeMenuOrderReqBO.getCatalogId());
            cacheUpdateService.syncExtThreeCatalog();
        }catch(Exception e) {
            log.error("删除失败",e);
            throw new ZTBusinessException("删除失败");
        }
    }

    /**
     * Writes only the description and a fresh update time for the given id through the selective
     * update; name, level, parent and status are not set on the record. Failures are wrapped as
     * ZTBusinessException.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateByCatalogId(UpdateCatalogInfoReqBO updateByMenuIdReqBO) {
        try{
            SearchExtCatalogRecordPO po = new SearchExtCatalogRecordPO();
            po.setExtCId(updateByMenuIdReqBO.getCId());
            po.setExtCDesc(updateByMenuIdReqBO.getCDesc());
            po.setUpdateTime(new Date());
            extCatalogRecordDao.updateByPrimaryKeySelective(po);
        }catch(Exception e) {
            log.error("更新失败",e);
            throw new ZTBusinessException("更新失败");
        }
    }

    /**
     * Rejects a name that selectByCName finds under the same parent id. Otherwise it inserts a
     * record with a Sequence-generated id stored as a decimal string, status 1 (the state
     * deleteCatalog treats as enabled) and create and update times, then syncs the cache. No order
     * value is set here. The duplicate check sits outside the try, so its message reaches the
     * caller unwrapped.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addCatalog(AddCatalogInfoReqBO addCatalogInfoReqBO) {
        SearchExtCatalogRecordPO namePO = extCatalogRecordDao.selectByCName(addCatalogInfoReqBO.getCName(), addCatalogInfoReqBO.getPCId());
        if(namePO == null){
            try{
                Sequence sequence = Sequence.getInstance();
                long l = sequence.nextId();
                SearchExtCatalogRecordPO po = new SearchExtCatalogRecordPO();
                po.setExtCName(addCatalogInfoReqBO.getCName());
                po.setExtCDesc(addCatalogInfoReqBO.getCDesc());
                po.setExtCLevel(addCatalogInfoReqBO.getCLevel());
                po.setExtPCId(addCatalogInfoReqBO.getPCId());
                po.setExtCId(l + "");
                po.setExtCStatus(1);
                po.setCreateTime(new Date());
                po.setUpdateTime(new Date());
                extCatalogRecordDao.insert(po);
                cacheUpdateService.syncExtThreeCatalog();
            }catch(Exception e) {
                log.error("新增失败",e);
                throw new ZTBusinessException("新增失败");
            }
        } else {
            throw new ZTBusinessException("类目名称已存在");
        }
    }

    /**
     * Switches status for cId and its descendants; changeFourCatalogStatus runs first with the id
     * and the new status. upStatus is the opposite of the requested status (0 gives 1, any other
     * value gives 0), and the recursive findChildren moves only descendants currently in upStatus.
     * Example: setting 0 on a level-1 node turns its children with status 1 to 0, then their
     * children, down to level 3. Any failure, including an unknown id, is wrapped as the generic
     * failure.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void changeCatalogStatus(ChangeCatalogStatusReqBO reqBO) {
        try{
            extCatalogRecordDao.changeFourCatalogStatus(reqBO.getCId(), reqBO.getCStatus());
            SearchExtCatalogRecordPO parent = extCatalogRecordDao.selectByPrimaryKey(reqBO.getCId());
            Integer startStatus = reqBO.getCStatus();
            Integer upStatus = null;
            if(reqBO.getCStatus() == 0){
                upStatus = 1;
            } else{
                upStatus = 0;
            }
            if( parent.getExtCLevel() < 3 ){
                findChildren(reqBO.getCId(), startStatus, upStatus);
            }
            // The cache is synced after the whole subtree has been updated, so it reflects the
            // final statuses. initSyncCache runs on another thread and connection, so it starts
            // only after the commit, when it can read the new statuses.
            cacheUpdateService.syncExtThreeCatalog();;
            // registerSynchronization needs active transaction synchronization, which the
            // @Transactional proxy provides; Spring calls afterCommit only on commit, so a
            // rollback skips initSyncCache.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    cacheUpdateService.initSyncCache(2);
                }
            });
        }catch(Exception e) {
            log.error("切换失败",e);
            throw new ZTBusinessException("切换失败");
        }
    }

    /**
     * Selects the children of cId whose status equals upStatus, sets them all to startStatus in
     * one batch call, then recurses for each child below level 3. A child already in startStatus
     * is not selected, so its subtree is not visited either.
     */
    private void findChildren(String cId, Integer startStatus, Integer upStatus) {
        List<SearchExtCatalogRecordPO> cataLogList = extCatalogRecordDao.selectCatalogData(cId, upStatus);
        if (cataLogList != null && cataLogList.size() > 0) {
            extCatalogRecordDao.updateByCaralogIdList(cataLogList, startStatus);
            for(SearchExtCatalogRecordPO parent : cataLogList){
                if(parent.getExtCLevel() < 3){
                    findChildren(parent.getExtCId(), startStatus, upStatus);
                }
            }
        }
    }

    /**
     * Replaces the links of the ext catalog. It reads the currently linked names, deletes all link
     * rows, inserts one row per requested id with a new Sequence id, and adds each requested
     * record's name to the set. After commit, bathLinkFourCatalog receives old and new names
     * together. Example: old names {A, B} and ids naming B and C give {A, B, C}. A null or empty
     * id list only clears the links.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addCatalogMappping(AddCatalogMappingReqBO reqBO) {
        try{
            List<String> cNameList = extCatalogConfigRecordDao.selectNameByExtCId(reqBO.getExtCId());
            extCatalogConfigRecordDao.deleteByExtCId(reqBO.getExtCId());
            List<SearchExtCatalogConfigRecordPO> poList = new ArrayList<>();
            // setList is assigned exactly once in either branch, which keeps it effectively final
            // so the anonymous afterCommit class can capture it.
            Set<String> setList ;
            if(cNameList != null && cNameList.size() >0){
                setList = ListToSet(cNameList);
            } else {
                setList = new HashSet<>();
            }
            if(reqBO.getCIdLIst() != null && reqBO.getCIdLIst().size() > 0){
                for(String cId : reqBO.getCIdLIst()){
                    // Each requested id must exist in the search catalog; for a missing id
                    // getCName throws, and the whole replacement is wrapped and rolled back.
                    SearchCatalogRecord fourPO = searchCatalogRecordDao.selectByPrimaryKey(cId);
                    setList.add(fourPO.getCName());
                    SearchExtCatalogConfigRecordPO po = new SearchExtCatalogConfigRecordPO();
                    Sequence sequence = Sequence.getInstance();
                    long key = sequence.nextId();
                    po.setConfId(key);
                    po.setCId(cId);
                    poList.add(po);
                }
                // All new rows go in one batch call keyed by the ext catalog id.
                extCatalogConfigRecordDao.addCatalogMappping(reqBO.getExtCId(), poList);
            }
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    cacheUpdateService.bathLinkFourCatalog(setList);
                }
            });
        }catch(Exception e) {
            log.error("关联失败",e);
            throw new ZTBusinessException("关联失败");
        }
    }

    /**
     * Copies the list into a HashSet, dropping duplicate names and list order; a null list throws.
     */
    public Set<String> ListToSet(List<String> list){
        return new HashSet<String>(Arrays.asList(list.toArray(new String[0])));
    }

    /**
     * Builds the selection tree from search catalog records loaded with argument 1, rooted at
     * parent id "-1", and attaches the ids already linked to the requested ext catalog. If the dao
     * returns null, selectedIdList is left unset.
     */
    @Override
    public QryCatalogTreeRspBO queryMappingCatalogTree(QryCatalogTreeReqBO reqBO) {
        QryCatalogTreeRspBO rspBO = new QryCatalogTreeRspBO();
        List<CatalogMappingTreeBO> retList = new ArrayList<>();
        List<SearchCatalogRecord> allCataLogList = searchCatalogRecordDao.selectAllCatalogData(1);
        if (allCataLogList != null && allCataLogList.size() > 0) {
            for (SearchCatalogRecord parent : allCataLogList) {
                if(parent.getPCId().equals("-1")){
                    CatalogMappingTreeBO rsp = new CatalogMappingTreeBO();
                    rsp.setKey(parent.getCId() + "");
                    rsp.setValue(parent.getCId() + "");
                    rsp.setTitle(parent.getCName());
                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    // Each findMappingChildren call scans the full list, so the cost grows with
                    // the node count times the list size.
                    List<CatalogMappingTreeBO> filed = findMappingChildren(parent.getCId(), allCataLogList);
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }

            }
        }
        log.debug("目录tree" + retList);
        rspBO.setRows(retList);
        List<String> selectedIdList = extCatalogConfigRecordDao.selectListByExtCId(reqBO.getExtCId());
        if(selectedIdList != null){
            rspBO.setSelectedIdList(selectedIdList);
        }
        return rspBO;

    }

    /**
     * Builds a picker tree of ext catalog records loaded with argument 1; findAddChildren does not
     * expand nodes at level 2 or deeper, so each path ends at its first such node. Unlike
     * queryCatalogList, it sets no move flags, status or parent names.
     */
    @Override
    public QryAddCatalogListRspBO queryAddCatalogList(QryCatalogListReqBO reqBO) {
        QryAddCatalogListRspBO rspBO = new QryAddCatalogListRspBO();
        List<AddCatalogTreeBO> retList = new ArrayList<>();
        List<SearchExtCatalogRecordPO> allCataLogList = extCatalogRecordDao.selectAllCatalogData(1);
        if (allCataLogList != null && allCataLogList.size() > 0) {
            for (SearchExtCatalogRecordPO parent : allCataLogList) {
                if(parent.getExtPCId().equals("-1")){
                    AddCatalogTreeBO rsp = new AddCatalogTreeBO();
                    rsp.setKey(parent.getExtCId() + "");
                    rsp.setValue(parent.getExtCId());
                    rsp.setTitle(parent.getExtCName());
                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getExtCLevel());
                    List<AddCatalogTreeBO> filed = findAddChildren(parent.getExtCId(), allCataLogList);
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }
        log.debug("目录tree" + retList);
        rspBO.setRows(retList);
       return rspBO;
    }

    /**
     * Collects records whose parent id is cId, in list order. A child at level 2 or deeper is
     * never given a children list, so it stays unset rather than empty, and this ends the
     * recursion.
     */
    private List<AddCatalogTreeBO> findAddChildren(String cId, List<SearchExtCatalogRecordPO> allCataLogList) {
        List<AddCatalogTreeBO> retList = new ArrayList<>();
        if (allCataLogList != null && allCataLogList.size() > 0) {
            for (SearchExtCatalogRecordPO parent : allCataLogList) {
                if(parent.getExtPCId().equals(cId)){
                    AddCatalogTreeBO rsp = new AddCatalogTreeBO();
                    rsp.setKey(parent.getExtCId() + "");
                    rsp.setValue(parent.getExtCId());
                    rsp.setTitle(parent.getExtCName());
                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getExtCLevel());
                    if(parent.getExtCLevel() < 2){
                        List<AddCatalogTreeBO> filed = findAddChildren(parent.getExtCId(), allCataLogList);
                        rsp.setChildren(filed);
                    }
                    retList.add(rsp);
                }
            }
        }
        return retList;
    }

    /**
     * Collects children of cId in list order and recurses with no level limit. Only level-4 nodes
     * are marked selectable, and child nodes, unlike roots, get no order value.
     */
    private List<CatalogMappingTreeBO> findMappingChildren(String cId, List<SearchCatalogRecord> allCataLogList) {
        List<CatalogMappingTreeBO> retList = new ArrayList<>();
        if (allCataLogList != null && allCataLogList.size() > 0) {
            for (SearchCatalogRecord parent : allCataLogList) {
                if(parent.getPCId().equals(cId)){
                    CatalogMappingTreeBO rsp = new CatalogMappingTreeBO();
                    rsp.setKey(parent.getCId() + "");
                    rsp.setValue(parent.getCId() + "");
                    rsp.setTitle(parent.getCName());
                    rsp.setCLevel(parent.getCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    if(parent.getCLevel() == 4){
                        rsp.setSelectable(true);
                    }
                    List<CatalogMappingTreeBO> filed = findMappingChildren(parent.getCId(), allCataLogList);
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }
        return retList;
    }


}
