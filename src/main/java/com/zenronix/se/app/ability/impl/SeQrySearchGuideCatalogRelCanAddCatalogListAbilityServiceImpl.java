/*
 * Returns one page of catalogs not yet related to a guide catalog, filtered by guide catalog id,
 * catalog name and search word. The mapper returns the full match list, and paging is done in
 * memory with the requested page clamped to the last page.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService")
public class SeQrySearchGuideCatalogRelCanAddCatalogListAbilityServiceImpl implements SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService {
	
	@Autowired
	private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
	
	@PostMapping("qrySearchGuideCatalogRelCanAddCatalogList")
	public UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO qrySearchGuideCatalogRelCanAddCatalogList(@RequestBody UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO reqBo) {
		UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO rspBo = new UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO();
		
		// Page numbers below 1 become 1 and sizes below 1 become 10. The defaults are written back
		// into the request object.
		if (1 > reqBo.getPageNo()) {
			reqBo.setPageNo(1);
		}
		
		if (1 > reqBo.getPageSize()) {
			reqBo.setPageSize(10);
		}
		
		int pageNo = reqBo.getPageNo();
		
		int pageSize = reqBo.getPageSize();
		
		int total = 0;
		
		int recordsTotal = 0;
		
		List<UccSearchGuideCatalogRelCatalogInfoBO> rows = new ArrayList<>();
		
		UccSearchGuideCatalogRelPO relPo = new UccSearchGuideCatalogRelPO();
		relPo.setGuideCatalogId(reqBo.getGuideCatalogId());
		relPo.setCatalogName(reqBo.getCatalogName());
		relPo.setSearchWord(reqBo.getSearchWord());
		
		List<UccSearchGuideCatalogRelCatalogInfoBO> catalogInfoBos = uccSearchGuideCatalogRelMapper.qryNoRelGuideCatalog(relPo);
		
		if (!CollectionUtils.isEmpty(catalogInfoBos)) {
			recordsTotal = catalogInfoBos.size();
			// Ceiling division: 25 records with a page size of 10 give 3 pages.
			total = (recordsTotal + pageSize - 1) / pageSize;
			// A page past the end is clamped to the last page, so pageNo 5 with 3 pages returns
			// rows 20 to 24.
			pageNo = Math.min(total,pageNo);
			// subList is a view of the mapper's list, so its elements are copied into rows.
			rows.addAll(catalogInfoBos.subList((pageNo-1)*pageSize,Math.min(pageNo*pageSize,recordsTotal)));
		}
		// When nothing matches, rows is empty, the totals are 0 and pageNo stays as requested
		// after defaulting.
		rspBo.setRows(rows);
		rspBo.setPageNo(pageNo);
		rspBo.setRecordsTotal(recordsTotal);
		rspBo.setTotal(total);
		rspBo.setRespCode("0000");
		rspBo.setRespDesc("成功");

		return rspBo;
	}
}
