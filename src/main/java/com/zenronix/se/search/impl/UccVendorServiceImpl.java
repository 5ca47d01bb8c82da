/*
 * Provides create, read, update and delete for vendors through UccVendorMapper, copying fields
 * between request BO, PO and response BO with BeanUtils. Single-row query, update and delete first
 * run selectByCondition and go on only when exactly one row matches; zero or several matches throw
 * SeBusinessException. saveUccVendor chooses between add and update by whether vendorId is null.
 * Paged queries wrap the same selectByCondition in PageHelper.
 */
package com.zenronix.se.search.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.UccVendorMapper;
import com.zenronix.se.base.dao.po.UccVendorPO;
import com.zenronix.se.search.ability.UccVendorService;
import com.zenronix.se.search.ability.bo.UccVendorBO;
import com.zenronix.se.search.ability.bo.UccVendorListRspBO;
import com.zenronix.se.search.ability.bo.UccVendorReqBO;
import com.zenronix.se.search.ability.bo.UccVendorRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 厂商实现类
 */
@Service
public class UccVendorServiceImpl implements UccVendorService {

    @Autowired
    UccVendorMapper uccVendorMapper;

    @Override
    public UccVendorRspBO queryUccVendorSingle(UccVendorReqBO uccVendorReqBO) {
        UccVendorRspBO rspBO = new UccVendorRspBO();
        UccVendorPO selectUccVendorPO = new UccVendorPO();
        BeanUtils.copyProperties(uccVendorReqBO, selectUccVendorPO);
        // The condition is built from every field copied from the request, and exactly one match
        // is required; zero or several matches throw.
        List<UccVendorPO> uccVendorList = uccVendorMapper.selectByCondition(selectUccVendorPO);
        if (uccVendorList.size() == 1) {
            UccVendorBO uccVendorBO = new UccVendorBO();
            BeanUtils.copyProperties(uccVendorList.get(0), uccVendorBO);
            rspBO.setData(uccVendorBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (uccVendorList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    @Override
    public UccVendorListRspBO queryUccVendorList(UccVendorReqBO uccVendorReqBO) {
        UccVendorListRspBO rspBO = new UccVendorListRspBO();
        UccVendorPO selectUccVendorPO = new UccVendorPO();
        BeanUtils.copyProperties(uccVendorReqBO, selectUccVendorPO);
        // Unlike the single query, any number of matches is accepted, and no match gives an empty
        // list.
        List<UccVendorPO> uccVendorPOList = uccVendorMapper.selectByCondition(selectUccVendorPO);
        List<UccVendorBO> uccVendorBOList = new ArrayList<>();
        for (UccVendorPO uccVendorPO : uccVendorPOList) {
            UccVendorBO uccVendorBO = new UccVendorBO();
            BeanUtils.copyProperties(uccVendorPO, uccVendorBO);
            uccVendorBOList.add(uccVendorBO);
        }
        rspBO.setData(uccVendorBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    @Override
    public RspPage<UccVendorBO> queryUccVendorListPage(UccVendorReqBO uccVendorReqBO) {
        // Out-of-range paging is corrected before use. For example, pageNo 0 and pageSize 0 become
        // page 1 with 10 rows.
        if (uccVendorReqBO.getPageNo() < 1) {
            uccVendorReqBO.setPageNo(1);
        }
        if (uccVendorReqBO.getPageSize() < 1) {
            uccVendorReqBO.setPageSize(10);
        }

        UccVendorPO selectUccVendorPO = new UccVendorPO();
        BeanUtils.copyProperties(uccVendorReqBO, selectUccVendorPO);

        // 此处的PageNo和PageSize是指第几页、每页显示的条数。pageNum，表示请求第几页；pageSize，表示每页显示的条数
        Page<UccVendorPO> page = PageHelper.startPage(uccVendorReqBO.getPageNo(), uccVendorReqBO.getPageSize())
                .doSelectPage(() -> uccVendorMapper.selectByCondition(selectUccVendorPO));

        // page.getResult() holds only the rows of the requested page, not every match.
        List<UccVendorBO> uccVendorBOList = new ArrayList<>();
        for (UccVendorPO uccVendorPO : page.getResult()) {
            UccVendorBO uccVendorBO = new UccVendorBO();
            BeanUtils.copyProperties(uccVendorPO, uccVendorBO);

            uccVendorBOList.add(uccVendorBO);
        }

        RspPage<UccVendorBO> rspPage = new RspPage();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(uccVendorBOList);
        // total receives the page count and recordsTotal the row count. For example, 25 matching
        // rows with page size 10 give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Override
    @Transactional
    public UccVendorRspBO addUccVendor(UccVendorReqBO uccVendorReqBO) {
        UccVendorRspBO rspBO = new UccVendorRspBO();
        UccVendorPO insertUccVendorPO = new UccVendorPO();
        BeanUtils.copyProperties(uccVendorReqBO, insertUccVendorPO);
        // The generated id overwrites any vendorId copied from the request, so an insert always
        // uses a fresh sequence id.
        long id = Sequence.getInstance().nextId();
        insertUccVendorPO.setVendorId(id);
        int num = uccVendorMapper.insert(insertUccVendorPO);
        // An insert count other than 1 throws instead of returning.
        if (num == 1) {
            UccVendorBO UccVendorBO = new UccVendorBO();
            BeanUtils.copyProperties(insertUccVendorPO, UccVendorBO);
            rspBO.setData(UccVendorBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    @Override
    @Transactional
    public UccVendorRspBO updateUccVendor(UccVendorReqBO uccVendorReqBO) {
        UccVendorRspBO rspBO = new UccVendorRspBO();
        UccVendorPO selectUccVendorPO = new UccVendorPO();
        // Existence is checked by vendorId alone, so the other request fields play no part in
        // finding the row.
        selectUccVendorPO.setVendorId(uccVendorReqBO.getVendorId());
        List<UccVendorPO> uccVendorList = uccVendorMapper.selectByCondition(selectUccVendorPO);
        if (uccVendorList.size() == 1) {
            UccVendorPO updateUccVendorPO = new UccVendorPO();
            // The update PO is copied from the whole request. The response data below echoes these
            // request values, not a fresh read of the stored row.
            BeanUtils.copyProperties(uccVendorReqBO, updateUccVendorPO);
            int num = uccVendorMapper.update(updateUccVendorPO);
            if (num == 1) {
                UccVendorBO uccVendorBO = new UccVendorBO();
                BeanUtils.copyProperties(updateUccVendorPO, uccVendorBO);
                rspBO.setData(uccVendorBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (uccVendorList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    @Override
    @Transactional
    public UccVendorRspBO saveUccVendor(UccVendorReqBO uccVendorReqBO) {

        // A null id means add, which assigns a new id. Any other id means update, which throws
        // when no vendor or several vendors have that id.
        if (uccVendorReqBO.getVendorId() == null) {
            return addUccVendor(uccVendorReqBO);
        } else {
            return updateUccVendor(uccVendorReqBO);
        }
    }

    @Override
    @Transactional
    public UccVendorRspBO deleteUccVendor(UccVendorReqBO uccVendorReqBO) {
        UccVendorRspBO rspBO = new UccVendorRspBO();
        UccVendorPO selectUccVendorPO = new UccVendorPO();
        // As in update, the row must be found by vendorId alone before the delete runs.
        selectUccVendorPO.setVendorId(uccVendorReqBO.getVendorId());
        List<UccVendorPO> uccVendorList = uccVendorMapper.selectByCondition(selectUccVendorPO);
        if (uccVendorList.size() == 1) {
            UccVendorPO deleteUccVendorPO = new UccVendorPO();
            // The delete PO carries every request field, not only the id that was checked above.
            BeanUtils.copyProperties(uccVendorReqBO, deleteUccVendorPO);
            int num = uccVendorMapper.delete(deleteUccVendorPO);
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (uccVendorList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }
}
