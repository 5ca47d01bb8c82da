/*
 * Deletes one mall brand inside a transaction, then removes every link from product brands to it.
 * For each product brand that was unlinked, it reports an ES update that restores that brand's own
 * id and name. Whether the mall brand exists is judged by the delete's affected row count, so a
 * missing brand returns 8888 before any link is read. The ES entries are built with the brandEsBo
 * helper shared with the update service, and any exception rolls back both the brand delete and
 * the link delete.
 */
package com.zenronix.se.search.impl;

import com.zenronix.se.base.ability.bo.BrandESBO;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityRspBo;
import com.zenronix.se.base.dao.UccBrandExtMapper;
import com.zenronix.se.base.dao.UccMallBrandRelMapper;
import com.zenronix.se.base.dao.po.UccMallBrandRelPO;
import com.zenronix.se.search.ability.UccMallBrandDeleteBusiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 商品搜索服务-删除品牌信息（商城品牌）
 */
@Service
public class UccMallBrandDeleteBusiServiceImpl implements UccMallBrandDeleteBusiService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @Autowired
    private UccMallBrandRelMapper uccMallBrandRelMapper;

    /**
     * 删除商城品牌并解除它与商品品牌的全部关联；商城品牌不存在时返回8888。
     * 出参 brandList 为解除关联的商品品牌在ES中应恢复的品牌（其自身）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public UccMallBrandDeleteAbilityRspBo deleteBrandInfo(UccMallBrandDeleteAbilityReqBo reqBo) {
        UccMallBrandDeleteAbilityRspBo rspBo = new UccMallBrandDeleteAbilityRspBo();
        // A zero row count means no mall brand matched. The method returns before touching any
        // link, so nothing has been written.
        if (uccBrandExtMapper.deleteBrand(reqBo.getMallBrandId(), null) == 0) {
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("商城品牌不存在");
            return rspBo;
        }
        List<BrandESBO> brandList = new ArrayList<>();
        List<UccMallBrandRelPO> relList = uccMallBrandRelMapper.getRelByMallBrandList(Collections.singletonList(reqBo.getMallBrandId()));
        if (!CollectionUtils.isEmpty(relList)) {
            uccMallBrandRelMapper.deleteRelByMallBrandIdAndBrandIds(reqBo.getMallBrandId(),
                    relList.stream().map(UccMallBrandRelPO::getBrandId).collect(Collectors.toList()));
            for (UccMallBrandRelPO rel : relList) {
                // Each entry targets exactly one product brand id and points ES back at that
                // brand's own id and name.
                brandList.add(UccMallBrandUpdateBusiServiceImpl.brandEsBo(Collections.singletonList(rel.getBrandId()), rel.getBrandId(), rel.getBrandName()));
            }
        }
        // When the mall brand had no links, the response still carries 0000, with an empty
        // brandList.
        rspBo.setBrandList(brandList);
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
