/*
 * Provides query, insert, update and delete operations on commodity type rows through
 * UccCommodityTypeMapper, mapping between request, persistence and response objects by property
 * name. Every lookup goes through selectByCondition with a PO filled from the request. Single
 * lookups, updates and deletes require exactly one matching row and throw SeBusinessException
 * otherwise. The writing methods are @Transactional, and saveUccCommodityType chooses between
 * insert and update according to whether an id is present.
 */
package com.zenronix.se.es.ability.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.UccCommodityTypeMapper;
import com.zenronix.se.base.dao.po.UccCommodityTypePo;
import com.zenronix.se.es.ability.UccCommodityTypeService;
import com.zenronix.se.es.ability.bo.UccCommodityTypeBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeListRspBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeReqBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("uccCommodityTypeService")
public class UccCommodityTypeServiceImpl implements UccCommodityTypeService {

    /**
     * Field-injected mapper shared by every operation; all reads go through its selectByCondition.
     */
    @Autowired
    UccCommodityTypeMapper uccCommodityTypeMapper;

    @Override
    public UccCommodityTypeRspBO queryUccCommodityTypeSingle(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        UccCommodityTypeRspBO rspBO = new UccCommodityTypeRspBO();

        UccCommodityTypePo selectUccCommodityTypePO = new UccCommodityTypePo();
        // BeanUtils.copyProperties copies each readable property onto a writable property of the
        // same name on the PO, so the request's fields become the query condition.
        BeanUtils.copyProperties(uccCommodityTypeReqBO, selectUccCommodityTypePO);
        List<UccCommodityTypePo> uccCommodityTypeList = uccCommodityTypeMapper.selectByCondition(selectUccCommodityTypePO);

        // Exactly one row is required: more than one row or none at all throws instead of
        // returning a partial result.
        if (uccCommodityTypeList.size() == 1) {
            UccCommodityTypeBO uccCommodityTypeBO = new UccCommodityTypeBO();
            BeanUtils.copyProperties(uccCommodityTypeList.get(0), uccCommodityTypeBO);
            rspBO.setData(uccCommodityTypeBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        } else if (uccCommodityTypeList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }

        return rspBO;
    }

    @Override
    public UccCommodityTypeListRspBO queryUccCommodityTypeList(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        UccCommodityTypeListRspBO rspBO = new UccCommodityTypeListRspBO();

        UccCommodityTypePo selectUccCommodityTypePO = new UccCommodityTypePo();
        BeanUtils.copyProperties(uccCommodityTypeReqBO, selectUccCommodityTypePO);
        List<UccCommodityTypePo> uccCommodityTypePOList = uccCommodityTypeMapper.selectByCondition(selectUccCommodityTypePO);

        List<UccCommodityTypeBO> uccCommodityTypeBOList = new ArrayList<>();

        for (UccCommodityTypePo uccCommodityTypePO : uccCommodityTypePOList) {
            UccCommodityTypeBO uccCommodityTypeBO = new UccCommodityTypeBO();
            BeanUtils.copyProperties(uccCommodityTypePO, uccCommodityTypeBO);
            uccCommodityTypeBOList.add(uccCommodityTypeBO);
        }

        rspBO.setData(uccCommodityTypeBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    @Override
    public RspPage<UccCommodityTypeBO> queryUccCommodityTypeListPage(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        // Out-of-range paging values are corrected on the caller's request object before it is
        // copied into the condition.
        if(uccCommodityTypeReqBO.getPageNo() < 1) {
            uccCommodityTypeReqBO.setPageNo(1);
        }
        if(uccCommodityTypeReqBO.getPageSize() < 1) {
            uccCommodityTypeReqBO.setPageSize(10);
        }

        UccCommodityTypePo selectUccCommodityTypePO = new UccCommodityTypePo();
        BeanUtils.copyProperties(uccCommodityTypeReqBO, selectUccCommodityTypePO);

        // PageHelper's startPage applies paging to the next query, which doSelectPage runs through
        // the lambda; the returned Page holds that page's rows along with the overall counts.
        Page<UccCommodityTypePo> page = PageMethod.startPage(uccCommodityTypeReqBO.getPageNo(), uccCommodityTypeReqBO.getPageSize()).doSelectPage(
                () -> uccCommodityTypeMapper.selectByCondition((selectUccCommodityTypePO))
        );

        List<UccCommodityTypeBO> uccCommodityTypeBOList = new ArrayList<>();

        for (UccCommodityTypePo uccCommodityTypePO : page.getResult()) {
            UccCommodityTypeBO uccCommodityTypeBO = new UccCommodityTypeBO();
            BeanUtils.copyProperties(uccCommodityTypePO, uccCommodityTypeBO);
            uccCommodityTypeBOList.add(uccCommodityTypeBO);
        }

        RspPage<UccCommodityTypeBO> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(uccCommodityTypeBOList);
        // total is the number of pages, while recordsTotal is the number of rows, narrowed from
        // long to int.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Transactional
    @Override
    public UccCommodityTypeRspBO addUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        UccCommodityTypeRspBO rspBO = new UccCommodityTypeRspBO();

        UccCommodityTypePo insertUccCommodityTypePO = new UccCommodityTypePo();
        BeanUtils.copyProperties(uccCommodityTypeReqBO, insertUccCommodityTypePO);

        // The id is set after the copy, so it replaces any id the request carried.
        long id = Sequence.getInstance().nextId();
        insertUccCommodityTypePO.setCommodityTypeId(id);

        int num = uccCommodityTypeMapper.insert(insertUccCommodityTypePO);

        // SeBusinessException is thrown without a throws clause, so it is unchecked, and Spring's
        // default rule rolls back the transaction when it propagates.
        if (num == 1) {
            UccCommodityTypeBO UccCommodityTypeBO1 = new UccCommodityTypeBO();
            // The returned data includes the newly generated id.
            BeanUtils.copyProperties(insertUccCommodityTypePO, UccCommodityTypeBO1);
            rspBO.setData(UccCommodityTypeBO1);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }

        return rspBO;
    }

    @Transactional
    @Override
    public UccCommodityTypeRspBO updateUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        UccCommodityTypeRspBO rspBO = new UccCommodityTypeRspBO();

        UccCommodityTypePo selectUccCommodityTypePO = new UccCommodityTypePo();
        // The existence check filters on the id alone, so other request fields don't affect
        // whether the row is found.
        selectUccCommodityTypePO.setCommodityTypeId(uccCommodityTypeReqBO.getCommodityTypeId());
        List<UccCommodityTypePo> uccCommodityTypeList = uccCommodityTypeMapper.selectByCondition(selectUccCommodityTypePO);

        if (uccCommodityTypeList.size() == 1) {
            UccCommodityTypePo updateUccCommodityTypePO = new UccCommodityTypePo();
            // The update PO carries every request property, not only the id.
            BeanUtils.copyProperties(uccCommodityTypeReqBO, updateUccCommodityTypePO);

            int num = uccCommodityTypeMapper.update(updateUccCommodityTypePO);

            if (num == 1) {
                UccCommodityTypeBO uccCommodityTypeBO = new UccCommodityTypeBO();
                // The response echoes the request's values and does not read the row again from
                // the database.
                BeanUtils.copyProperties(updateUccCommodityTypePO, uccCommodityTypeBO);
                rspBO.setData(uccCommodityTypeBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (uccCommodityTypeList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }

        return rspBO;
    }

    @Transactional
    @Override
    public UccCommodityTypeRspBO saveUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        // A null id means insert, any other id means update; both calls go through this, so they
        // run in save's own transaction rather than through the Spring proxy.
        if (uccCommodityTypeReqBO.getCommodityTypeId() == null) {
            return this.addUccCommodityType(uccCommodityTypeReqBO);
        } else {
            return this.updateUccCommodityType(uccCommodityTypeReqBO);
        }
    }

    @Transactional
    @Override
    public UccCommodityTypeRspBO deleteUccCommodityType(UccCommodityTypeReqBO uccCommodityTypeReqBO) {
        UccCommodityTypeRspBO rspBO = new UccCommodityTypeRspBO();

        UccCommodityTypePo selectUccCommodityTypePO = new UccCommodityTypePo();
        selectUccCommodityTypePO.setCommodityTypeId(uccCommodityTypeReqBO.getCommodityTypeId());
        List<UccCommodityTypePo> uccCommodityTypeList = uccCommodityTypeMapper.selectByCondition(selectUccCommodityTypePO);

        if (uccCommodityTypeList.size() == 1) {
            UccCommodityTypePo deleteUccCommodityTypePO = new UccCommodityTypePo();
            // As with update, the PO passed to delete is copied from the whole request, not built
            // from the id alone.
            BeanUtils.copyProperties(uccCommodityTypeReqBO, deleteUccCommodityTypePO);

            int num = uccCommodityTypeMapper.delete(deleteUccCommodityTypePO);

            // Anything other than exactly one deleted row throws, which rolls back the
            // transaction.
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (uccCommodityTypeList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }

        return rspBO;
    }
}
