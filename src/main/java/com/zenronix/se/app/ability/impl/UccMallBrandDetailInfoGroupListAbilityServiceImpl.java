/*
 * Returns one page of mall brand detail group rows, filtered by brand name and mall brand name and
 * read through uccBrandExtMapper.getMallBrandDetailGroupList. The Page object passed to the mapper
 * also supplies the page number and totals in the response.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.app.ability.SeMallBrandDetailInfoGroupListAbilityService;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityRspBo;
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
 * CC-UOC-查询商品品牌明细列表组信息
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDetailInfoGroupListAbilityService")
public class UccMallBrandDetailInfoGroupListAbilityServiceImpl implements SeMallBrandDetailInfoGroupListAbilityService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @PostMapping("qryMallBrandDetailGroup")
    public UccMallBrandDetailInfoGroupListAbilityRspBo qryMallBrandDetailGroup(@RequestBody UccMallBrandDetailInfoGroupListAbilityReqBo reqBo) {
        UccMallBrandDetailInfoGroupListAbilityRspBo rspBo = new UccMallBrandDetailInfoGroupListAbilityRspBo();
        // Only negative values are replaced: a page number of -1 becomes 1 and a page size of -5
        // becomes 10, while 0 is kept as sent.
        if (0 > reqBo.getPageNo()) {
            reqBo.setPageNo(1);
        }
        if (0 > reqBo.getPageSize()) {
            reqBo.setPageSize(10);
        }
        List<UccMallBrandDetailInfoGroupListAbilityBo> mallBrandDetailInfoList = new ArrayList<>();
        // Built after the defaults are applied, so the query uses the corrected page number and
        // size.
        Page<UccMallBrandDetailInfoGroupListAbilityBo> page = new Page<>(reqBo.getPageNo(), reqBo.getPageSize());
        List<UccMallBrandDetailInfoGroupListAbilityBo> mallBrandDetailList = uccBrandExtMapper.getMallBrandDetailGroupList(page, reqBo.getBrandName(), reqBo.getMallBrandName());
        // A null or empty mapper result leaves rows as an empty list rather than null.
        if (!CollectionUtils.isEmpty(mallBrandDetailList)) {
            mallBrandDetailInfoList.addAll(mallBrandDetailList);
        }
        rspBo.setRows(mallBrandDetailInfoList);
        // Read from the same Page instance after the mapper call; recordsTotal is the total record
        // count and total is the page count.
        rspBo.setPageNo(page.getPageNo());
        rspBo.setRecordsTotal(page.getTotalCount());
        rspBo.setTotal(page.getTotalPages());
        // Success is reported whenever the query returns, including when no rows match.
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
