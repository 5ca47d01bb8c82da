/*
 * Lists mall brands that match a mall brand name through uccBrandExtMapper.getMallBrandList, with
 * no paging, and always returns code 0000 with the resulting list.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeMallBrandDetaillListAbilityService;
import com.zenronix.se.base.ability.bo.UccMallBrandDetaillListAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetaillListAbilityRspBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetaillListBo;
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
 * CC-UOC-查询品牌信息列表
 *
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDetaillListAbilityService")
public class UccMallBrandDetaillListAbilityServiceImpl implements SeMallBrandDetaillListAbilityService {

    @Autowired
    private UccBrandExtMapper uccBrandExtMapper;

    @PostMapping("qryBrandInfo")
    public UccMallBrandDetaillListAbilityRspBo qryBrandInfo(@RequestBody UccMallBrandDetaillListAbilityReqBo reqBo){
        UccMallBrandDetaillListAbilityRspBo rspBo = new UccMallBrandDetaillListAbilityRspBo();

        List<UccMallBrandDetaillListBo> mallBrandDetaillList = new ArrayList<>();
        // The name goes to the mapper exactly as received; this method does not check it for null
        // or blank.
        List<UccMallBrandDetaillListBo> mallBrandList = uccBrandExtMapper.getMallBrandList(reqBo.getMallBrandName());
        // A null or empty result becomes an empty brandInfoList rather than null, so callers can
        // iterate it without a null check.
        if(!CollectionUtils.isEmpty(mallBrandList)){
            mallBrandDetaillList.addAll(mallBrandList);
        }
        rspBo.setBrandInfoList(mallBrandDetaillList);
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        return rspBo;
    }

}
