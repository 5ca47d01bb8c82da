/*
 * Exposes a POST endpoint that creates or cancels links between mall brands and commodity brands,
 * then pushes the result to the search index and a Redis brand cache. Each request entry is
 * validated, then the whole list goes to the check service's addMallBrand, which may return a
 * rewritten brand list and the IDs of mall brands it created. The list is then handed to the
 * business update service. On success each returned BrandESBO drives an update-by-query against
 * the index alias; on failure the mall brands created in this call are deleted again. The Redis
 * refresh runs afterwards in both cases, and the caller receives the business service's response.
 */
package com.zenronix.se.app.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.app.ability.SeMallBrandUpdateAbilityService;
import com.zenronix.se.base.ability.bo.BrandESBO;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandUpdateAbilityRspBo;
import com.zenronix.se.base.constant.UccConstants;
import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.search.ability.CnncUccMallBrandRedisRefreshService;
import com.zenronix.se.search.ability.UccMallBrandUpdateBusiService;
import com.zenronix.se.search.ability.UccMallBrandUpdateCheckBusiService;
import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo;
import com.zenronix.se.search.ability.bo.SyncSceneCommodityToEsReqBO;
import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiReqBO;
import com.zenronix.se.search.ability.bo.UccMallBrandUpdateCheckBusiRspBO;
import com.zenronix.se.search.ability.bo.UccMallEsUpdateReqBo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName UccMallBrandUpdateAbilityServiceImpl
 * @Description 编辑商品品牌映射关系
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandUpdateAbilityService")
public class UccMallBrandUpdateAbilityServiceImpl implements SeMallBrandUpdateAbilityService {

    private static final Logger log = LoggerFactory.getLogger(UccMallBrandUpdateAbilityServiceImpl.class);
    @Autowired
    private UccMallBrandUpdateBusiService uccMallBrandUpdateBusiService;
    @Autowired
    private UccMallBrandUpdateCheckBusiService uccMallBrandUpdateCheckBusiService;
    @Autowired
    private CnncUccMallBrandRedisRefreshService cnncUccMallBrandRedisRefreshService;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private EsConfig esConfig;


    /**
     * A validation failure returns the preset "8888" response before any service is called, so
     * nothing has been created yet; once validation passes, the returned object is the business
     * service's response, not rspBo.
     */
    @Override
    @PostMapping("updateBrandInfo")
    public UccMallBrandUpdateAbilityRspBo updateBrandInfo(@RequestBody UccMallBrandUpdateAbilityReqBo reqBo) {
        UccMallBrandUpdateAbilityRspBo rspBo = new UccMallBrandUpdateAbilityRspBo();
        rspBo.setRespCode("8888");

        //入参校验
        if (null == reqBo || CollectionUtils.isEmpty(reqBo.getBrandInfo())) {
            rspBo.setRespDesc("入参对象、品牌信息列表不能为空");
            return rspBo;
        }

        if (!CollectionUtils.isEmpty(reqBo.getBrandInfo())) {
            // Entries are checked in order and the first bad one ends the call, so a list like
            // [valid CREATE, CANCEL without mall brand ID] is rejected as a whole.
            for (UccMallBrandUpdateAbilityBo bo : reqBo.getBrandInfo()) {
                if (null == bo.getType()) {
                    rspBo.setRespDesc("入参操作类型不能为空");
                    return rspBo;
                }
                if (!UccConstants.BrandRelOperType.CANCEL.equals(bo.getType()) && !UccConstants.BrandRelOperType.CREATE.equals(bo.getType())) {
                    rspBo.setRespDesc("未知的入参操作类型");
                    return rspBo;
                }
                if (UccConstants.BrandRelOperType.CANCEL.equals(bo.getType()) && (null == bo.getMallBrandId() || !StringUtils.hasText(bo.getBrandName()))) {
                    rspBo.setRespDesc("解除关联时，商城品牌ID与商品品牌名称不能为空");
                    return rspBo;
                }
                if (UccConstants.BrandRelOperType.CREATE.equals(bo.getType()) && (!StringUtils.hasText(bo.getMallBrandName()) || !StringUtils.hasText(bo.getBrandName()))) {
                    rspBo.setRespDesc("新增关联时，商城品牌名称与商品品牌名称不能为空");
                    return rspBo;
                }
            }
        }

        UccMallBrandUpdateCheckBusiReqBO updateCheckBusiReqBo = new UccMallBrandUpdateCheckBusiReqBO();
        updateCheckBusiReqBo.setBrandInfo(reqBo.getBrandInfo());
        // addMallBrand runs before the business update because its mallBrandIdList records the
        // mall brands created in this call, which the failure branch below needs for rollback; a
        // non-"0000" code ends the call with the check service's description.
        UccMallBrandUpdateCheckBusiRspBO updateCheckBusiRspBo = uccMallBrandUpdateCheckBusiService.addMallBrand(updateCheckBusiReqBo);
        if (!"0000".equals(updateCheckBusiRspBo.getRespCode())) {
            rspBo.setRespCode("8888");
            rspBo.setRespDesc(updateCheckBusiRspBo.getRespDesc());
            return rspBo;
        }
        // The request's brand list is replaced only when the check service returned a non-empty
        // one; otherwise the original entries reach the business service unchanged.
        if (!CollectionUtils.isEmpty(updateCheckBusiRspBo.getBrandInfo())) {
            reqBo.setBrandInfo(updateCheckBusiRspBo.getBrandInfo());
        }
        UccMallBrandUpdateAbilityRspBo busiRspBo = uccMallBrandUpdateBusiService.updateBrandInfo(reqBo);

        if ("0000".equals(busiRspBo.getRespCode())) {
            // Only a "0000" business response touches the search index.
            syncEs(busiRspBo.getBrandList());
        } else {
            // 更新失败时删除本次新创建的商城品牌
            if (!CollectionUtils.isEmpty(updateCheckBusiRspBo.getMallBrandIdList())) {
                // The same request object is reused for the delete, now carrying the created IDs;
                // a failed delete is only logged, so the caller still sees the original business
                // failure.
                updateCheckBusiReqBo.setMallBrandIdList(updateCheckBusiRspBo.getMallBrandIdList());
                updateCheckBusiRspBo = uccMallBrandUpdateCheckBusiService.deleteMallBrand(updateCheckBusiReqBo);
                if (!"0000".equals(updateCheckBusiRspBo.getRespCode())) {
                    log.error("商城品牌关联更新失败后删除新创建的商城品牌失败！{}", updateCheckBusiRspBo.getRespDesc());
                }
            }
        }

        // The cache refresh runs whether the update succeeded or failed, using an empty request;
        // any exception is logged by message only and leaves the returned response unchanged.
        try {
            CnncUccMallBrandRedisRefreshReqBo cnncUccMallBrandRedisRefreshReqBo = new CnncUccMallBrandRedisRefreshReqBo();
            cnncUccMallBrandRedisRefreshService.refreshMallBrandRedis(cnncUccMallBrandRedisRefreshReqBo);

        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return busiRspBo;
    }

    /**
     * 组装商品品牌信息的ES同步请求
     *
     * @param brandInfoList 商品品牌信息列表
     */
    private void syncEs(List<BrandESBO> brandInfoList) {
        // A null or empty list does nothing. For each entry, the terms query matches every indexed
        // document whose origin_brand_id equals any ID in getBrandIdList, and the brand map,
        // parsed as JSON, supplies the fields written to those documents. Entries are sent one at
        // a time with no catch, so if one call throws, updates from earlier entries stay applied.
        if (!CollectionUtils.isEmpty(brandInfoList)) {
            brandInfoList.forEach(esbo -> {
                SyncSceneCommodityToEsReqBO syncSceneCommodityToEsReqBo = new SyncSceneCommodityToEsReqBO();
                UccMallEsUpdateReqBo uccMallEsUpdateReqBo = new UccMallEsUpdateReqBo();
                uccMallEsUpdateReqBo.setBrandId(esbo.getBrandIdList());
                uccMallEsUpdateReqBo.setUpdateMap(esbo.getBrandMap());
                syncSceneCommodityToEsReqBo.setUccMallEsUpdateReqBo(uccMallEsUpdateReqBo);
                // the documents of these commodity brands' skus (origin_brand_id) take the brand to show
                elasticsearchUtil.updateByQuery(esConfig.getIndexAlias(), QueryBuilders.termsQuery("origin_brand_id",
                        uccMallEsUpdateReqBo.getBrandId()), JSON.parseObject(uccMallEsUpdateReqBo.getUpdateMap()));
            });
        }
    }
}
