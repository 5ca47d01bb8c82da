/*
 * Returns one page of search-word and catalog relation groups filtered by search word and catalog
 * name. The mapper returns every match, and this method pages the list in memory, clamping an
 * out-of-range page number to the last page.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelGroupListAbilityService;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelGroupListAbilityRspBO;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelGroupListAbilityService")
public class SeQrySearchGuideCatalogRelGroupListAbilityServiceImpl implements SeQrySearchGuideCatalogRelGroupListAbilityService {
	
	@Autowired
	private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
	
	@PostMapping("qrySearchGuideCatalogRelGroupList")
	public UccQrySearchGuideCatalogRelGroupListAbilityRspBO qrySearchGuideCatalogRelGroupList(@RequestBody UccQrySearchGuideCatalogRelGroupListAbilityReqBO reqBo) {
		UccQrySearchGuideCatalogRelGroupListAbilityRspBO rspBo = new UccQrySearchGuideCatalogRelGroupListAbilityRspBO();

		// Page numbers below 1 become 1 and sizes below 1 become 10. The defaults are written back
		// into the request.
		if (1 > reqBo.getPageNo()) {
			reqBo.setPageNo(1);
		}

		if (1 > reqBo.getPageSize()) {
			reqBo.setPageSize(10);
		}
		int recordsTotal = 0;
		int total = 0;
		int pageNo = reqBo.getPageNo();
		int pageSize = reqBo.getPageSize();
		List<UccSearchGuideCatalogRelGroupListBO> rows = new ArrayList<>();
		List<UccSearchGuideCatalogRelGroupListBO> relGroupListBos = uccSearchGuideCatalogRelMapper.qryRelGroupList(
				reqBo.getSearchWord(),reqBo.getCatalogName());
		if (!CollectionUtils.isEmpty(relGroupListBos)) {
			recordsTotal = relGroupListBos.size();
			// Ceiling division: 11 groups with a page size of 10 give 2 pages.
			total = (relGroupListBos.size() + reqBo.getPageSize() - 1) / reqBo.getPageSize();
			// A page beyond the last is clamped, so pageNo 4 with 2 pages returns the second page.
			pageNo = Math.min(pageNo,total);
			relGroupListBos = relGroupListBos.subList((pageNo-1)*pageSize,Math.min(pageNo*pageSize,recordsTotal));
			rows.addAll(relGroupListBos);
		}
		// With no matches, the response has an empty rows list and total and recordsTotal are both
		// 0.
		rspBo.setRows(rows);
		rspBo.setPageNo(pageNo);
		rspBo.setRecordsTotal(recordsTotal);
		rspBo.setTotal(total);
		rspBo.setRespCode("0000");
		rspBo.setRespDesc("成功");

		return rspBo;
	}
}
