/*
 * Pages the grouped list that the mapper's qryRelGroupList returns for a search word and catalog
 * name. Page numbers and sizes below 1 default to 1 and 10, one page is sliced out of the full
 * in-memory list, and the call always answers success with the slice and the paging counts.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelGroupListAbilityService;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelGroupListAbilityRspBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 原子服务
 */
@Service
public class SeQrySearchGuideCatalogRelGroupListAbilityServiceImpl implements SeQrySearchGuideCatalogRelGroupListAbilityService {

    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
    @Override
    public UccQrySearchGuideCatalogRelGroupListAbilityRspBO qrySearchGuideCatalogRelGroupList(UccQrySearchGuideCatalogRelGroupListAbilityReqBO reqBo) {
        UccQrySearchGuideCatalogRelGroupListAbilityRspBO rspBo=new UccQrySearchGuideCatalogRelGroupListAbilityRspBO();

        // Both counts remain 0 when the query returns nothing, and pageNo then keeps the requested
        // value.
        int total=0;
        int recordsTotal=0;
        if(1 > reqBo.getPageNo()){
            reqBo.setPageNo(1);
        }
        if(1 > reqBo.getPageSize()){
            reqBo.setPageSize(10);
        }
        int pageNo=reqBo.getPageNo();
        int pageSize=reqBo.getPageSize();

        //查询结果
        List<UccSearchGuideCatalogRelGroupListBO> rows=new ArrayList<>();

        List<UccSearchGuideCatalogRelGroupListBO> relGroupListBos = uccSearchGuideCatalogRelMapper.qryRelGroupList(reqBo.getSearchWord(), reqBo.getCatalogName());

        //有记录结果集
        if(!CollectionUtils.isEmpty(relGroupListBos)){
            recordsTotal =relGroupListBos.size();

            // Ceiling via (n + size - 1) / size, so 23 records at size 10 give 32 / 10 = 3 pages;
            // reqBo's page size equals pageSize here because the default was already written back.
            total=(relGroupListBos.size()+reqBo.getPageSize()-1)/reqBo.getPageSize();
            pageNo=Math.min(pageNo,total);
            // The requested page is clamped to the last one before slicing; subList is a view, and
            // its elements are copied into rows next.
            relGroupListBos =   relGroupListBos.subList(((pageNo - 1) *  pageSize), Math.min(pageNo *  pageSize, recordsTotal));
            rows.addAll(relGroupListBos);
        }

        rspBo.setRows(rows);
        rspBo.setPageNo(pageNo);
        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setTotal(total);
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
