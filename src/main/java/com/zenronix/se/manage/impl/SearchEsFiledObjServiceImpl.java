/*
 * Serves create, read, update and delete for field-object configuration rows through a single
 * injected mapper, plus a code/description list built from EsObjFiledDealEnum. Each method copies
 * its request object into an EsFiledObjConfigPo by matching property names, so a request field
 * reaches the query or write only if the PO has a property of the same name. Listing goes through
 * PageHelper, which limits and counts the one mapper query run inside doSelectPage. Insert, update
 * and both deletes run in transactions that roll back on any exception, including the business
 * exceptions thrown when a row count is wrong.
 */
package com.zenronix.se.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.EntityCacheEnumBO;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.dao.EsFiledObjConfigMapper;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.manage.api.SearchEsFiledObjService;
import com.zenronix.se.manage.bo.EsFiledObjConfigDelReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigRspBO;
import com.zenronix.se.manage.enums.EsObjFiledDealEnum;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class SearchEsFiledObjServiceImpl implements SearchEsFiledObjService {

    private static final Logger log = LoggerFactory.getLogger(SearchEsFiledObjServiceImpl.class);
    @Autowired
    private EsFiledObjConfigMapper esFiledObjConfigMapper;

    @Override
    public RspPage<EsFiledObjConfigPo> queryEsFiledObjConfigList(EsFiledObjConfigReqBO reqBO) {
        // Page number and size below 1 become 1 and 10, so PageHelper always gets a valid window;
        // this changes the caller's request object in place.
        if (reqBO.getPageNo() < 1) {
            reqBO.setPageNo(1);
        }
        if (reqBO.getPageSize() < 1) {
            reqBO.setPageSize(10);
        }
        EsFiledObjConfigPo queryPo = new EsFiledObjConfigPo();
        BeanUtils.copyProperties(reqBO, queryPo);
        // startPage binds paging to this thread, and doSelectPage runs the lambda so that the
        // count and the limited select apply only to selectByCondition.
        Page<EsFiledObjConfigPo> page = PageMethod.startPage(reqBO.getPageNo(), reqBO.getPageSize()).doSelectPage(() -> esFiledObjConfigMapper.selectByCondition(queryPo));
        List<EsFiledObjConfigPo> resultList = page.getResult();
        RspPage<EsFiledObjConfigPo> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(resultList);
        // total holds the page count while recordsTotal holds the row count narrowed to int; for
        // example, 25 matching rows with size 10 give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    @Override
    public EsFiledObjConfigPo queryEsFiledObjConfigById(EsFiledObjConfigReqBO reqBO) {
        if (reqBO.getId() == null) {
            throw new IllegalArgumentException("ID不能为空");
        }

        // Any mapper exception is rethrown as SeBusinessException with a fixed message.
        try {
            EsFiledObjConfigPo po = esFiledObjConfigMapper.selectByPrimaryKey(reqBO.getId());
            // Returns null when no row has this id.
            return po != null ? po : null;
        } catch (Exception e) {
            throw new SeBusinessException("根据ID查询ES字段对象配置详情失败");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public EsFiledObjConfigRspBO addEsFiledObjConfig(EsFiledObjConfigReqBO reqBO) {
        EsFiledObjConfigRspBO rspBO = new EsFiledObjConfigRspBO();
        if (reqBO == null) {
            throw new IllegalArgumentException("配置信息不能为空");
        }

        // 创建实体对象
        EsFiledObjConfigPo esFiledObjConfigPo = new EsFiledObjConfigPo();
        BeanUtils.copyProperties(reqBO, esFiledObjConfigPo);

        // The key always comes from CodeUtil.generateIntKey, replacing any id copied from the
        // request.
        esFiledObjConfigPo.setId(CodeUtil.generateIntKey());

        // 设置默认值
        if (esFiledObjConfigPo.getStatus() == null) {
            esFiledObjConfigPo.setStatus(0);
        }

        int result = esFiledObjConfigMapper.insert(esFiledObjConfigPo);
        // Any insert count other than 1 throws, and the transaction rolls back.
        if (result != 1) {
            throw new SeBusinessException("新增信息失败：" + "新增信息失败");
        }
        rspBO.setData(esFiledObjConfigPo);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public EsFiledObjConfigRspBO updateEsFiledObjConfig(EsFiledObjConfigReqBO reqBO) {
        EsFiledObjConfigRspBO rspBO = new EsFiledObjConfigRspBO();
        if (reqBO == null || reqBO.getId() == null) {
            throw new IllegalArgumentException("配置信息或id不能为空");
        }
        EsFiledObjConfigPo po = new EsFiledObjConfigPo();
        BeanUtils.copyProperties(reqBO, po);
        int result = esFiledObjConfigMapper.updateByPrimaryKeySelective(po);
        // A count other than 1, such as when no row has this id, throws instead of returning a
        // failed response.
        if (result != 1) {
            throw new SeBusinessException("更新信息失败：" + "更新信息失败");
        }
        // The response carries the PO built from the request, not a reread row, so properties the
        // caller did not send stay null here.
        rspBO.setData(po);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteEsFiledObjConfigById(EsFiledObjConfigReqBO reqBO) {
        if (reqBO.getId() == null) {
            throw new IllegalArgumentException("ID不能为空");
        }

        try {
            int result = esFiledObjConfigMapper.deleteByPrimaryKey(reqBO.getId());
            // An id matching no row returns false rather than throwing.
            return result > 0;
        } catch (Exception e) {
            throw new SeBusinessException("根据ID删除ES字段对象配置失败");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteEsFiledObjConfigByIds(EsFiledObjConfigDelReqBO reqBO) {
        // A null or empty id list is rejected before the mapper is called.
        if (CollectionUtils.isEmpty(reqBO.getIds())) {
            throw new IllegalArgumentException("ID列表不能为空");
        }

        try {
            int result = esFiledObjConfigMapper.deleteByIds(reqBO.getIds());
            // Returns true if at least one row was deleted, so a list where only some ids exist
            // still reports true.
            return result > 0;
        } catch (Exception e) {
            throw new SeBusinessException("批量删除ES字段对象配置失败");
        }
    }

    @Override
    public QueryCacheEnumRspBO queryEnum() {
        QueryCacheEnumRspBO rspBO = new QueryCacheEnumRspBO();
        // One EntityCacheEnumBO per enum constant, in declaration order.
        rspBO.setCacheKeyDeal(Arrays.stream(EsObjFiledDealEnum.values())
                .map(enumItem -> new EntityCacheEnumBO(enumItem.getCode(), enumItem.getDescription())).collect(Collectors.toList()));
        return rspBO;
    }
}
