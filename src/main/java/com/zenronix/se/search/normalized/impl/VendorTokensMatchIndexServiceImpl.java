/*
 * Vendor matcher registered as analyzerVendorIndexService; it searches vendor_name and turns each
 * matched name into one result per vendor id.
 */
package com.zenronix.se.search.normalized.impl;

import com.zenronix.se.search.normalized.bo.VendorMatchResultBo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

@Service("analyzerVendorIndexService")
public class VendorTokensMatchIndexServiceImpl extends AbstractTokensMatchIndexService<VendorMatchResultBo> {

	@PostConstruct
	public void init() {
		fields="vendor_name";
	}

	@Override
	public void constructListBos(Map<String,String> maps, List<VendorMatchResultBo> matchResultBos) {
		// Each value is a comma-separated id list: "x" → "3,7" yields two results tagged "x"; a
		// non-numeric id throws NumberFormatException.
		maps.forEach((key, value) -> {
			String[] vendorIds = value.split(",");
			Arrays.stream(vendorIds).forEach(vendorId->{
				VendorMatchResultBo matchResultBo = new VendorMatchResultBo();
				matchResultBo.setTagName(key);
				matchResultBo.setVendorId(Long.parseLong(vendorId));
				matchResultBos.add(matchResultBo);
			});
		});
	}
}
