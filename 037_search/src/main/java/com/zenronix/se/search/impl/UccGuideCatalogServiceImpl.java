package com.zenronix.se.search.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.dao.UccGuideCatalogMapper;
import com.zenronix.se.base.dao.po.UccGuideCatalogPO;
import com.zenronix.se.search.ability.UccGuideCatalogService;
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

/**
 * 引导目录实现类
 */
@Service
public class UccGuideCatalogServiceImpl implements UccGuideCatalogService {

    @Autowired
    UccGuideCatalogMapper uccGuideCatalogMapper;

    @Override
    public UccGuideCatalogRspBO queryUccGuideCatalogSingle(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO = new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);
        List<UccGuideCatalogPO> uccGuideCatalogList = uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        if (uccGuideCatalogList.size() == 1) {
            UccGuideCatalogBO uccGuideCatalogBO = new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogList.get(0), uccGuideCatalogBO);
            rspBO.setData(uccGuideCatalogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else if (uccGuideCatalogList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    @Override
    public UccGuideCatalogListRspBO queryUccGuideCatalogList(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogListRspBO rspBO = new UccGuideCatalogListRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO = new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);
        List<UccGuideCatalogPO> uccGuideCatalogPOList = uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        List<UccGuideCatalogBO> uccGuideCatalogBOList = new ArrayList<>();
        for (UccGuideCatalogPO uccGuideCatalogPO : uccGuideCatalogPOList) {
            UccGuideCatalogBO uccGuideCatalogBO = new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogPO, uccGuideCatalogBO);
            uccGuideCatalogBOList.add(uccGuideCatalogBO);
        }
        rspBO.setData(uccGuideCatalogBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    @Override
    public RspPage<UccGuideCatalogBO> queryUccGuideCatalogListPage(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        if (uccGuideCatalogReqBO.getPageNo() < 1) {
            uccGuideCatalogReqBO.setPageNo(1);
        }
        if (uccGuideCatalogReqBO.getPageSize() < 1) {
            uccGuideCatalogReqBO.setPageSize(10);
        }

        UccGuideCatalogPO selectUccGuideCatalogPO = new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, selectUccGuideCatalogPO);

        // 此处的PageNo和PageSize是指第几页、每页显示的条数。pageNum，表示请求第几页；pageSize，表示每页显示的条数
        Page<UccGuideCatalogPO> page = PageHelper.startPage(uccGuideCatalogReqBO.getPageNo(), uccGuideCatalogReqBO.getPageSize())
                .doSelectPage(() -> uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO));

        List<UccGuideCatalogBO> uccGuideCatalogBOList = new ArrayList<>();
        for (UccGuideCatalogPO uccGuideCatalogPO : page.getResult()) {
            UccGuideCatalogBO uccGuideCatalogBO = new UccGuideCatalogBO();
            BeanUtils.copyProperties(uccGuideCatalogPO, uccGuideCatalogBO);

            uccGuideCatalogBOList.add(uccGuideCatalogBO);
        }

        RspPage<UccGuideCatalogBO> rspPage = new RspPage();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(uccGuideCatalogBOList);
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Override
    @Transactional
    public UccGuideCatalogRspBO addUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO insertUccGuideCatalogPO = new UccGuideCatalogPO();
        BeanUtils.copyProperties(uccGuideCatalogReqBO, insertUccGuideCatalogPO);
        long id = Sequence.getInstance().nextId();
        insertUccGuideCatalogPO.setGuideCatalogId(id);
        int num = uccGuideCatalogMapper.insert(insertUccGuideCatalogPO);
        if (num == 1) {
            UccGuideCatalogBO UccGuideCatalogBO = new UccGuideCatalogBO();
            BeanUtils.copyProperties(insertUccGuideCatalogPO, UccGuideCatalogBO);
            rspBO.setData(UccGuideCatalogBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }
    }

    @Override
    @Transactional
    public UccGuideCatalogRspBO updateUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO = new UccGuideCatalogPO();
        selectUccGuideCatalogPO.setGuideCatalogId(uccGuideCatalogReqBO.getGuideCatalogId());
        List<UccGuideCatalogPO> uccGuideCatalogList = uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        if (uccGuideCatalogList.size() == 1) {
            UccGuideCatalogPO updateUccGuideCatalogPO = new UccGuideCatalogPO();
            BeanUtils.copyProperties(uccGuideCatalogReqBO, updateUccGuideCatalogPO);
            int num = uccGuideCatalogMapper.update(updateUccGuideCatalogPO);
            if (num == 1) {
                UccGuideCatalogBO uccGuideCatalogBO = new UccGuideCatalogBO();
                BeanUtils.copyProperties(updateUccGuideCatalogPO, uccGuideCatalogBO);
                rspBO.setData(uccGuideCatalogBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (uccGuideCatalogList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    @Override
    @Transactional
    public UccGuideCatalogRspBO saveUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {

        if (uccGuideCatalogReqBO.getGuideCatalogId() == null) {
            return addUccGuideCatalog(uccGuideCatalogReqBO);
        } else {
            return updateUccGuideCatalog(uccGuideCatalogReqBO);
        }
    }

    @Override
    @Transactional
    public UccGuideCatalogRspBO deleteUccGuideCatalog(UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        UccGuideCatalogRspBO rspBO = new UccGuideCatalogRspBO();
        UccGuideCatalogPO selectUccGuideCatalogPO = new UccGuideCatalogPO();
        selectUccGuideCatalogPO.setGuideCatalogId(uccGuideCatalogReqBO.getGuideCatalogId());
        List<UccGuideCatalogPO> uccGuideCatalogList = uccGuideCatalogMapper.selectByCondition(selectUccGuideCatalogPO);
        if (uccGuideCatalogList.size() == 1) {
            UccGuideCatalogPO deleteUccGuideCatalogPO = new UccGuideCatalogPO();
            BeanUtils.copyProperties(uccGuideCatalogReqBO, deleteUccGuideCatalogPO);
            int num = uccGuideCatalogMapper.delete(deleteUccGuideCatalogPO);
            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
                return rspBO;
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (uccGuideCatalogList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }
    }
}
