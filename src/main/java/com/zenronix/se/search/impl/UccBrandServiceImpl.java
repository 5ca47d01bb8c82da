/*
 * Serves lookups and changes for brand records through the brand mapper, converting between
 * request, persistence and response beans by copying same-named properties. Reads use the
 * request's fields as a filter for selectByCondition, either unpaged or through PageHelper. Update
 * and delete first expect exactly one row matching the brand id, and every write throws
 * SeBusinessException when the affected-row count is not one. saveUccBrand picks insert or update
 * by whether a brand id is present, calling the other methods of this class directly.
 */
package com.zenronix.se.search.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.UccBrandMapper;
import com.zenronix.se.base.dao.po.UccBrandPO;
import com.zenronix.se.search.ability.UccBrandService;
import com.zenronix.se.search.ability.bo.UccBrandBO;
import com.zenronix.se.search.ability.bo.UccBrandListRspBO;
import com.zenronix.se.search.ability.bo.UccBrandReqBO;
import com.zenronix.se.search.ability.bo.UccBrandRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品品牌实现类
 */
@Service("uccBrandService")
public class UccBrandServiceImpl implements UccBrandService {

    @Autowired
    UccBrandMapper uccBrandMapper;

    @Override
    public UccBrandRspBO queryUccBrandSingle(UccBrandReqBO uccBrandReqBO) {
        UccBrandRspBO rspBO = new UccBrandRspBO();
        UccBrandPO selectUccBrandPO = new UccBrandPO();
        BeanUtils.copyProperties(uccBrandReqBO, selectUccBrandPO);
        List<UccBrandPO> uccBrandList = uccBrandMapper.selectByCondition(selectUccBrandPO);
        // Exactly one match is required; a filter that hits two rows or none fails rather than
        // returning the first row or null.
        if (uccBrandList.size() == 1) {
            UccBrandBO uccBrandBO = new UccBrandBO();
            BeanUtils.copyProperties(uccBrandList.get(0), uccBrandBO);
            rspBO.setData(uccBrandBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (uccBrandList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    @Override
    public UccBrandListRspBO queryUccBrandList(UccBrandReqBO uccBrandReqBO) {
        UccBrandListRspBO rspBO = new UccBrandListRspBO();
        UccBrandPO selectUccBrandPO = new UccBrandPO();
        BeanUtils.copyProperties(uccBrandReqBO, selectUccBrandPO);
        // The list is returned as found, so no matches gives an empty data list with the success
        // code.
        List<UccBrandPO> uccBrandPOList = uccBrandMapper.selectByCondition(selectUccBrandPO);
        List<UccBrandBO> uccBrandBOList = new ArrayList<>();
        for (UccBrandPO uccBrandPO : uccBrandPOList) {
            UccBrandBO uccBrandBO = new UccBrandBO();
            BeanUtils.copyProperties(uccBrandPO, uccBrandBO);
            uccBrandBOList.add(uccBrandBO);
        }
        rspBO.setData(uccBrandBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    @Override
    public RspPage<UccBrandBO> queryUccBrandListPage(UccBrandReqBO uccBrandReqBO) {
        // Out-of-range paging is corrected in place on the caller's request: a page number below 1
        // becomes 1 and a size below 1 becomes 10.
        if (uccBrandReqBO.getPageNo() < 1) {
            uccBrandReqBO.setPageNo(1);
        }
        if (uccBrandReqBO.getPageSize() < 1) {
            uccBrandReqBO.setPageSize(10);
        }

        // The request fields are copied onto a fresh PO that serves as the filter for
        // selectByCondition; PageHelper then limits that single query to the requested page and
        // also counts the matching rows.
        UccBrandPO selectUccBrandPO = new UccBrandPO();
        BeanUtils.copyProperties(uccBrandReqBO, selectUccBrandPO);

        // 此处的PageNo和PageSize是指第几页、每页显示的条数。pageNum，表示请求第几页；pageSize，表示每页显示的条数
        Page<UccBrandPO> page = PageHelper.startPage(uccBrandReqBO.getPageNo(), uccBrandReqBO.getPageSize())
                .doSelectPage(() -> uccBrandMapper.selectByCondition(selectUccBrandPO));

        List<UccBrandBO> uccBrandBOList = new ArrayList<>();
        for (UccBrandPO uccBrandPO : page.getResult()) {
            UccBrandBO uccBrandBO = new UccBrandBO();
            BeanUtils.copyProperties(uccBrandPO, uccBrandBO);

            uccBrandBOList.add(uccBrandBO);
        }

        RspPage<UccBrandBO> rspPage = new RspPage();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(uccBrandBOList);
        // Total holds the page count and recordsTotal the row count, so 25 matching rows at size
        // 10 give total 3 and recordsTotal 25. The row count is narrowed to int.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Override
    @Transactional
    public UccBrandRspBO addUccBrand(UccBrandReqBO uccBrandReqBO) {
        UccBrandRspBO rspBO = new UccBrandRspBO();
        UccBrandPO insertUccBrandPO = new UccBrandPO();
        BeanUtils.copyProperties(uccBrandReqBO, insertUccBrandPO);
        // The id comes from the sequence, not the request, so any brand id the caller sent is
        // overwritten before the insert.
        long id = Sequence.getInstance().nextId();
        insertUccBrandPO.setBrandId(id);
        int num = uccBrandMapper.insert(insertUccBrandPO);
        if (num == 1) {
            UccBrandBO UccBrandBO = new UccBrandBO();
            // The returned data is built from the inserted PO, so it carries the generated id.
            BeanUtils.copyProperties(insertUccBrandPO, UccBrandBO);
            rspBO.setData(UccBrandBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    @Override
    @Transactional
    public UccBrandRspBO updateUccBrand(UccBrandReqBO uccBrandReqBO) {
        UccBrandRspBO rspBO = new UccBrandRspBO();
        UccBrandPO selectUccBrandPO = new UccBrandPO();
        // Existence is checked by brand id alone; the update itself then uses every property
        // copied from the request.
        selectUccBrandPO.setBrandId(uccBrandReqBO.getBrandId());
        List<UccBrandPO> uccBrandList = uccBrandMapper.selectByCondition(selectUccBrandPO);
        if (uccBrandList.size() == 1) {
            UccBrandPO updateUccBrandPO = new UccBrandPO();
            BeanUtils.copyProperties(uccBrandReqBO, updateUccBrandPO);
            int num = uccBrandMapper.update(updateUccBrandPO);
            if (num == 1) {
                UccBrandBO uccBrandBO = new UccBrandBO();
                // The response echoes the request values sent to the update, not a re-read row.
                BeanUtils.copyProperties(updateUccBrandPO, uccBrandBO);
                rspBO.setData(uccBrandBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (uccBrandList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    @Override
    @Transactional
    public UccBrandRspBO saveUccBrand(UccBrandReqBO uccBrandReqBO) {

        // A null brand id means a new record. Both branches are direct calls on this object, so
        // they run in this method's transaction.
        if (uccBrandReqBO.getBrandId() == null) {
            return addUccBrand(uccBrandReqBO);
        } else {
            return updateUccBrand(uccBrandReqBO);
        }
    }

    @Override
    @Transactional
    public UccBrandRspBO deleteUccBrand(UccBrandReqBO uccBrandReqBO) {
        UccBrandRspBO rspBO = new UccBrandRspBO();
        UccBrandPO selectUccBrandPO = new UccBrandPO();
        selectUccBrandPO.setBrandId(uccBrandReqBO.getBrandId());
        List<UccBrandPO> uccBrandList = uccBrandMapper.selectByCondition(selectUccBrandPO);
        if (uccBrandList.size() == 1) {
            UccBrandPO deleteUccBrandPO = new UccBrandPO();
            // The delete call receives every property copied from the request, while the existence
            // check above used only the brand id; an affected count other than one fails.
            BeanUtils.copyProperties(uccBrandReqBO, deleteUccBrandPO);
            int num = uccBrandMapper.delete(deleteUccBrandPO);
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (uccBrandList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }
}
