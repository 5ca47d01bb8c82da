/*
 * Serves guide catalog records by copying a request BO into a PO, passing that PO to the mapper as
 * a condition or row, and copying the resulting rows back into BOs. The single, list and paged
 * queries all go through selectByCondition, and the paged query also forces catalog level 3 and
 * wraps the query with PageHelper. Update and delete first look the row up by guideCatalogId alone
 * and continue only when exactly one row matches, while add takes a new id from Sequence. Every
 * failure throws SeBusinessException, and every success response carries code "0".
 */
package com.zenronix.se.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.UccGuideCatalogMapper;
import com.zenronix.se.base.dao.po.UccGuideCatalogPO;
import com.zenronix.se.manage.api.UccGuideCatalogService;
import com.zenronix.se.search.ability.bo.UccGuideCatalogBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogListRspBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogReqBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("uccGuideCatalogService")
public class UccGuideCatalogServiceImpl implements UccGuideCatalogService, com.zenronix.se.search.ability.UccGuideCatalogService {

    /**
     * This mapper is the only data access in the class, and each method builds its own PO before
     * calling it.
     */
    @Autowired
    UccGuideCatalogMapper uccGuideCatalogMapper;

    /**
     * 查询一条目录信息
     */
    @Override
    public UccGuideCatalogRspBO queryUccGuideCatalogSingle(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO=new UccGuideCatalogPO();
        // Spring's copyProperties moves each request property that has a same-named PO property,
        // so whatever the request carries becomes part of the condition given to
        // selectByCondition.
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);
        List<UccGuideCatalogPO> uccGuideCatalogList=uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        // Exactly one match is required. Two matches throw the "multiple" error and zero matches
        // throw the "not found" error, so data is set only when one row is found.
        if(uccGuideCatalogList.size()==1){
            UccGuideCatalogBO uccGuideCatalogBO=new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogList.get(0), uccGuideCatalogBO);
            rspBO.setData(uccGuideCatalogBO);
        }
        else if(uccGuideCatalogList.size()>1){
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        }
        else{
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
        // The code and message are reached only after the checks above pass, because every failing
        // branch throws first.
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 查询目录信息列表
     */
    @Override
    public UccGuideCatalogListRspBO queryUccGuideCatalogList(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogListRspBO rspBO = new UccGuideCatalogListRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO=new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);
        List<UccGuideCatalogPO> uccGuideCatalogPOList=uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        List<UccGuideCatalogBO> uccGuideCatalogBOList=new ArrayList<>();
        // An empty result gives an empty data list rather than an error, unlike the single query.
        for (UccGuideCatalogPO uccGuideCatalogPO:uccGuideCatalogPOList) {
            UccGuideCatalogBO uccGuideCatalogBO=new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogPO, uccGuideCatalogBO);
            uccGuideCatalogBOList.add(uccGuideCatalogBO);
        }
        rspBO.setData(uccGuideCatalogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 分页查询三级目录信息
     */
    @Override
    public RspPage<UccGuideCatalogBO> queryUccGuideCatalogListPage(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // Out-of-range paging is corrected in place on the caller's request object. For example,
        // pageNo 0 with pageSize 0 becomes page 1 of 10 rows.
        if(uccGuideCatalogReqBO.getPageNo()<1){
            uccGuideCatalogReqBO.setPageNo(1);
        }
        if(uccGuideCatalogReqBO.getPageSize()<1){
            uccGuideCatalogReqBO.setPageSize(10);
        }
        // This overwrites any level the caller sent, so the condition copied below always asks for
        // level 3.
        uccGuideCatalogReqBO.setCatalogLevel(3);
        //查询数据库
        UccGuideCatalogPO selectUccGuideCatalogPO=new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);
        // PageHelper's startPage applies the page limits to the query run inside doSelectPage. The
        // returned Page holds that page's rows along with the total row count.
        Page<UccGuideCatalogPO> page = PageMethod.startPage(uccGuideCatalogReqBO.getPageNo(),
                uccGuideCatalogReqBO.getPageSize()).doSelectPage(() -> uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO));
        //结果处理
        List<UccGuideCatalogBO> uccGuideCatalogBOList=new ArrayList<>();
        for (UccGuideCatalogPO uccGuideCatalogPO:page.getResult()) {
            UccGuideCatalogBO uccGuideCatalogBO=new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogPO, uccGuideCatalogBO);
            uccGuideCatalogBOList.add(uccGuideCatalogBO);
        }
        RspPage<UccGuideCatalogBO> rspPage=new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(uccGuideCatalogBOList);
        // total receives the page count, while recordsTotal receives the row count narrowed from
        // long to int. For example, 25 rows at size 10 give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int)page.getTotal());
        return rspPage;
    }

    /**
     * 新增目录（ID由序列生成）
     */
    @Transactional
    @Override
    public UccGuideCatalogRspBO addUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO insertUccGuideCatalogPO=new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO,insertUccGuideCatalogPO);
        // The generated id overwrites any guideCatalogId the request carried, so the stored row
        // and the returned data share that id.
        long id=Sequence.getInstance().nextId();
        insertUccGuideCatalogPO.setGuideCatalogId(id);
        int num=uccGuideCatalogMapper.insert(insertUccGuideCatalogPO);
        // The insert must report exactly one row. The returned data is copied from the PO that was
        // inserted, not re-read from the database.
        if(num==1){
            UccGuideCatalogBO UccGuideCatalogBO1=new UccGuideCatalogBO();
            BeanUtils.copyProperties(insertUccGuideCatalogPO, UccGuideCatalogBO1);
            rspBO.setData(UccGuideCatalogBO1);
        }
        else{
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 修改目录（通过ID）
     */
    @Transactional
    @Override
    public UccGuideCatalogRspBO updateUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        //判断数据库是否存在信息
        UccGuideCatalogPO selectUccGuideCatalogPO=new UccGuideCatalogPO();
        // The existence check filters by id only, while the update below copies every request
        // property into its PO.
        selectUccGuideCatalogPO.setGuideCatalogId(uccGuideCatalogReqBO.getGuideCatalogId());
        List<UccGuideCatalogPO> uccGuideCatalogList=uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        if(uccGuideCatalogList.size()==1){
            //修改
            UccGuideCatalogPO updateUccGuideCatalogPO=new UccGuideCatalogPO();
            BeanUtils.copyProperties(uccGuideCatalogReqBO,updateUccGuideCatalogPO);
            // The returned data mirrors the request values copied into the PO, not a fresh read of
            // the updated row.
            int num=uccGuideCatalogMapper.update(updateUccGuideCatalogPO);
            if(num==1){
                UccGuideCatalogBO uccGuideCatalogBO=new UccGuideCatalogBO();
                BeanUtils.copyProperties(updateUccGuideCatalogPO, uccGuideCatalogBO);
                rspBO.setData(uccGuideCatalogBO);
            }
            else{
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        }
        else if(uccGuideCatalogList.size()>1){
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        }
        else{
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 新增修改共用
     */
    @Transactional
    @Override
    public UccGuideCatalogRspBO saveUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // A null id means create and any other value means update. For example, id 42 routes to
        // update, which throws the not-found error if no row has id 42.
        if(uccGuideCatalogReqBO.getGuideCatalogId()==null){
            return addUccGuideCatalog(uccGuideCatalogReqBO);
        }
        else{
            return updateUccGuideCatalog(uccGuideCatalogReqBO);
        }
    }

    /**
     * 删除目录（通过ID）
     */
    @Transactional
    @Override
    public UccGuideCatalogRspBO deleteUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        //判断数据库是否存在信息
        UccGuideCatalogPO selectUccGuideCatalogPO=new UccGuideCatalogPO();
        // This is the same one-row check as in update: zero or several matches throw before
        // anything is deleted.
        selectUccGuideCatalogPO.setGuideCatalogId(uccGuideCatalogReqBO.getGuideCatalogId());
        List<UccGuideCatalogPO> uccGuideCatalogList=uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        if(uccGuideCatalogList.size()==1){
            //删除
            UccGuideCatalogPO deleteUccGuideCatalogPO=new UccGuideCatalogPO();
            // The delete PO receives every request property, not only the id. The mapper must
            // report exactly one removed row, or the delete error is thrown.
            BeanUtils.copyProperties(uccGuideCatalogReqBO,deleteUccGuideCatalogPO);
            int num=uccGuideCatalogMapper.delete(deleteUccGuideCatalogPO);
            if(num!=1){
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        }
        else if(uccGuideCatalogList.size()>1){
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        }
        else{
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }
}
