/*
 * Deletes a mall brand through uccMallBrandDeleteBusiService and, if that succeeds, updates the
 * search index documents that refer to the affected brands. deleteBrandInfo checks the input and
 * delegates. It calls syncEs with the brand list the delegate returned only when the response code
 * is 0000, and passes the delegate's response back in every case. syncEs runs one update-by-query
 * per returned item against the index alias from esConfig.
 */
package com.zenronix.se.app.ability.impl;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.app.ability.SeMallBrandDeleteAbilityService;
import com.zenronix.se.base.ability.bo.BrandESBO;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityReqBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDeleteAbilityRspBo;
import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.search.ability.UccMallBrandDeleteBusiService;
import com.zenronix.se.search.ability.bo.SyncSceneCommodityToEsReqBO;
import com.zenronix.se.search.ability.bo.UccMallEsUpdateReqBo;

import java.util.List;

import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据中台商城商品目录 - 删除商品品牌
 *
  */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeMallBrandDeleteAbilityService")
public class UccMallBrandDeleteAbilityServiceImpl implements SeMallBrandDeleteAbilityService {

    @Autowired
    private UccMallBrandDeleteBusiService uccMallBrandDeleteBusiService;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private EsConfig esConfig;

    @PostMapping("deleteBrandInfo")
    public UccMallBrandDeleteAbilityRspBo deleteBrandInfo(@RequestBody UccMallBrandDeleteAbilityReqBo reqBo) {
        UccMallBrandDeleteAbilityRspBo rspBo = new UccMallBrandDeleteAbilityRspBo();
        // A null body or a null brand id is rejected with code 8888 before the delete service is
        // called.
        if (null == reqBo || null == reqBo.getMallBrandId()) {
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("入参对象、商城品牌ID不能为空");
            return rspBo;
        }
        UccMallBrandDeleteAbilityRspBo busiRspBo = uccMallBrandDeleteBusiService.deleteBrandInfo(reqBo);
        // Any other response code skips the index update, so the index changes only after the
        // delegate reports success.
        if ("0000".equals(busiRspBo.getRespCode())) {
            //同步es
            syncEs(busiRspBo.getBrandList());
        }
        return busiRspBo;
    }

    /**
     * Does nothing for a null or empty list; otherwise it sends one update request per item, in
     * list order.
     */
    private void syncEs(List<BrandESBO> brandInfoList) {
        if (!CollectionUtils.isEmpty(brandInfoList)) {
            brandInfoList.forEach((esbo) -> {
                SyncSceneCommodityToEsReqBO syncSceneCommodityToEsReqBo = new SyncSceneCommodityToEsReqBO();
                UccMallEsUpdateReqBo uccMallEsUpdateReqBo = new UccMallEsUpdateReqBo();
                // Each item carries a list of original brand ids, matched with a terms query on
                // origin_brand_id. It also carries an update map held as a JSON string, which is
                // parsed into the field values written to every matching document.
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
