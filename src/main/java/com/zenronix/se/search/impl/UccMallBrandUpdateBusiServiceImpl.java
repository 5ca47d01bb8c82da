/*
 * Creates or removes links between mall brands and product brands matched by name, and builds the
 * ES brand updates each change needs. updateBrandInfo makes two passes over the request items. The
 * first pass resolves product brand ids for every item and stops with 8888 at the first empty
 * result. The second pass writes the links in the same order, using the ids saved by index. Both
 * passes run in one transaction that rolls back on any exception. brandEsBo packs the target ids,
 * the ES brand id and the ES brand name into a BrandESBO, and the delete service uses it too.
 */
package com.zenronix.se.search.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.BrandESBO;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityRspBo;
import com.zenronix.se.base.constant.UccConstants;
import com.zenronix.se.base.dao.UccBrandExtMapper;
import com.zenronix.se.base.dao.UccMallBrandRelMapper;
import com.zenronix.se.base.dao.po.UccMallBrandRelPO;
import com.zenronix.se.search.ability.UccMallBrandUpdateBusiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 商品搜索服务-修改品牌信息（商城品牌与商品品牌的关联）
 */
@Service
public class UccMallBrandUpdateBusiServiceImpl implements UccMallBrandUpdateBusiService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @Autowired
    private UccMallBrandRelMapper uccMallBrandRelMapper;

    /**
     * 商品品牌按名称匹配：新增关联只取尚未关联商城品牌的商品品牌，解除关联只取已关联该商城品牌的商品品牌。
     * 先逐条查出要处理的商品品牌，有一条查不到则返回8888且不做任何修改；全部查到后再写关联关系。
     * 出参 brandList 为各商品品牌在ES中应展示的品牌（新增为商城品牌，解除为其自身）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public UccMallBrandUpdateAbilityRspBo updateBrandInfo(UccMallBrandUpdateAbilityReqBo reqBo) {
        UccMallBrandUpdateAbilityRspBo rspBo = new UccMallBrandUpdateAbilityRspBo();
        // Position i of this list holds the ids resolved for request item i, which the second loop
        // relies on.
        List<List<Long>> brandIdLists = new ArrayList<>();
        // An empty item list skips both loops and returns 0000 with an empty brandList.
        for (UccMallBrandUpdateAbilityBo bo : reqBo.getBrandInfo()) {
            // Any type other than CREATE is treated as a removal in both loops.
            boolean create = UccConstants.BrandRelOperType.CREATE.equals(bo.getType());
            // A CREATE item queries with a null mall brand id, and a removal queries with the
            // item's mall brand id. Either way one name is matched, and the result is a list that
            // can hold several ids.
            List<Long> brandIdList = uccBrandExtMapper.getBrandIdList(create ? null : bo.getMallBrandId(),
                    Collections.singletonList(bo.getBrandName()));
            if (CollectionUtils.isEmpty(brandIdList)) {
                rspBo.setRespCode("8888");
                rspBo.setRespDesc(create ? "商品品牌[" + bo.getBrandName() + "]不存在或已关联商城品牌"
                        : "商品品牌[" + bo.getBrandName() + "]未关联该商城品牌");
                return rspBo;
            }
            brandIdLists.add(brandIdList);
        }
        List<BrandESBO> brandList = new ArrayList<>();
        // getBrandInfo is read again by index, so it must give the same items in the same order as
        // in the first loop.
        for (int i = 0; i < reqBo.getBrandInfo().size(); i++) {
            UccMallBrandUpdateAbilityBo bo = reqBo.getBrandInfo().get(i);
            List<Long> brandIdList = brandIdLists.get(i);
            if (UccConstants.BrandRelOperType.CREATE.equals(bo.getType())) {
                List<UccMallBrandRelPO> relList = new ArrayList<>();
                for (Long brandId : brandIdList) {
                    UccMallBrandRelPO rel = new UccMallBrandRelPO();
                    rel.setBrandId(brandId);
                    rel.setBrandName(bo.getBrandName());
                    rel.setMallBrandId(bo.getMallBrandId());
                    rel.setMallBrandName(bo.getMallBrandName());
                    relList.add(rel);
                }
                uccMallBrandRelMapper.insertBatch(relList);
                // One ES entry covers all ids resolved for the name and points them at the mall
                // brand's id and name. For example, ids 3 and 7 for one name give a single entry
                // whose brandIdList is 3 and 7.
                brandList.add(brandEsBo(brandIdList, bo.getMallBrandId(), bo.getMallBrandName()));
            } else {
                uccMallBrandRelMapper.deleteRelByMallBrandIdAndBrandIds(bo.getMallBrandId(), brandIdList);
                for (Long brandId : brandIdList) {
                    // A removal yields one entry per id instead, each restoring that product
                    // brand's own id together with the requested brand name.
                    brandList.add(brandEsBo(Collections.singletonList(brandId), brandId, bo.getBrandName()));
                }
            }
        }
        rspBo.setBrandList(brandList);
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }

    /**
     * ES同步信息：这些商品品牌的商品在ES中的品牌ID、品牌名称
     */
    static BrandESBO brandEsBo(List<Long> brandIdList, Long esBrandId, String esBrandName) {
        // fastjson serializes these brand_id and brand_name entries into the brandMap string as a
        // JSON object with exactly those two keys.
        Map<String, Object> brandMap = new HashMap<>();
        brandMap.put("brand_id", esBrandId);
        brandMap.put("brand_name", esBrandName);
        BrandESBO brandEsBo = new BrandESBO();
        // Copying into a new ArrayList keeps the entry's list separate from the caller's list,
        // such as the immutable singletonList that removals pass in.
        brandEsBo.setBrandIdList(new ArrayList<>(brandIdList));
        brandEsBo.setBrandMap(JSON.toJSONString(brandMap));
        return brandEsBo;
    }
}
