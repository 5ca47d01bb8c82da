/*
 * Returns one page of commodity brand names linked to a given mall brand, read through
 * getRelBrandList with a Page object that carries the requested page number and size.
 */
package com.zenronix.se.app.ability.impl;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.app.ability.SeMallRelBrandDetaillListAbilityService;
import com.zenronix.se.base.ability.bo.UccMallRelBrandDetaillListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallRelBrandDetaillListAbilityRspBo;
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
 * @ClassName UccMallRelBrandDetaillListAbilityServiceImpl
 * @Description 查询关联的商品品牌信息列表
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallRelBrandDetaillListAbilityService")
public class UccMallRelBrandDetaillListAbilityServiceImpl implements SeMallRelBrandDetaillListAbilityService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;
    @PostMapping("qryRelBrandInfo")
    @Override
    public UccMallRelBrandDetaillListAbilityRspBo qryRelBrandInfo(@RequestBody UccMallRelBrandDetaillListAbilityReqBo reqBo) {
        UccMallRelBrandDetaillListAbilityRspBo rspBo = new UccMallRelBrandDetaillListAbilityRspBo();

        // A missing request or mall brand ID is the only case answered with "8888"; every other
        // path returns "0000".
        if (null == reqBo || null == reqBo.getMallBrandId()) {
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("入参对象、商城品牌ID不能为空");
            return rspBo;
        }
        // Only negative values are replaced: pageNo -2 becomes 1 and pageSize -5 becomes 10, while
        // 0 passes through unchanged because 0 > 0 is false.
        if (0 > reqBo.getPageNo()) {
            reqBo.setPageNo(1);
        }
        if (0 > reqBo.getPageSize()) {
            reqBo.setPageSize(10);
        }
        // Mapper rows are copied into a fresh list, so a null or empty result still yields an
        // empty rows list rather than null.
        List<String> relBrandNameList = new ArrayList<>();
        Page<String> page = new Page<>(reqBo.getPageNo(), reqBo.getPageSize());
        List<String> relBrandList = uccBrandExtMapper.getRelBrandList(reqBo.getMallBrandId(), page);
        if (!CollectionUtils.isEmpty(relBrandList)) {
            relBrandNameList.addAll(relBrandList);
        }
        rspBo.setRows(relBrandNameList);
        // Page number and totals are read back from the same Page instance given to the mapper, so
        // they reflect whatever the query left in it.
        rspBo.setPageNo(page.getPageNo());
        rspBo.setRecordsTotal(page.getTotalCount());
        rspBo.setTotal(page.getTotalPages());
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }
}
