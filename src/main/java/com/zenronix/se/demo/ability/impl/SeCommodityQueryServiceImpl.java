/*
 * Serves one page of history records from the search-in log. The request's paging values are
 * clamped first and its fields are copied onto a query object. PageHelper then pages the mapper's
 * condition query, and each returned record is copied into a response object alongside the page
 * metadata.
 */
package com.zenronix.se.demo.ability.impl;

import com.alibaba.boot.hsf.annotation.HSFProvider;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;
import com.zenronix.se.behavior.dao.SeSearchInLogMapper;
import com.zenronix.se.behavior.po.SeSearchInLogPO;
import com.zenronix.se.demo.ability.SeCommodityQueryService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

@HSFProvider(serviceInterface = SeCommodityQueryService.class, serviceGroup = "dyc-service-group", serviceVersion = "2.0.0")
public class SeCommodityQueryServiceImpl implements SeCommodityQueryService {

    @Autowired
    SeSearchInLogMapper seSearchInLogMapper;

    @Override
    public RspPage<SeSearchInLogBO> hisCommodityListPage(SeSearchInLogReqBO seSearchInLogReqBO) {
        // A page number below 1, including 0 or a negative, falls back to page 1, and a size below
        // 1 falls back to 10. These setters change the caller's request object.
        if (seSearchInLogReqBO.getPageNo() < 1) {
            seSearchInLogReqBO.setPageNo(1);
        }
        if (seSearchInLogReqBO.getPageSize() < 1) {
            seSearchInLogReqBO.setPageSize(10);
        }
        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);
        // PageHelper applies the limits to the single query run inside the lambda, and the
        // returned Page holds both the rows and the counts.
        Page<SeSearchInLogPO> page = PageHelper.startPage(seSearchInLogReqBO.getPageNo(), seSearchInLogReqBO.getPageSize()).doSelectPage(() -> {
            seSearchInLogMapper.selectHisCommodityByCondition(selectSeSearchInLogPO);
        });

        List<SeSearchInLogBO> seSearchInLogBOList = new ArrayList<>();

        for (SeSearchInLogPO seSearchInLogPO : page.getResult() ) {
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogPO,seSearchInLogBO);
            seSearchInLogBOList.add(seSearchInLogBO);
        }

        RspPage<SeSearchInLogBO> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seSearchInLogBOList);
        // Total receives the page count and recordsTotal the record count: 25 matches at size 10
        // give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }
}
