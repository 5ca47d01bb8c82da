/*
 * Lists the guide catalogs that the mapper's qryNoRelGuideCatalog returns for a catalog ID,
 * catalog name and search word, and pages the whole result in memory. The full list is fetched
 * once and a single page is cut from it. The response always reports success, with the rows, the
 * effective page number, the record count and the page count.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 原子能力
 */
@Service
public class SeQrySearchGuideCatalogRelCanAddCatalogListAbilityServiceImpl implements SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService {
    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;

    @Override
    public UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO qrySearchGuideCatalogRelCanAddCatalogList(UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO reqBo) {
        UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO rspBo = new UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO();

        //给分页默认值
        if(1 > reqBo.getPageNo()){
            reqBo.setPageNo(1);
        }
        if(1 > reqBo.getPageSize()){
            reqBo.setPageSize(10);
        }
        int pageNo = reqBo.getPageNo();
        int pageSize = reqBo.getPageSize();

        int total = 0;
        int recordsTotal = 0;
        List<UccSearchGuideCatalogRelCatalogInfoBO> rows = new ArrayList<>();

        //查询可新增的类目
        UccSearchGuideCatalogRelPO relPo = new UccSearchGuideCatalogRelPO();
        relPo.setGuideCatalogId(reqBo.getGuideCatalogId());
        relPo.setCatalogName(reqBo.getCatalogName());
        relPo.setSearchWord(reqBo.getSearchWord());

        List<UccSearchGuideCatalogRelCatalogInfoBO> catalogInfoBos = uccSearchGuideCatalogRelMapper.qryNoRelGuideCatalog(relPo);

        //分页
        if(!CollectionUtils.isEmpty(catalogInfoBos)){
            recordsTotal = catalogInfoBos.size();
            // Ceiling division: 23 records at page size 10 give 2 + 1 = 3 pages.
            total = recordsTotal/pageSize + (recordsTotal % pageSize == 0 ? 0 : 1);
            // A page beyond the last is clamped to it, so page 5 of 3 becomes 3 and subList(20,
            // 23) yields the last three records.
            pageNo = Math.min( total,pageNo );
            rows.addAll(catalogInfoBos.subList(((pageNo - 1) *  pageSize), Math.min(pageNo *  pageSize, recordsTotal)) );
        }

        // With no records, rows stays empty, total and recordsTotal stay 0 and pageNo keeps the
        // requested value.
        rspBo.setRows(rows);
        rspBo.setPageNo(pageNo);
        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setTotal(total);
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
