/*
 * Lists the guide catalog relations of one search word, paged in memory. Each row is copied from
 * PO to BO, and the search word, catalog name, guide catalog id and view order are carried over.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelListAbilityService;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelListAbilityRspBO;
import com.zenronix.se.app.ability.bo.UccSearchGuideCatalogRelBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelListAbilityService")
public class SeQrySearchGuideCatalogRelListAbilityServiceImpl implements SeQrySearchGuideCatalogRelListAbilityService {
	
	@Autowired
	private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
	
	@PostMapping("qrySearchGuideCatalogRelList")
	public UccQrySearchGuideCatalogRelListAbilityRspBO qrySearchGuideCatalogRelList(@RequestBody UccQrySearchGuideCatalogRelListAbilityReqBO reqBo) {
		//页码必须大于0
		if( reqBo.getPageNo()<1 ){
			reqBo.setPageNo(1);
		}
		//每页条数必须大于0
		if( reqBo.getPageSize()<1 ){
			reqBo.setPageSize(10);
		}
		UccQrySearchGuideCatalogRelListAbilityRspBO rspBo = new UccQrySearchGuideCatalogRelListAbilityRspBO();
		int pageNo = reqBo.getPageNo();
		int pageSize = reqBo.getPageSize();
		//判空操作
		if(null != reqBo && StringUtils.hasText(reqBo.getSearchWord()) ){
			UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
			uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord());
			//分页查询
			List<UccSearchGuideCatalogRelPO> searchGuideCatalogRelPoList = uccSearchGuideCatalogRelMapper.getListPage(uccSearchGuideCatalogRelPo);
			
			if (!CollectionUtils.isEmpty(searchGuideCatalogRelPoList)) {
				int recordsTotal = searchGuideCatalogRelPoList.size();
				// Ceiling division: 21 records with a page size of 10 give 2 + 1 = 3 pages.
				int total = recordsTotal / pageSize + (recordsTotal % pageSize == 0 ? 0 : 1);
				// A requested page past the end is clamped to the last page.
				pageNo = Math.min(pageNo,total);
				searchGuideCatalogRelPoList = searchGuideCatalogRelPoList.subList((pageNo-1)*pageSize,Math.min(pageNo*pageSize,recordsTotal));
				//PO转BO
				List<UccSearchGuideCatalogRelBO> searchGuideCatalogRelBoList = new ArrayList<>();
				searchGuideCatalogRelPoList.forEach(po->{
					UccSearchGuideCatalogRelBO bo = new UccSearchGuideCatalogRelBO();
					bo.setSearchWord(po.getSearchWord());
					bo.setCatalogName(po.getCatalogName());
					bo.setGuideCatalogId(po.getGuideCatalogId());
					bo.setViewOrder(po.getViewOrder());
					searchGuideCatalogRelBoList.add(bo);
				});
				// The paging fields are set only when rows were found. An empty result leaves
				// rows, pageNo and both totals unset.
				rspBo.setRows(searchGuideCatalogRelBoList);
				rspBo.setPageNo(pageNo);
				rspBo.setRecordsTotal(recordsTotal);
				rspBo.setTotal(total);
			}
		}
		// The success code is returned on every path, including when the search word is blank.
		rspBo.setRespCode("0000");
		rspBo.setRespDesc("成功");
		return rspBo;
	}
}
