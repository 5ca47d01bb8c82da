/*
 * Manages a catalog of up to four levels, stored as flat records linked by parent id, where "-1"
 * marks top-level entries. There are two ways to read it as a tree: queryCatalogList builds the
 * tree in memory from one full load through findChildren and then prunes it with treeMatchName and
 * treeMatchStatus, while queryAddCatalogList builds a tree of status-1 entries with one query per
 * node through findAddChildren. Each write runs in a transaction: swapping sibling order, guarded
 * deletion, selective update, creation with code and name checks, and status changes that cascade
 * down through findChildrenStatus. Level-4 catalogs are also kept by name in CacheUpdateService,
 * and deletion and status changes keep it in step.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchFourCatalogService;
import com.zenronix.se.manage.bo.AddCatalogInfoReqBO;
import com.zenronix.se.manage.bo.AddCatalogTreeBO;
import com.zenronix.se.manage.bo.CatalogTreeBO;
import com.zenronix.se.manage.bo.ChangeCatalogOrderReqBO;
import com.zenronix.se.manage.bo.ChangeCatalogStatusReqBO;
import com.zenronix.se.manage.bo.QryAddCatalogListRspBO;
import com.zenronix.se.manage.bo.QryCatalogListReqBO;
import com.zenronix.se.manage.bo.QryCatalogListRspBO;
import com.zenronix.se.manage.bo.UpdateCatalogInfoReqBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchExtCatalogConfigRecordDao;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
import com.zenronix.se.manage.dao.po.SearchExtCatalogConfigRecordPO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;

/**
 * @Description 四级目录
 */
@Service
public class SearchFourCatalogServiceImpl implements SearchFourCatalogService {

    private static final Logger log = LoggerFactory.getLogger(SearchFourCatalogServiceImpl.class);

    /**
     * Source of catalog records; every catalog read and write in this class goes through it.
     */
    @Autowired
    private SearchCatalogRecordMapper searchCatalogRecordDao;

    /**
     * Binding records that refer to a catalog id; deleteCatalog refuses to remove a catalog that
     * still has any.
     */
    @Autowired
    private SearchExtCatalogConfigRecordDao extCatalogConfigRecordDao;

    /**
     * Name-keyed view of level-4 catalogs. It is called directly for a single level-4 delete or
     * status change, and after commit for cascaded changes.
     */
    @Autowired
    private CacheUpdateService cacheUpdateService;

    /**
     * Loads every record once, turns those with parent "-1" into roots and fills their subtrees
     * from the same list, then prunes the tree in place by name and by status when the request
     * gives them. Each node carries isUp and isDown flags that tell the caller whether a move
     * among its siblings is possible.
     */
    @Override
    public QryCatalogListRspBO queryCatalogList(QryCatalogListReqBO reqBO) throws ZTBusinessException {
        QryCatalogListRspBO rspBO = new QryCatalogListRspBO();

        List<CatalogTreeBO> retList = new ArrayList<>();

        //初始化所有目录数据
        List<SearchCatalogRecord> allCataLogList = searchCatalogRecordDao.selectAllCatalogData(null);
        if(allCataLogList!=null && allCataLogList.size()>0){
            //根据父Id为-1的进行查询
            List<SearchCatalogRecord> catalogRecordPOList = allCataLogList.stream().filter(catalog->catalog.getPCId().equals("-1")).collect(Collectors.toList());

            if(catalogRecordPOList!=null && catalogRecordPOList.size()>0 ){
                Integer len=catalogRecordPOList.size();
                // The first sibling's order is taken as the minimum and the last one's as the
                // maximum, so the flags mark the true ends only when the loaded list comes back
                // ordered by order.
                Integer maxOrder=catalogRecordPOList.get(len - 1).getOrder();
                Integer minOrder=catalogRecordPOList.get(0).getOrder();
                for(SearchCatalogRecord parent:catalogRecordPOList){
                    CatalogTreeBO rsp =new CatalogTreeBO();
                    rsp.setKey (parent.getCId()+"");
                    rsp.setCategoryCode(parent.getCId());
                    rsp.setCategoryName(parent.getCName());

                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    rsp.setCStatus(parent.getCStatus());
                    rsp.setCDesc(parent.getCDesc());
                    rsp.setPrentName("");
                    rsp.setPrentId("-1");

                    // Example: sibling orders 1, 2 and 3 give order 1 isUp false and isDown true,
                    // order 2 both true, and order 3 isUp true and isDown false. A lone sibling
                    // gets both false because len is 1.
                    Integer order=rsp.getOrder();

                    //控制上下移动按钮状态
                    //兄弟节点只有一个,上下移都不可操作
                    if (len==1){
                        rsp.setIsUp(false);
                        rsp.setIsDown(false);
                    }
                    //兄弟节点为多个，最大值节点，上移操作可操
                    else if(len>1 && Objects.equals(order, maxOrder)){
                        rsp.setIsUp(true);
                        rsp.setIsDown(false);
                    }
                    //兄弟节点为多个，最小值节点，下移操作可操
                    else if(len>1 && Objects.equals(order, minOrder)){
                        rsp.setIsUp(false);
                        rsp.setIsDown(true);
                    }
                    //兄弟节点为多个，中间值节点，上下移操作可操
                    else{
                        rsp.setIsUp(true);
                        rsp.setIsDown(true);
                    }

                    //查找子节点
                    List<CatalogTreeBO> filed=findChildren(parent.getCId(),parent.getCName(),allCataLogList);
                    // Children come from allCataLogList, which is already in memory, so building
                    // the whole tree costs only the one selectAllCatalogData query.
                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }

        //查询
        if (!StringUtils.isEmpty(reqBO.getCName())){
            //1.树节点过滤目录名称
            treeMatchName(retList, reqBO.getCName());

        }
        // Status pruning works on the tree that name pruning already cut, so a node remains only
        // if it survives both passes.
        if (reqBO.getCStatus() != null){
            treeMatchStatus(retList, reqBO.getCStatus());
        }
        log.debug("目录tree"+retList);
        rspBO.setRows(retList);

        return rspBO;
    }


    /**
     * Collects the records whose parent id equals cId and builds them into nodes that carry the
     * caller's name and id as their parent. It sets the move flags with the same first-and-last
     * rule as the top level and recurses into each child. Recursion stops at records that no entry
     * names as parent. Each level filters the whole list again, so the cost grows with the number
     * of nodes times the list size.
     */
    private List<CatalogTreeBO> findChildren(String cId,String cPName, List<SearchCatalogRecord> cataLogList){
        List<CatalogTreeBO> retList = new ArrayList<>();
        if(cataLogList!=null && cataLogList.size()>0){
            List<SearchCatalogRecord> catalogRecordPOList = cataLogList.stream().filter(catalog->catalog.getPCId().equals(cId)).collect(Collectors.toList());

            if(catalogRecordPOList!=null && catalogRecordPOList.size()>0 ){
                Integer len=catalogRecordPOList.size();
                Integer maxOrder=catalogRecordPOList.get(len - 1).getOrder();
                Integer minOrder=catalogRecordPOList.get(0).getOrder();
                for(SearchCatalogRecord parent:catalogRecordPOList){
                    CatalogTreeBO rsp =new CatalogTreeBO();
                    rsp.setKey (parent.getCId()+"");
                    rsp.setCategoryCode(parent.getCId()+"");
                    rsp.setCategoryName(parent.getCName());

                    rsp.setOrder(parent.getOrder());
                    rsp.setCLevel(parent.getCLevel());
                    rsp.setUpdateTime(parent.getUpdateTime());
                    rsp.setCStatus(parent.getCStatus());
                    rsp.setCDesc(parent.getCDesc());
                    rsp.setPrentName(cPName);
                    rsp.setPrentId(cId);

                    Integer order=rsp.getOrder();

                    //控制上下移动按钮状态
                    //兄弟节点只有一个,上下移都不可操作
                    if (len==1){
                        rsp.setIsUp(false);
                        rsp.setIsDown(false);
                    }
                    //兄弟节点为多个，最大值节点，上移操作可操
                    else if(len>1 && Objects.equals(order, maxOrder)){
                        rsp.setIsUp(true);
                        rsp.setIsDown(false);
                    }
                    //兄弟节点为多个，最小值节点，下移操作可操
                    else if(len>1 && Objects.equals(order, minOrder)){
                        rsp.setIsUp(false);
                        rsp.setIsDown(true);
                    }
                    //兄弟节点为多个，中间值节点，上下移操作可操
                    else{
                        rsp.setIsUp(true);
                        rsp.setIsDown(true);
                    }
                    //查找子节点
                    List<CatalogTreeBO> filed=findChildren(parent.getCId(),parent.getCName(),cataLogList);

                    rsp.setChildren(filed);
                    retList.add(rsp);
                }
            }
        }
        return retList;
    }

    /**
     * Prunes the list in place. A node whose name contains keyword is kept with its subtree
     * untouched. Any other node has its children pruned first and is removed only if none remain.
     * Example: with keyword "Pen", a root "Office" holding "Pens" and "Paper" stays with "Pens" as
     * its only child, and a root "Desk" with no matching descendant is removed.
     */
    public void treeMatchName(List<CatalogTreeBO> anyLevelCategoryList, String keyword) {
        Iterator<CatalogTreeBO> iter = anyLevelCategoryList.iterator();
        while (iter.hasNext()) {
            CatalogTreeBO category = iter.next();
            if (!category.getCategoryName().contains(keyword)) {
                List<CatalogTreeBO> childrenCategoryList = category.getChildren();
                if (!CollectionUtils.isEmpty(childrenCategoryList)) {
                    treeMatchName(childrenCategoryList, keyword);
                }

                // Checked after the recursion because pruning may have emptied a list that had
                // children before.
                if (CollectionUtils.isEmpty(category.getChildren())) {
                    // Removing through the iterator, not the list, lets the loop go on without a
                    // ConcurrentModificationException.
                    iter.remove();
                }
            }
        }
    }

    /**
     * Same pruning as treeMatchName, except that a node is kept for its own status rather than its
     * name, or because some descendant is kept.
     */
    public void treeMatchStatus(List<CatalogTreeBO> anyLevelCategoryList, Integer status) {
        Iterator<CatalogTreeBO> iter = anyLevelCategoryList.iterator();
        while (iter.hasNext()) {
            CatalogTreeBO category = iter.next();
            if (category.getCStatus() != status) {
                List<CatalogTreeBO> childrenCategoryList = category.getChildren();
                if (!CollectionUtils.isEmpty(childrenCategoryList)) {
                    treeMatchStatus(childrenCategoryList, status);
                }

                if (CollectionUtils.isEmpty(category.getChildren())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Swaps this catalog's order value with that of the sibling selectDownOrderCatalog returns for
     * the same parent, so orders 2 and 3 become 3 and 2. When no such sibling exists, nothing
     * changes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void changeCatalogOrderDown(ChangeCatalogOrderReqBO changeMenuOrderReqBO) throws ZTBusinessException {

        try {
            //查询当前目录
            SearchCatalogRecord cPO= searchCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());


            //下移操作（同级目录里面，下一个目录序列）
            SearchCatalogRecord downPO = searchCatalogRecordDao.selectDownOrderCatalog(cPO.getPCId(),cPO.getOrder());
            if(downPO!=null){
                //交换两个目录的序号
                SearchCatalogRecord rec = new SearchCatalogRecord();
                rec.setCId(cPO.getCId());
                rec.setOrder(downPO.getOrder());
                // Both updates run in one transaction, and any failure is rethrown, so an error in
                // the second update rolls back the first.
                searchCatalogRecordDao.updateOrderByPrimaryKey(rec);

                SearchCatalogRecord rec2 = new SearchCatalogRecord();
                rec2.setCId(downPO.getCId());
                rec2.setOrder(cPO.getOrder());
                searchCatalogRecordDao.updateOrderByPrimaryKey(rec2);

            }

        }catch (Exception e){
            // Every failure is logged and replaced by a generic message, including a null cPO for
            // an unknown id, which fails when its parent id is read.
            log.error(" 下移失败",e);
            throw new ZTBusinessException("下移失败");
        }
    }

    /**
     * Mirror of changeCatalogOrderDown; the neighbour comes from selectUpOrderCatalog instead.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void changeCatalogOrderUp(ChangeCatalogOrderReqBO changeMenuOrderReqBO) throws ZTBusinessException {

        try {
            SearchCatalogRecord cPO= searchCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            //上移操作（同级目录里面，上一个目录序列）
            SearchCatalogRecord upPO = searchCatalogRecordDao.selectUpOrderCatalog(cPO.getPCId(),cPO.getOrder());

            if(upPO!=null){
                //交换两个目录的序号
                SearchCatalogRecord rec = new SearchCatalogRecord();
                rec.setCId(cPO.getCId());
                rec.setOrder(upPO.getOrder());
                searchCatalogRecordDao.updateOrderByPrimaryKey(rec);

                SearchCatalogRecord rec2 = new SearchCatalogRecord();
                rec2.setCId(upPO.getCId());
                rec2.setOrder(cPO.getOrder());
                searchCatalogRecordDao.updateOrderByPrimaryKey(rec2);
            }

        }catch (Exception e){
            log.error("上移失败",e);
            throw new ZTBusinessException("上移失败");
        }
    }

    /**
     * Deletion requires that the record exists, that its status is not 1, that it has no child
     * catalogs and that it has no bindings. These checks sit outside the try block, so their
     * specific messages reach the caller instead of the generic one.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteCatalog(ChangeCatalogOrderReqBO changeMenuOrderReqBO) throws ZTBusinessException {
        //  进行目录删除业务判断
        //  判断是否存在，启用状态(1)不允许删除
        SearchCatalogRecord isExist = searchCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
        if (isExist == null) {
            throw new ZTBusinessException("不存在，数据异常！");
        }
        if (isExist.getCStatus().intValue() == 1) {
            throw new ZTBusinessException("启用状态不允许删除！");
        }
        //  查询是否有子集 (四级已是最后一层)
        List<SearchCatalogRecord> catalogs = searchCatalogRecordDao.selectCatalogData(changeMenuOrderReqBO.getCatalogId(), null);
        if (catalogs != null && catalogs.size() > 0) {
            throw new ZTBusinessException("该目录有下级目录，不允许删除");
        }
        //  查询四级目录配置表，因四级目录存在绑定关系
        List<SearchExtCatalogConfigRecordPO> po = extCatalogConfigRecordDao.selectByCId(changeMenuOrderReqBO.getCatalogId());
        if (po != null && po.size() > 0) {
            throw new ZTBusinessException("该目录已绑定，不允许删除");
        }
        try {
            // The record is read again inside the try, and its level decides whether its name is
            // removed from the level-4 cache after the row is deleted.
            SearchCatalogRecord subPO = searchCatalogRecordDao.selectByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            searchCatalogRecordDao.deleteByPrimaryKey(changeMenuOrderReqBO.getCatalogId());
            if (subPO.getCLevel() == 4) {
                cacheUpdateService.deleteFourCatalog(subPO.getCName());
            }
        } catch (Exception e) {
            log.error("删除失败", e);
            throw new ZTBusinessException("删除失败");
        }
    }

    /**
     * Copies the same-named properties of the request onto a new record and stamps updateTime
     * before the selective update by primary key. A failure becomes a generic business exception,
     * which also rolls back the transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateByCatalogId(UpdateCatalogInfoReqBO updateByMenuIdReqBO) {

        try {
            SearchCatalogRecord po = new SearchCatalogRecord();
            BeanUtils.copyProperties(updateByMenuIdReqBO, po);
            po.setUpdateTime(new Date());
            searchCatalogRecordDao.updateByPrimaryKeySelective(po);
        } catch (Exception e) {
            log.error("更新失败",e);
            throw new ZTBusinessException("更新失败");
        }
    }

    /**
     * The checks run in this order: the code must be present, the code must be unused, and the
     * name must be unused under the given parent. A request that fails both uniqueness checks
     * therefore reports the code clash. The name lookup runs before the code check, but its result
     * is only used after it.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addCatalog(AddCatalogInfoReqBO addCatalogInfoReqBO) {
        if (StringUtils.isEmpty(addCatalogInfoReqBO.getCCode())) {
            throw new ZTBusinessException("类目编码不能为空");
        }

        //目录名验证,name+父id下必须唯一
        SearchCatalogRecord namePO = searchCatalogRecordDao.selectByCName(addCatalogInfoReqBO.getCName(), addCatalogInfoReqBO.getPCId());

        //目录id验证
        String codePO = searchCatalogRecordDao.selectByCId(addCatalogInfoReqBO.getCCode());
        if (!StringUtils.isEmpty(codePO)) {
            throw new ZTBusinessException("类目编码已存在");
        }

        if (namePO == null) {
            try {
                SearchCatalogRecord po = new SearchCatalogRecord();
                BeanUtils.copyProperties(addCatalogInfoReqBO, po);
                // The request code becomes the primary key, which is why selectByCId has to find
                // no existing row for it.
                po.setCId(addCatalogInfoReqBO.getCCode());
                // Every new catalog starts with status Constants.WORDS_STATE_1, whatever the
                // request holds.
                po.setCStatus(Constants.WORDS_STATE_1);
                po.setPCId(addCatalogInfoReqBO.getPCId());
                po.setCreateTime(new Date());
                po.setUpdateTime(new Date());
                po.setCDesc(addCatalogInfoReqBO.getCDesc());

                searchCatalogRecordDao.insert(po);
            }catch (Exception e){
                log.error("新增失败",e);
                throw new ZTBusinessException("新增失败");
            }
        } else {
            throw new ZTBusinessException("类目名称已存在");
        }
    }

    /**
     * Sets the catalog's own status, then cascades below level 4, or updates the level-4 cache
     * directly. Unlike the other write methods, the annotation names no rollbackFor, so Spring's
     * default rollback rules apply.
     */
    @Override
    @Transactional
    public void changeCatalogStatus(ChangeCatalogStatusReqBO reqBO) {

        try {
            searchCatalogRecordDao.changeFourCatalogStatus(reqBO.getCId(), reqBO.getCStatus());

            // Reloaded after the status update to find its level and name. A null result ends in
            // the catch as the generic failure.
            SearchCatalogRecord parent=searchCatalogRecordDao.selectByPrimaryKey(reqBO.getCId());

            Integer startStatus=reqBO.getCStatus();
            Integer upStatus=null;
            // upStatus is the opposite of the requested status: 0 gives 1, and any other value
            // gives 0. Example: disabling a level-2 catalog with status 0 gives upStatus 1, so
            // only its children with status 1 are switched to 0, and then their children with
            // status 1 in turn.
            if(reqBO.getCStatus()==0)upStatus=1;
            else upStatus=0;

            if(parent.getCLevel()!=4){
                findChildrenStatus(reqBO.getCId(),startStatus,upStatus,parent.getCLevel());
            }else{
                //如果四级目录，则需要单独更新。
                if(startStatus==0){
                    // A level-4 catalog changes the cache right away rather than after commit: 0
                    // removes its name, and any other status links it.
                    cacheUpdateService.deleteFourCatalog(parent.getCName());
                }else{
                    cacheUpdateService.linkFourCatalog(parent.getCName());
                }
            }
        } catch (Exception e) {
            log.error("切换失败",e);
            throw new ZTBusinessException("切换失败");
        }
    }
    /**
     * Cascades depth first. It selects the children of cId whose status is upStatus, switches them
     * all to startStatus in one batch update, and recurses into each child below level 4. Children
     * already at startStatus are not selected, so their subtrees are left as they are.
     */
    private void findChildrenStatus(String cId, Integer startStatus ,Integer upStatus, Integer cLevel){
        List<SearchCatalogRecord> cataLogList = searchCatalogRecordDao.selectCatalogData(cId, upStatus);
        if (cataLogList!=null && cataLogList.size()>0){
            searchCatalogRecordDao.updateByCaralogIdList(cataLogList,startStatus);
            //四级目录在事务提交后批量更新缓存
            if(cLevel==3) {
                // When cLevel is 3 the children are level 4. Their names go into a set, which
                // drops duplicates, and reach the cache only after the transaction commits, so on
                // rollback the cache is not touched. registerSynchronization needs active
                // transaction synchronization, which the @Transactional caller provides.
                List<String> nameLsit = cataLogList.stream().map(SearchCatalogRecord::getCName).collect(Collectors.toList());
                Set nameSet = new HashSet<>();
                nameSet.addAll(nameLsit);

                TransactionSynchronizationManager.registerSynchronization(
                        new TransactionSynchronization() {
                            @Override
                            public void afterCommit() {
                                // startStatus comes from the enclosing call: 0 batch-removes the
                                // names from the cache, and any other value batch-links them.
                                if(startStatus==0){
                                    cacheUpdateService.bathDeleteFourCatalog(nameSet);
                                }else{
                                    cacheUpdateService.bathLinkFourCatalog(nameSet);
                                }
                            }
                        }
                );
            }
            for(SearchCatalogRecord parent:cataLogList){
                //四级目录没有下级，无需继续递归
                if(parent.getCLevel()<4) {
                    findChildrenStatus(parent.getCId(), startStatus,upStatus, parent.getCLevel());
                }
            }
        }
    }

    /**
     * Builds a selection tree with one query per node, starting from the parent id "-1" with
     * status 1; key and value both hold the catalog id, and title holds its name.
     */
    @Override
    public QryAddCatalogListRspBO queryAddCatalogList(QryCatalogListReqBO reqBO) {
        QryAddCatalogListRspBO rspBO = new QryAddCatalogListRspBO();

        List<AddCatalogTreeBO> retList = new ArrayList<>();

        List<SearchCatalogRecord> firstCataLogList = searchCatalogRecordDao.selectCatalogData("-1", 1);
        if(firstCataLogList!=null && firstCataLogList.size()>0){
            for(SearchCatalogRecord parent:firstCataLogList){
                AddCatalogTreeBO rsp =new AddCatalogTreeBO();
                rsp.setKey(parent.getCId()+"");
                rsp.setValue(parent.getCId()+"");
                rsp.setTitle(parent.getCName());

                rsp.setOrder(parent.getOrder());
                rsp.setCLevel(parent.getCLevel());

                List<AddCatalogTreeBO> filed=findAddChildren(String.valueOf(parent.getCId()), reqBO);
                rsp.setChildren(filed);
                retList.add(rsp);
            }
        }
        log.info("目录tree"+retList);
        rspBO.setRows(retList);

        return rspBO;
    }

    /**
     * Loads the children of cId with status 1 and recurses only into nodes below level 3. Level-3
     * entries therefore stay leaves with children unset, and level-4 catalogs never appear. A node
     * whose status is not 1 is never loaded, so its whole subtree is missing too.
     */
    private List<AddCatalogTreeBO> findAddChildren(String cId, QryCatalogListReqBO reqBO){
        List<AddCatalogTreeBO> retList = new ArrayList<>();
        List<SearchCatalogRecord> firstCataLogList = searchCatalogRecordDao.selectCatalogData(cId, 1);
        if(firstCataLogList!=null && firstCataLogList.size()>0){
            for(SearchCatalogRecord parent:firstCataLogList){
                AddCatalogTreeBO rsp =new AddCatalogTreeBO();
                rsp.setKey(parent.getCId()+"");
                rsp.setValue(parent.getCId()+"");
                rsp.setTitle(parent.getCName());

                rsp.setOrder(parent.getOrder());
                rsp.setCLevel(parent.getCLevel());
                //层级小于3时继续查询下一级目录数据
                if( parent.getCLevel()<3){
                    List<AddCatalogTreeBO> filed=findAddChildren(parent.getCId()+"", reqBO);
                    rsp.setChildren(filed);
                }
                retList.add(rsp);
            }
        }

        return retList;
    }

}
