/*
 * Returns one page of mall brand detail rows through uccBrandExtMapper.getMallBrandListPage,
 * filtered by brand name and mall brand name. The response holds the rows, the page number, the
 * record and page totals, and code 0000.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.app.ability.SeMallBrandDetailInfoListAbilityService;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoListAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoListAbilityRspBo;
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
 * 数据中台商城商品目录 - 查询商品品牌明细列表信息
 *
  */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDetailInfoListAbilityService")
public class UccMallBrandDetailInfoListAbilityServiceImpl implements SeMallBrandDetailInfoListAbilityService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @PostMapping("qryMallBrandDetail")
    public UccMallBrandDetailInfoListAbilityRspBo qryMallBrandDetail(@RequestBody UccMallBrandDetailInfoListAbilityReqBo reqBo) {
        UccMallBrandDetailInfoListAbilityRspBo rspBo = new UccMallBrandDetailInfoListAbilityRspBo();
        // A negative page number or page size falls back to 1 and 10; zero is not negative and is
        // passed on unchanged.
        if (0 > reqBo.getPageNo()) {
            reqBo.setPageNo(1);
        }
        if (0 > reqBo.getPageSize()) {
            reqBo.setPageSize(10);
        }
        List<UccMallBrandDetailInfoListAbilityBo> mallBrandDetailInfoList = new ArrayList<>();
        // Created from the corrected values and handed to the mapper, which uses it for the page
        // to read.
        Page<UccMallBrandDetailInfoListAbilityBo> page = new Page<>(reqBo.getPageNo(), reqBo.getPageSize());
        List<UccMallBrandDetailInfoListAbilityBo> mallBrandDetailList = uccBrandExtMapper.getMallBrandListPage(page, reqBo.getBrandName(), reqBo.getMallBrandName());
        // A null or empty mapper result yields an empty rows list, never null.
        if (!CollectionUtils.isEmpty(mallBrandDetailList)) {
            mallBrandDetailInfoList.addAll(mallBrandDetailList);
        }
        rspBo.setRows(mallBrandDetailInfoList);
        // The page number and both totals come from the Page handed to the mapper and are read
        // after the query.
        rspBo.setPageNo(page.getPageNo());
        rspBo.setRecordsTotal(page.getTotalCount());
        rspBo.setTotal(page.getTotalPages());
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
