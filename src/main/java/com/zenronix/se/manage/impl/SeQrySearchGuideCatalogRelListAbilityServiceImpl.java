/*
 * Returns one page of the catalog links stored for a search word, converting each PO from the
 * mapper's getListPage into a UccSearchGuideCatalogRelBO with search word, catalog name, guide
 * catalog ID and view order. A blank search word and an empty query result both yield success with
 * no rows, and the paging fields are filled only when records exist. Paging happens in memory on
 * the full list.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelListAbilityService;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelListAbilityRspBO;
import com.zenronix.se.manage.bo.UccSearchGuideCatalogRelBO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
* 原子服务
*/
@Service
public class SeQrySearchGuideCatalogRelListAbilityServiceImpl implements SeQrySearchGuideCatalogRelListAbilityService {

    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;

    @Override
    public UccQrySearchGuideCatalogRelListAbilityRspBO qrySearchGuideCatalogRelList(UccQrySearchGuideCatalogRelListAbilityReqBO reqBo) {

        // An invalid page number or size is replaced on the request itself, with 1 and 10, before
        // any other check.
        if(reqBo.getPageNo() < 1){
            reqBo.setPageNo(1);
        }

        if(reqBo.getPageSize() < 1){
            reqBo.setPageSize(10);
        }
        UccQrySearchGuideCatalogRelListAbilityRspBO rspBo=new UccQrySearchGuideCatalogRelListAbilityRspBO();
        int pageNo=reqBo.getPageNo();
        int pageSize=reqBo.getPageSize();
        // hasText rejects null, empty and whitespace-only words; this path returns success without
        // rows or paging values.
        if(null == reqBo || !StringUtils.hasText(reqBo.getSearchWord())){
            rspBo.setRespCode("0000");
            rspBo.setRespDesc("成功");
            return rspBo;
        }
        UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
        uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord());
        // Only the search word is set on the query PO, so it is the sole filter passed to the
        // mapper.
        List<UccSearchGuideCatalogRelPO> searchGuideCatalogRelPoList = uccSearchGuideCatalogRelMapper.getListPage(uccSearchGuideCatalogRelPo);
        if(!CollectionUtils.isEmpty(searchGuideCatalogRelPoList)){
            int recordsTotal =searchGuideCatalogRelPoList.size();
            // (n - 1) / size + 1 is a ceiling only for n of at least 1, which the non-empty check
            // ensures: 23 records at size 10 give 22 / 10 + 1 = 3.
            int total=(recordsTotal-1)/pageSize+1;
            pageNo=Math.min(pageNo,total);
            searchGuideCatalogRelPoList =   searchGuideCatalogRelPoList.subList(((pageNo - 1) *  pageSize), Math.min(pageNo *  pageSize, recordsTotal));

            List<UccSearchGuideCatalogRelBO> searchGuideCatalogRelBoList=new ArrayList<>();
            searchGuideCatalogRelPoList.forEach(po->{
                UccSearchGuideCatalogRelBO bo = new UccSearchGuideCatalogRelBO();
                bo.setSearchWord(po.getSearchWord());
                bo.setCatalogName(po.getCatalogName());
                bo.setGuideCatalogId(po.getGuideCatalogId());
                bo.setViewOrder(po.getViewOrder());
                searchGuideCatalogRelBoList.add(bo);
            });
            rspBo.setRows(searchGuideCatalogRelBoList);
            rspBo.setPageNo(pageNo);
            rspBo.setRecordsTotal(recordsTotal);
            rspBo.setTotal(total);
        }


        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
