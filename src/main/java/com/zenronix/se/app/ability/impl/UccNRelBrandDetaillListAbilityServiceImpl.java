/*
 * Returns one page of brand names from getNoRelBrandList, filtered by the request's brand name and
 * wrapped in the same paged response shape as the related-brand query.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.app.ability.SeNRelBrandDetaillListAbilityService;
import com.zenronix.se.base.ability.bo.UccNRelBrandDetaillListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccNRelBrandDetaillListAbilityRspBo;
import com.zenronix.se.base.dao.UccBrandExtMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName UccNRelBrandDetaillListAbilityServiceImpl
 * @Description 查询未关联的商品品牌信息列表
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeNRelBrandDetaillListAbilityService")
public class UccNRelBrandDetaillListAbilityServiceImpl implements SeNRelBrandDetaillListAbilityService {


    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @Override
    @PostMapping("qryNRelBrandInfo")
    public UccNRelBrandDetaillListAbilityRspBo qryNRelBrandInfo(@RequestBody UccNRelBrandDetaillListAbilityReqBo reqBo) {
        // Only negative paging values are replaced, for example pageNo -1 becomes 1 and pageSize
        // -3 becomes 10, while 0 is kept because 0 > 0 is false.
        if (0 > reqBo.getPageNo()) {
            reqBo.setPageNo(1);
        }
        if (0 > reqBo.getPageSize()) {
            reqBo.setPageSize(10);
        }
        UccNRelBrandDetaillListAbilityRspBo rspBo = new UccNRelBrandDetaillListAbilityRspBo();
        // The mapper result is copied into this list so that a null or empty result still produces
        // an empty rows list.
        List<String> noRelBrandNameList = new ArrayList<>();
        Page<String> page = new Page<>(reqBo.getPageNo(), reqBo.getPageSize());
        List<String> noRelBrandList = uccBrandExtMapper.getNoRelBrandList(reqBo.getBrandName(), page);
        if (!CollectionUtils.isEmpty(noRelBrandList)) {
            noRelBrandNameList.addAll(noRelBrandList);
        }

        rspBo.setRows(noRelBrandNameList);
        // Paging totals come from the Page instance passed to the mapper, read after the query has
        // run.
        rspBo.setPageNo(page.getPageNo());
        rspBo.setRecordsTotal(page.getTotalCount());
        rspBo.setTotal(page.getTotalPages());
        // This path always reports success, even when no rows were found.
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
