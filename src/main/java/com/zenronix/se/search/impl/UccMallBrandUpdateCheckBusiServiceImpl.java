/*
 * Fills in mall brand ids for create-type brand entries that lack one, and deletes mall brands by
 * id. addMallBrand reuses an existing mall brand found by name, or generates an id and
 * batch-inserts a new one. It sets the id on each such entry, then returns the request's brand
 * list together with the ids it created. deleteMallBrand takes such an id list, so a caller can
 * remove exactly the brands one addMallBrand call inserted.
 */
package com.zenronix.se.search.impl;

import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityBo;
import com.zenronix.se.base.constant.UccConstants;
import com.zenronix.se.base.dao.UccBrandExtMapper;
import com.zenronix.se.base.dao.po.UccBrandDealPO;
import com.zenronix.se.search.ability.UccMallBrandUpdateCheckBusiService;
import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiReqBO;
import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiRspBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 商品搜索服务-商城品牌新增/删除校验
 */
@Service
public class UccMallBrandUpdateCheckBusiServiceImpl implements UccMallBrandUpdateCheckBusiService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    /**
     * 新增关联且未给商城品牌ID时，按商城品牌名称取已有的商城品牌，没有则新建。
     * 出参带回补齐商城品牌ID的品牌信息，以及本次新建的商城品牌ID（关联更新失败时据此删除）
     */
    @Override
    public UccMallBrandUpdateCheckBusiRspBO addMallBrand(UccMallBrandUpdateCheckBusiReqBO reqBO) {
        UccMallBrandUpdateCheckBusiRspBO rspBO = new UccMallBrandUpdateCheckBusiRspBO();
        // Name-to-id lookups are remembered within this call, so a name repeated in one request
        // reaches the mapper once and gets one id. For example, two create entries named X with no
        // existing brand give one insert, and both entries get the same id.
        Map<String, Long> mallBrandIdMap = new HashMap<>();
        List<UccBrandDealPO> insertList = new ArrayList<>();
        List<Long> mallBrandIdList = new ArrayList<>();
        for (UccMallBrandUpdateAbilityBo bo : reqBO.getBrandInfo()) {
            // Only CREATE entries that arrive without a mall brand id are resolved; every other
            // entry is returned as it came.
            if (!UccConstants.BrandRelOperType.CREATE.equals(bo.getType()) || null != bo.getMallBrandId()) {
                continue;
            }
            Long mallBrandId = mallBrandIdMap.get(bo.getMallBrandName());
            if (null == mallBrandId) {
                // A null result means no mall brand with this name exists yet, so a new id is
                // generated below.
                mallBrandId = uccBrandExtMapper.checkMallBrandExist(bo.getMallBrandName());
                if (null == mallBrandId) {
                    mallBrandId = Sequence.getInstance().nextId();
                    UccBrandDealPO mallBrand = new UccBrandDealPO();
                    mallBrand.setBrandId(mallBrandId);
                    mallBrand.setBrandName(bo.getMallBrandName());
                    insertList.add(mallBrand);
                    // Only newly generated ids are collected, so deleting this list removes this
                    // call's inserts and never a brand that already existed.
                    mallBrandIdList.add(mallBrandId);
                }
                mallBrandIdMap.put(bo.getMallBrandName(), mallBrandId);
            }
            bo.setMallBrandId(mallBrandId);
        }
        // All new brands go in one batch after the loop, and the insert is skipped when nothing
        // new was found.
        if (!insertList.isEmpty()) {
            uccBrandExtMapper.batchInsert(insertList);
        }
        rspBO.setBrandInfo(reqBO.getBrandInfo());
        rspBO.setMallBrandIdList(mallBrandIdList);
        rspBO.setRespCode("0000");
        rspBO.setRespDesc("成功");
        return rspBO;
    }

    /**
     * 删除入参中的商城品牌（用于撤销 addMallBrand 新建的商城品牌）
     */
    @Override
    public UccMallBrandUpdateCheckBusiRspBO deleteMallBrand(UccMallBrandUpdateCheckBusiReqBO reqBO) {
        UccMallBrandUpdateCheckBusiRspBO rspBO = new UccMallBrandUpdateCheckBusiRspBO();
        if (!CollectionUtils.isEmpty(reqBO.getMallBrandIdList())) {
            uccBrandExtMapper.deleteMallBrandByIds(reqBO.getMallBrandIdList());
        }
        rspBO.setRespCode("0000");
        rspBO.setRespDesc("成功");
        return rspBO;
    }
}
