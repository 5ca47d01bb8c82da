/*
 * Builds search documents for products and their SKUs from the product database and writes them to
 * Elasticsearch in bulk. qryCommodityInfos picks the commodities to sync from the request's sync
 * type. assembleEsSkuInfo then turns their SKUs into one SeEsDataBo per SKU. The assemble* steps
 * fill more fields on that same list in place, and syncToEs and syncAttrToEs push the results to
 * the main index and the property index. When chained, the order matters: assembleChannel reads
 * the channels set by assembleCommodityAndCategory and the pool IDs set by assembleSkuPool, and
 * assembleLabel also needs those pool IDs.
 */
package com.zenronix.se.es.syncable.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.ohaotian.plugin.common.util.DateUtils;
import com.zenronix.se.base.dao.UccCatRCommdTypeMapper;
import com.zenronix.se.base.dao.UccCatalogDealMapper;
import com.zenronix.se.base.dao.UccChannelDealMapper;
import com.zenronix.se.base.dao.UccCommodityLabelMapper;
import com.zenronix.se.base.dao.UccCommodityMapper;
import com.zenronix.se.base.dao.UccCommodityTypeMapper;
import com.zenronix.se.base.dao.UccMallBrandRelMapper;
import com.zenronix.se.base.dao.UccRelChannelPoolMapper;
import com.zenronix.se.base.dao.UccRelCommodityLabelPoolMapper;
import com.zenronix.se.base.dao.UccRelPoolCommodityMapper;
import com.zenronix.se.base.dao.UccSaleNumMapper;
import com.zenronix.se.base.dao.UccSkuMapper;
import com.zenronix.se.base.dao.UccSkuPicMapper;
import com.zenronix.se.base.dao.UccSpuSpecMapper;
import com.zenronix.se.base.dao.po.CommodityForEsPo;
import com.zenronix.se.base.dao.po.CommoditySpecForEsPo;
import com.zenronix.se.base.dao.po.EsStorageSpuAttrInfoPo;
import com.zenronix.se.base.dao.po.SkuForEsPo;
import com.zenronix.se.base.dao.po.UccCatalogLevelPo;
import com.zenronix.se.base.dao.po.UccChannelDealPo;
import com.zenronix.se.base.dao.po.UccCommodityLabelPo;
import com.zenronix.se.base.dao.po.UccMallBrandRelPO;
import com.zenronix.se.base.dao.po.UccQrySkuStateInfoPo;
import com.zenronix.se.base.dao.po.UccRelChannelPoolPo;
import com.zenronix.se.base.dao.po.UccRelCommodityLabelPoolPo;
import com.zenronix.se.base.dao.po.UccRelPoolCommodityPo;
import com.zenronix.se.base.dao.po.UccSaleNumPo;
import com.zenronix.se.base.dao.po.UccSkuPicPo;
import com.zenronix.se.base.dao.po.UccSkuPo;
import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.constants.SeEsConstant;
import com.zenronix.se.es.data.SeEsDataBo;
import com.zenronix.se.es.data.SeSyncEsCommodityDataBo;
import com.zenronix.se.es.data.SeSyncEsCommodityPropDataBo;
import com.zenronix.se.es.data.SeSyncEsPoolsLabelDataBo;
import com.zenronix.se.es.data.SeSyncEsSkuDataBo;
import com.zenronix.se.es.data.SeSyncEsSkuSupplierDataBo;
import com.zenronix.se.es.data.SeSyncSkuAttrDataBo;
import com.zenronix.se.es.exception.BusinessException;
import com.zenronix.se.es.syncable.SyncAble;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Keeps no per-request fields. Every mapper and helper is injected, and all request data moves
 * through method arguments, return values and the mutated document list.
 */
public abstract class AbstractSyncAble implements SyncAble {

    private static final Logger log = LoggerFactory.getLogger(AbstractSyncAble.class);

    @Autowired
    private UccCommodityTypeMapper uccCommodityTypeMapper;

    @Autowired
    private UccCommodityMapper uccCommodityMapper;

    @Autowired
    private UccCatRCommdTypeMapper uccCatRCommdTypeMapper;

    @Autowired
    private UccSkuMapper uccSkuMapper;

    @Autowired
    private UccMallBrandRelMapper uccMallBrandRelMapper;

    @Autowired
    private UccSaleNumMapper uccSaleNumMapper;

    @Autowired
    private UccSkuPicMapper uccSkuPicMapper;

    @Autowired
    private UccCatalogDealMapper uccCatalogDealMapper;

    @Autowired
    private UccSpuSpecMapper uccSpuSpecMapper;

    @Autowired
    private UccRelPoolCommodityMapper uccRelPoolCommodityMapper;

    @Autowired
    private UccRelChannelPoolMapper uccRelChannelPoolMapper;

    @Autowired
    private UccChannelDealMapper uccChannelDealMapper;

    @Autowired
    private UccRelCommodityLabelPoolMapper uccRelCommodityLabelPoolMapper;

    @Autowired
    private UccCommodityLabelMapper uccCommodityLabelMapper;

    /**
     * Performs the bulk writes for both syncToEs and syncAttrToEs, taking the index name from the
     * caller.
     */
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    /**
     * Read only for the property index name in syncAttrToEs.
     */
    @Autowired
    private EsConfig esConfig;

    /**
     * @Description 查询商品信息列表
     */
    protected List<SeSyncEsCommodityDataBo> qryCommodityInfos(SyncAbleReqBo reqBo) {
        // Stays null if the sync type matches none of the four branches below, which ends in the
        // empty-list return further down.
        List<CommodityForEsPo> commodityPos = null;
        List<SeSyncEsCommodityDataBo> commodityInfos = new ArrayList<>();
        // By commodity ID: the request's commodity IDs go straight to the query, narrowed by
        // supplier and scene, with no type filter.
        if (SeEsConstant.SYNC_ES_BY_COMMODITY_ID.equals(reqBo.getSyncType())) {
            // 根据商品ID进行数据同步
            commodityPos = uccCommodityMapper.qrySpusBySpuTypeIdOrSupId(null, reqBo.getCommodityIds(), reqBo.getSupplierId(), reqBo.getSceneId());
        }
        if (SeEsConstant.SYNC_ES_BY_CATEGORY_ID.equals(reqBo.getSyncType())) {
            // 根据类目ID进行同步
            List<Long> commodityTypeIds = uccCommodityTypeMapper.qryCommodityTypeIdsByCategorys(reqBo.getCategoryIds());
            // An empty type lookup throws BusinessException 5001 instead of returning an empty
            // list, so the caller gets an error rather than a silent no-op.
            if (CollectionUtils.isEmpty(commodityTypeIds)) {
                throw new BusinessException("5001", "数据同步失败：根据传入的类目ID列表未查询到关联的商品数据");
            }
            // Unlike the other branches, the third filter here is the request's root org ID list,
            // not the supplier ID.
            commodityPos = uccCommodityMapper.qrySpusBySpuTypeIdOrSupId(commodityTypeIds, null, reqBo.getRootOrgIdIn(), reqBo.getSceneId());
        }

        if (SeEsConstant.SYNC_TYPE_BY_GUI_CATEGORY_ID.equals(reqBo.getSyncType())) {
            // 根据前台导购类目ID进行数据同步
            List<Long> commodityTypeIds = uccCatRCommdTypeMapper.queryTypeByGuideCatalogIds(reqBo.getGuiCategoryIds());
            // As in the category branch, no matching commodity types is a hard failure with code
            // 5001.
            if (CollectionUtils.isEmpty(commodityTypeIds)) {
                throw new BusinessException("5001", "数据同步失败：根据传入的前台导购类目ID列表未查询到关联的商品数据");
            }
            commodityPos = uccCommodityMapper.qrySpusBySpuTypeIdOrSupId(commodityTypeIds, null, reqBo.getSupplierId(), reqBo.getSceneId());
        }

        // The SKU branch does not sync only the listed SKUs: it resolves them to their parent
        // commodities and loads those whole commodities.
        if (SeEsConstant.SYNC_TYPE_BY_SKU_ID.equals(reqBo.getSyncType())) {
            // 根据单品ID列表同步
            List<UccSkuPo> skuPos = uccSkuMapper.queryBatchSkusLessCloum(reqBo.getSkuIds(), reqBo.getSupplierId());
            if (CollectionUtils.isEmpty(skuPos)) {
                throw new BusinessException("5001", "数据同步失败：根据传入的单品ID列表未查询到数据");
            }
            // Parent commodity IDs are de-duplicated, so SKUs 11 and 12 that both belong to
            // commodity 5 give a single lookup for [5].
            List<Long> commodityIds = skuPos.stream().map(UccSkuPo::getCommodityId).distinct().collect(Collectors.toList());
            commodityPos = uccCommodityMapper.qrySpusBySpuTypeIdOrSupId(null, commodityIds, reqBo.getSupplierId(), reqBo.getSceneId());
        }

        // Any branch that finds no commodity lands here and returns an empty list; it does not
        // throw.
        if (CollectionUtils.isEmpty(commodityPos)) {
            log.error("根据入参未查询到相关的商品信息列表");
            return commodityInfos;
        }
        // Copies rows into data objects by serializing to JSON and parsing back, so only
        // properties whose JSON names match on both classes carry over.
        commodityInfos = JSON.parseArray(JSON.toJSONString(commodityPos), SeSyncEsCommodityDataBo.class);
        if (CollectionUtils.isEmpty(commodityInfos)) {
            log.error("商品信息列表赋值失败");
            return commodityInfos;
        }
        // The query can return one row per commodity and guide catalog pair. This loop folds rows
        // with the same commodity ID into one object whose guideCataLogIds gathers every catalog
        // ID. Example: rows (5, 100) and (5, 200) become one commodity 5 with [100, 200].
        Map<Long, SeSyncEsCommodityDataBo> tempInfoMap = new HashMap<>(16);
        for (SeSyncEsCommodityDataBo dataBo : commodityInfos) {
            // A row without a guide catalog is stored as it is under its commodity ID, replacing
            // any entry already held for that commodity.
            if (null == dataBo.getGuideCataLogId()) {
                tempInfoMap.put(dataBo.getCommodityId(), dataBo);
                continue;
            }
            if (tempInfoMap.containsKey(dataBo.getCommodityId())) {
                tempInfoMap.get(dataBo.getCommodityId()).getGuideCataLogIds().add(dataBo.getGuideCataLogId());
                continue;
            }
            // Wrapped in an ArrayList because later rows for the same commodity append to this
            // list; the singletonList on its own cannot be changed.
            dataBo.setGuideCataLogIds(new ArrayList<>(Collections.singletonList(dataBo.getGuideCataLogId())));
            tempInfoMap.put(dataBo.getCommodityId(), dataBo);
        }
        // The result follows HashMap order, not query order, and holds one object per commodity
        // ID.
        commodityInfos = new ArrayList<>(tempInfoMap.values());
        return commodityInfos;
    }

    /**
     * @Description 组装es相关字段
     */
    protected List<SeEsDataBo> assembleEsSkuInfo(SyncAbleReqBo reqBo, List<Long> commodityIds) {
        // Loads the SKU rows for the given commodities, narrowed by the request's supplier.
        List<SkuForEsPo> skuInfoPos = uccSkuMapper.qrySkuAndLowPriceList(reqBo.getSupplierId(), commodityIds);
        if (CollectionUtils.isEmpty(skuInfoPos)) {
            log.error("根据商品ID列表查询单品信息为空");
            // Returns null, not an empty list, when no SKU is found, so callers must check for
            // null before passing the result to the other steps.
            return null;
        }
        List<SeSyncEsSkuDataBo> skuInfos = JSON.parseArray(JSON.toJSONString(skuInfoPos), SeSyncEsSkuDataBo.class);

        // Saves the supplier's own brand before the remapping below, so each document can carry
        // both the original brand and the mall brand.
        skuInfos.forEach(skuInfo -> {
            skuInfo.setOriginBrandId(skuInfo.getBrandId());
            skuInfo.setOriginBrandName(skuInfo.getBrandName());
        });
        // Null brand IDs are dropped and duplicates removed, so each brand is sent to the relation
        // query once.
        List<Long> brandIds = skuInfos.stream().map(SeSyncEsSkuDataBo::getBrandId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(brandIds)) {
            List<UccMallBrandRelPO> brandRelPos = uccMallBrandRelMapper.getRelByBrandList(brandIds);
            if (!CollectionUtils.isEmpty(brandRelPos)) {
                // Collectors.toMap has no merge function here, so two relation rows for one brand
                // ID throw IllegalStateException.
                Map<Long, UccMallBrandRelPO> brandInfoMap = brandRelPos.stream().collect(Collectors.toMap(UccMallBrandRelPO::getBrandId, uccMallBrandRelPo -> uccMallBrandRelPo));
                for (SeSyncEsSkuDataBo skuInfo : skuInfos) {
                    UccMallBrandRelPO brandRelPo;
                    // Only SKUs whose brand has a mall relation get the mall brand ID and name;
                    // the others keep the supplier brand in both the brand and origin fields.
                    if (null != skuInfo.getBrandId() && null != (brandRelPo = brandInfoMap.get(skuInfo.getBrandId()))) {
                        skuInfo.setBrandId(brandRelPo.getMallBrandId());
                        skuInfo.setBrandName(brandRelPo.getMallBrandName());
                    }
                }
            }
        }

        // Sale figures and pictures are loaded in one query each for all SKUs, not one query per
        // SKU.
        List<Long> skuIds = skuInfos.stream().map(SeSyncEsSkuDataBo::getSkuId).collect(Collectors.toList());
        //销售信息
        List<UccSaleNumPo> saleNumPos = uccSaleNumMapper.qryBySkuIds(skuIds);
        // Keyed by sale ID, which buildEsData looks up with the SKU ID. As with the picture map
        // below, a second row for the same key makes toMap throw.
        Map<Long, UccSaleNumPo> saleNumMap = saleNumPos.stream().collect(Collectors.toMap(UccSaleNumPo::getSaleId, uccSaleNumPo -> uccSaleNumPo));
        //商品图片
        List<UccSkuPicPo> skuPicPos = uccSkuPicMapper.qeurySkuPicBySkuId(skuIds);
        Map<Long, UccSkuPicPo> skuPicMap = skuPicPos.stream().collect(Collectors.toMap(UccSkuPicPo::getSkuId, uccSkuPicPo -> uccSkuPicPo));

        // 主数据到ES
        return buildEsData(skuInfos, saleNumMap, skuPicMap);
    }

    /**
     * Maps each SKU row to one new document, in input order. The sale and picture maps only fill
     * optional fields, and a missing entry leaves those fields null.
     */
    private List<SeEsDataBo> buildEsData(List<SeSyncEsSkuDataBo> skuInfos, Map<Long, UccSaleNumPo> saleNumMap, Map<Long, UccSkuPicPo> skuPicMap) {
        List<SeEsDataBo> seEsDataBos = new ArrayList<>();
        for (SeSyncEsSkuDataBo skuInfo : skuInfos) {
            SeEsDataBo esDataBo = new SeEsDataBo();
            esDataBo.setCommodity_id(skuInfo.getCommodityId());
            esDataBo.setSku_id(skuInfo.getSkuId());
            esDataBo.setSku_name(skuInfo.getSkuName());
            //搜索词汇：添加到es中，后台模糊查询
            esDataBo.setSearch_name(skuInfo.getSkuName());
            esDataBo.setExt_sku_id(skuInfo.getExtSkuId());
            esDataBo.setBrand_id(skuInfo.getBrandId());
            esDataBo.setBrand_name(skuInfo.getBrandName());
            esDataBo.setSku_status(skuInfo.getSkuStatus());
            esDataBo.setSku_source(skuInfo.getSkuSource());
            esDataBo.setMfgsku(skuInfo.getMfgsku());
            esDataBo.setUpc(skuInfo.getUpcCode());
            esDataBo.setType_id(skuInfo.getCommodityTypeId());
            esDataBo.setType_name(skuInfo.getCommodityTypeName());
            // The on-shelf time is a string that DateUtils.strToDateLong parses into epoch
            // milliseconds. It is left unset when the source value is null.
            if (skuInfo.getOnShelveTime() != null) {
                esDataBo.setOn_shelve_time(
                        DateUtils.strToDateLong(skuInfo.getOnShelveTime()).getTime());
            }
            esDataBo.setAgreement_id(skuInfo.getAgreementId());
            // A missing price becomes 0.0 instead of null, so every price field in the index is
            // numeric. The cast only widens the stored value and does no unit conversion.
            esDataBo.setSale_price((double) (null == skuInfo.getSalePrice() ? 0L : skuInfo.getSalePrice()));
            esDataBo.setAgreement_price((double) (null == skuInfo.getAgreementPrice() ? 0L : skuInfo.getAgreementPrice()));
            esDataBo.setMarket_price((double) (null == skuInfo.getMarketPrice() ? 0L : skuInfo.getMarketPrice()));
            esDataBo.setMember_price1((double) (null == skuInfo.getMemberPrice1() ? 0L : skuInfo.getMemberPrice1()));
            esDataBo.setMember_price2((double) (null == skuInfo.getMemberPrice2() ? 0L : skuInfo.getMemberPrice2()));
            esDataBo.setMember_price3((double) (null == skuInfo.getMemberPrice3() ? 0L : skuInfo.getMemberPrice3()));
            esDataBo.setMember_price4((double) (null == skuInfo.getMemberPrice4() ? 0L : skuInfo.getMemberPrice4()));
            esDataBo.setMember_price5((double) (null == skuInfo.getMemberPrice5() ? 0L : skuInfo.getMemberPrice5()));
            esDataBo.setSupplier_id(skuInfo.getSupplierId());
            esDataBo.setSupplier_shop_id(skuInfo.getSupplierShopId());
            esDataBo.setShop_name(skuInfo.getShopName());
            esDataBo.setSupplier_name(skuInfo.getSupplierName());

            // The discount is sale price divided by market price, rounded to two decimals through
            // String.format and parsed back. Example: sale 850 and market 1000 give "0.85", stored
            // as 0.85. A missing price or a market price of 0 leaves it at 0.
            String discount = "0";
            if ((null != skuInfo.getSalePrice()) && (null != skuInfo.getMarketPrice()) && 0 != skuInfo.getMarketPrice()) {
                discount = String.format("%.2f", (double) skuInfo.getSalePrice() / (double) skuInfo.getMarketPrice());
            }
            esDataBo.setDiscounts(Double.valueOf(discount));

            // Comment count is always null here. Sold number and e-commerce sale stay null unless
            // a sale row below provides them.
            esDataBo.setComment_number(null);
            esDataBo.setSold_number(null);
            esDataBo.setEcommerce_sale(null);
            if (!CollectionUtils.isEmpty(saleNumMap)) {
                UccSaleNumPo uccSaleNumPo = saleNumMap.get(skuInfo.getSkuId());
                if (uccSaleNumPo != null) {
                    // Each count is converted with longValue only when present, so a sale row with
                    // one count missing leaves that field null.
                    if (uccSaleNumPo.getSoldNumber() != null) {
                        esDataBo.setSold_number(uccSaleNumPo.getSoldNumber().longValue());
                    }
                    if (uccSaleNumPo.getEcommerceSale() != null) {
                        esDataBo.setEcommerce_sale(uccSaleNumPo.getEcommerceSale().longValue());
                    }
                }
            }

            // The SKU picture is set first. assembleCommodityAndCategory later falls back to the
            // commodity picture only when this stays empty.
            if (!CollectionUtils.isEmpty(skuPicMap)) {
                UccSkuPicPo uccSkuPicPo = skuPicMap.get(skuInfo.getSkuId());
                if (uccSkuPicPo != null) {
                    esDataBo.setPicture_url(uccSkuPicPo.getSkuPicUrl());
                }
            }

            //渠道ID
            esDataBo.setChannel_id(null);
            esDataBo.setBrand_id_name(null);
            esDataBo.setDescription(null);
            esDataBo.setSupplier_id_name(null);
            // Properties are reset to null here and set per SKU in assembleCommodityAndCategory.
            esDataBo.setProperties(null);
            //MG四级类目
            esDataBo.setL4mg_category_id(skuInfo.getMgCatalogId());
            esDataBo.setL4mg_category_name(skuInfo.getMgCatalogName());

            esDataBo.setMaterial_id(skuInfo.getMaterialId());
            esDataBo.setMaterial_name(skuInfo.getMaterialName());
            esDataBo.setMaterial_code(skuInfo.getMaterialCode());
            esDataBo.setModel(skuInfo.getModel());
            esDataBo.setSpec(skuInfo.getSpec());
            esDataBo.setMeasure_name(skuInfo.getMeasure());
            esDataBo.setOrigin_brand_id(skuInfo.getOriginBrandId());
            esDataBo.setOrigin_brand_name(skuInfo.getOriginBrandName());
            // Insert time is the moment this document is built, in epoch milliseconds, not a
            // database timestamp.
            esDataBo.setInsert_time(System.currentTimeMillis());
            esDataBo.setSku_code(skuInfo.getSkuCode());
            esDataBo.setSku_approval_status(skuInfo.getApprovalStatus());
            esDataBo.setSupplier_org_id(skuInfo.getSupplierOrgId());
            esDataBo.setSupplier_org_name(skuInfo.getSupplierOrgName());
            esDataBo.setCreate_oper_id(skuInfo.getCreateOperId());
            esDataBo.setCreate_oper_name(skuInfo.getCreateOperName());
            esDataBo.setUpdate_oper_id(skuInfo.getUpdateOperId());
            esDataBo.setUpdate_oper_name(skuInfo.getUpdateOperName());
            // Create time is parsed the same way as the on-shelf time and left unset when absent.
            if (skuInfo.getCreateTime() != null) {
                esDataBo.setCreate_time(
                        DateUtils.strToDateLong(skuInfo.getCreateTime()).getTime());
            }
            seEsDataBos.add(esDataBo);
        }

        return seEsDataBos;
    }

    /**
     * @Description 组装商品、品类相关字段
     */
    protected void assembleCommodityAndCategory(SyncAbleReqBo reqBo, List<Long> commodityIds, List<SeEsDataBo> esDataBos,
                                                List<SeSyncEsCommodityDataBo> commodityDataBos) {
        // Needs unique commodity IDs, or toMap throws. The output of qryCommodityInfos meets this
        // because that method folds rows by commodity ID.
        Map<Long, SeSyncEsCommodityDataBo> commodityDataMap = commodityDataBos.stream()
                .collect(Collectors.toMap(SeSyncEsCommodityDataBo::getCommodityId, seSyncEsCommodityDataBo -> seSyncEsCommodityDataBo));
        // 前台导购类目ID
        List<Long> guiCatalog = new ArrayList<>();
        for (SeSyncEsCommodityDataBo commodityDataBo : commodityDataBos) {
            if (CollectionUtils.isEmpty(commodityDataBo.getGuideCataLogIds())) {
                continue;
            }
            guiCatalog.addAll(commodityDataBo.getGuideCataLogIds());
        }
        if (!CollectionUtils.isEmpty(guiCatalog)) {
            // A LinkedHashSet removes repeated catalog IDs and keeps first-seen order, so [100,
            // 200, 100] becomes [100, 200].
            guiCatalog = new ArrayList<>(new LinkedHashSet<>(guiCatalog));
        }
        List<UccCatalogLevelPo> catalogInfoPos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(guiCatalog)) {
            // Catalog levels are queried only when at least one guide catalog exists; otherwise
            // the category loop below is skipped.
            catalogInfoPos = uccCatalogDealMapper.quryCatalogLevel(reqBo.getSceneId(), null, guiCatalog);
        }

        List<SeSyncEsCommodityPropDataBo> commodityProps = new ArrayList<>();
        List<CommoditySpecForEsPo> commodityPropPos = uccSpuSpecMapper.qrySpuSpecList(commodityIds, reqBo.getSupplierId());
        if (!CollectionUtils.isEmpty(commodityPropPos)) {
            commodityProps = JSON.parseArray(JSON.toJSONString(commodityPropPos), SeSyncEsCommodityPropDataBo.class);
        }
        // One spec entry per commodity; a second spec row for the same commodity makes toMap throw
        // IllegalStateException.
        Map<Long, SeSyncEsCommodityPropDataBo> commodityPropMap = commodityProps.stream().collect(Collectors.toMap(SeSyncEsCommodityPropDataBo::getCommodityId, commodityProp -> commodityProp));

        for (SeEsDataBo esDataBo : esDataBos) {
            // Precondition: each document's commodity ID must be in commodityDataBos. A missing
            // one makes the getter calls below throw NullPointerException.
            SeSyncEsCommodityDataBo commodityDataBo = commodityDataMap.get(esDataBo.getCommodity_id());
            // 场景ID
            esDataBo.setScene_id(reqBo.getSceneId());
            // 商品名称
            esDataBo.setCommodity_name(commodityDataBo.getCommodityName());
            // 商品图片路径
            esDataBo.setCommd_pic_url(commodityDataBo.getCommodityPicUrl());
            // 商品关联的三级导购类目ID列表
            if (!CollectionUtils.isEmpty(commodityDataBo.getGuideCataLogIds())) {
                // Catalog IDs are stored as strings, so the matching below parses them back with
                // Long.valueOf.
                esDataBo.setL3_category_id(commodityDataBo.getGuideCataLogIds().stream().map(String::valueOf).collect(Collectors.toList()));
            }
            // 供应商ID
            esDataBo.setVendor_id(commodityDataBo.getVendorId());
            // 供应商名称
            esDataBo.setVendor_name(commodityDataBo.getVendorName());
            // 商品主图
            if (StringUtils.isEmpty(esDataBo.getPicture_url())) {
                // Falls back to the commodity picture only when buildEsData found no SKU picture.
                esDataBo.setPicture_url(commodityDataBo.getCommodityPicUrl());
            }
            //来源序号
            esDataBo.setView_order(commodityDataBo.getViewOrder());
            //源系统名称
            esDataBo.setOther_source_name(commodityDataBo.getOtherSourceName());
            //来源系统id
            esDataBo.setOther_source_id(commodityDataBo.getOtherSourceId());
            //来源系统代码
            esDataBo.setOther_source_code(commodityDataBo.getOtherSourceCode());
            //税率
            esDataBo.setTaxRate(commodityDataBo.getTaxRate());
            //税收代码
            esDataBo.setTaxCode(commodityDataBo.getTaxCatCode());
            // 审批状态
            esDataBo.setSpu_approval_status(commodityDataBo.getApprovalStatus());
            // 商品编码
            esDataBo.setCommodity_code(commodityDataBo.getCommodityCode());

            // 展示属性
            esDataBo.setShow_prop_json(null);

            // 获取商品一级品类、二级品类、三级品类/渠道ID
            if (!CollectionUtils.isEmpty(catalogInfoPos) && !CollectionUtils.isEmpty(esDataBo.getL3_category_id())) {
                for (UccCatalogLevelPo uccCatalogLevelPo : catalogInfoPos) {
                    for (String l3_category_id : esDataBo.getL3_category_id()) {
                        if (uccCatalogLevelPo.getL3GuideCatalogId().equals(Long.valueOf(l3_category_id))) {
                            // 一级导购类目ID
                            if (uccCatalogLevelPo.getL1GuideCatalogId() != null) {
                                // Lists are created with Lists.newArrayList so that later matches
                                // can append to them.
                                if (CollectionUtils.isEmpty(esDataBo.getL1_category_id())) {
                                    esDataBo.setL1_category_id(Lists.newArrayList(uccCatalogLevelPo.getL1GuideCatalogId().toString()));
                                } else {
                                    if (!esDataBo.getL1_category_id().contains(String.valueOf(uccCatalogLevelPo.getL1GuideCatalogId()))) {
                                        esDataBo.getL1_category_id().add(String.valueOf(uccCatalogLevelPo.getL1GuideCatalogId()));
                                    }
                                }
                            }
                            // 二级导购类目ID
                            if (uccCatalogLevelPo.getL2GuideCatalogId() != null) {
                                if (CollectionUtils.isEmpty(esDataBo.getL2_category_id())) {
                                    esDataBo.setL2_category_id(Lists.newArrayList(uccCatalogLevelPo.getL2GuideCatalogId().toString()));
                                } else {
                                    if (!esDataBo.getL2_category_id().contains(String.valueOf(uccCatalogLevelPo.getL2GuideCatalogId()))) {
                                        esDataBo.getL2_category_id().add(uccCatalogLevelPo.getL2GuideCatalogId().toString());
                                    }
                                }
                            }
                            // 一级导购类目名称
                            if (!StringUtils.isEmpty(uccCatalogLevelPo.getL1CatalogName())) {
                                if (CollectionUtils.isEmpty(esDataBo.getL1_category_name())) {
                                    esDataBo.setL1_category_name(Lists.newArrayList(uccCatalogLevelPo.getL1CatalogName()));
                                } else {
                                    if (!esDataBo.getL1_category_name().contains(uccCatalogLevelPo.getL1CatalogName())) {
                                        esDataBo.getL1_category_name().add(uccCatalogLevelPo.getL1CatalogName());
                                    }
                                }
                            }
                            // 二级导购类目名称
                            if (!StringUtils.isEmpty(uccCatalogLevelPo.getL2CatalogName())) {
                                if (CollectionUtils.isEmpty(esDataBo.getL2_category_name())) {
                                    esDataBo.setL2_category_name(Lists.newArrayList(uccCatalogLevelPo.getL2CatalogName()));
                                } else {
                                    if (!esDataBo.getL2_category_name().contains(uccCatalogLevelPo.getL2CatalogName())) {
                                        esDataBo.getL2_category_name().add(uccCatalogLevelPo.getL2CatalogName());
                                    }
                                }
                            }
                            // 三级导购类目名称
                            if (!StringUtils.isEmpty(uccCatalogLevelPo.getL3CatalogName())) {
                                if (CollectionUtils.isEmpty(esDataBo.getL3_category_name())) {
                                    esDataBo.setL3_category_name(Lists.newArrayList(uccCatalogLevelPo.getL3CatalogName()));
                                } else {
                                    if (!esDataBo.getL3_category_name().contains(uccCatalogLevelPo.getL3CatalogName())) {
                                        esDataBo.getL3_category_name().add(uccCatalogLevelPo.getL3CatalogName());
                                    }
                                }
                            }
                            //渠道ID，渠道名称
                            if (uccCatalogLevelPo.getChannelId() != null) {
                                // Channel IDs and names start together, but after that each list
                                // is de-duplicated on its own. Two channels sharing a name
                                // therefore give two IDs and one name.
                                if (CollectionUtils.isEmpty(esDataBo.getChannel_id())) {
                                    esDataBo.setChannel_id(Lists.newArrayList(uccCatalogLevelPo.getChannelId()));
                                    esDataBo.setChannel_Name(Lists.newArrayList(uccCatalogLevelPo.getChannelName()));
                                } else {
                                    if (!esDataBo.getChannel_id().contains(uccCatalogLevelPo.getChannelId())) {
                                        esDataBo.getChannel_id().add(uccCatalogLevelPo.getChannelId());
                                    }
                                    if (!esDataBo.getChannel_Name().contains(uccCatalogLevelPo.getChannelName())) {
                                        esDataBo.getChannel_Name().add(uccCatalogLevelPo.getChannelName());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 规格属性
            if (commodityPropMap.size() > 0) {
                SeSyncEsCommodityPropDataBo commodityPropData = commodityPropMap.get(esDataBo.getCommodity_id());
                if (commodityPropData != null) {
                    esDataBo.setShow_prop_json(commodityPropData.getPropJson());
                }
            }
            // 单品规格属性
            String properties = uccSpuSpecMapper.getSpuSpecProperties(esDataBo.getSku_id());
            esDataBo.setProperties(properties);
            // 不可售供应商
            esDataBo.setUnuse_suppliershop_list(null);
        }
    }

    /**
     * @Description 组装商品池
     */
    protected void assembleSkuPool(SyncAbleReqBo reqBo, List<Long> commodityIds,
                                   List<SeEsDataBo> esDataBos) {
        // Does nothing when either list is empty, leaving the pool IDs unset.
        if (CollectionUtils.isEmpty(commodityIds) || CollectionUtils.isEmpty(esDataBos)) {
            return;
        }
        // A non-empty commodity list with no SKUs throws BusinessException 5001.
        List<UccSkuPo> uccSkuPos = uccSkuMapper.batchQrySkuForPool(reqBo.getSupplierId(), commodityIds);
        if (CollectionUtils.isEmpty(uccSkuPos)) {
            throw new BusinessException("5001", "数据同步失败：未查询到商品下关联的单品数据");
        }
        List<Long> skuIds = new ArrayList<>();
        List<Long> agrIds = new ArrayList<>();
        List<Long> vendorIds = new ArrayList<>();
        List<Long> typeIds = new ArrayList<>();
        // Collects distinct SKU, agreement, vendor and type IDs in first-seen order. List.contains
        // makes this quadratic in the number of rows, and a null ID is kept once.
        uccSkuPos.forEach(each -> {
            if (!skuIds.contains(each.getSkuId())) {
                skuIds.add(each.getSkuId());
            }
            if (!agrIds.contains(each.getAgreementId())) {
                agrIds.add(each.getAgreementId());
            }
            // 供应商
            if (!vendorIds.contains(each.getVendorId())) {
                vendorIds.add(each.getVendorId());
            }
            // 品类
            if (!typeIds.contains(each.getCommodityTypeId())) {
                typeIds.add(each.getCommodityTypeId());
            }
        });

        // 根据SKU查询池数据
        List<UccRelPoolCommodityPo> relPoolsBySku = uccRelPoolCommodityMapper.queryPools(skuIds, SeEsConstant.REL_BY_SKU);
        // 根据商品类型查询池数据
        List<UccRelPoolCommodityPo> relPoolsByType = uccRelPoolCommodityMapper.queryPools(typeIds, SeEsConstant.REL_BY_COMMODITY_TYPE);
        // 根据供应商查询池数据
        List<UccRelPoolCommodityPo> relPoolsByVendor = uccRelPoolCommodityMapper.queryPools(vendorIds, SeEsConstant.REL_BY_VENDOR);
        // 根据协议查询池数据
        List<UccRelPoolCommodityPo> relPoolsByAgr = uccRelPoolCommodityMapper.queryPools(agrIds, SeEsConstant.REL_BY_AGR);

        // If a SKU ID appears twice, the first row is kept.
        Map<Long, UccSkuPo> skuPoMap = uccSkuPos.stream().collect(Collectors.toMap(UccSkuPo::getSkuId, skuPo -> skuPo, (a, b) -> a));
        for (SeEsDataBo dataBo : esDataBos) {
            UccSkuPo skuPo = skuPoMap.get(dataBo.getSku_id());
            // Pool IDs are added in a fixed order: SKU, commodity type, vendor, agreement. Vendor
            // and agreement come from the SKU row loaded here. When the document's SKU is missing
            // from it, null is passed, and null matches no relation with a non-null source.
            setPoolId(relPoolsBySku, dataBo, dataBo.getSku_id());
            setPoolId(relPoolsByType, dataBo, dataBo.getType_id());
            setPoolId(relPoolsByVendor, dataBo, null == skuPo ? null : skuPo.getVendorId());
            setPoolId(relPoolsByAgr, dataBo, null == skuPo ? null : skuPo.getAgreementId());
        }

    }

    /**
     * Appends the pool ID of every relation whose source equals the given source ID. The list
     * is not de-duplicated, so a pool can appear more than once.
     */
    private void setPoolId(List<UccRelPoolCommodityPo> relPools, SeEsDataBo dataBo, Object sourceId) {
        if (CollectionUtils.isEmpty(relPools)) {
            return;
        }
        for (UccRelPoolCommodityPo relPoolByType : relPools) {
            if (relPoolByType.getSource().equals(sourceId)) {
                // The list is created on the first match so that later calls for the other
                // relation kinds append to the same list.
                if (CollectionUtils.isEmpty(dataBo.getSkuPoolIds())) {
                    dataBo.setSkuPoolIds(Lists.newArrayList(relPoolByType.getPoolId()));
                } else {
                    dataBo.getSkuPoolIds().add(relPoolByType.getPoolId());
                }
            }
        }
    }

    /**
     * @Description 处理渠道
     */
    protected void assembleChannel(List<SeEsDataBo> esDataBos) {
        // Expects assembleSkuPool and assembleCommodityAndCategory to have run already; it only
        // reads channel_id and skuPoolIds.
        if (CollectionUtils.isEmpty(esDataBos)) {
            return;
        }
        // 根据商品池ID查询渠道对应关系
        for (SeEsDataBo esDataBo : esDataBos) {
            // 当前商品无渠道
            if (CollectionUtils.isEmpty(esDataBo.getChannel_id())) {
                // A document with neither channels nor pools is left without channels.
                if (CollectionUtils.isEmpty(esDataBo.getSkuPoolIds())) {
                    continue;
                } else {
                    // 获取商品下所有池渠道
                    List<UccRelChannelPoolPo> relChannelPoolPos = uccRelChannelPoolMapper.getRelListByPools(esDataBo.getSkuPoolIds());
                    if (CollectionUtils.isEmpty(relChannelPoolPos)) {
                        continue;
                    }
                    // This branch takes every channel of the document's pools as is, without
                    // removing repeats, and keeps names in step with IDs.
                    List<Long> channelIds = relChannelPoolPos.stream().map(UccRelChannelPoolPo::getChannelId).collect(Collectors.toList());
                    List<String> channelNames = relChannelPoolPos.stream().map(UccRelChannelPoolPo::getChannelName).collect(Collectors.toList());
                    //赋值给dataBo
                    esDataBo.setChannel_id(channelIds);
                    esDataBo.setChannel_Name(channelNames);
                }
            } else {
                // 当前商品已有渠道
                // 遍历当前渠道
                List<Long> channelIds = new ArrayList<>(esDataBo.getChannel_id());
                List<String> channelNames = new ArrayList<>(esDataBo.getChannel_Name());
                for (Long channelId : esDataBo.getChannel_id()) {
                    UccChannelDealPo uccChannelDealPO = new UccChannelDealPo();
                    uccChannelDealPO.setChannelId(channelId);
                    uccChannelDealPO.setRelatedType(1);
                    // Related type 1 is the lookup filter. A channel with no such deal row is kept
                    // unchecked.
                    List<UccChannelDealPo> channelDealPos = uccChannelDealMapper.selectByChannelCode(uccChannelDealPO);
                    if (CollectionUtils.isEmpty(channelDealPos)) {
                        // 继续处理下一个渠道
                        continue;
                    } else {
                        // A channel that has a deal row is kept only if the document has at least
                        // one pool shared with that channel's pools.
                        if (CollectionUtils.isEmpty(esDataBo.getSkuPoolIds())) {
                            // 池为空,下一个循环
                            channelIds.remove(channelId);
                            // Removes the name from the deal row, and only its first occurrence.
                            // If it differs from the stored name, the name list stays unchanged.
                            channelNames.remove(channelDealPos.get(0).getChannelName());
                            continue;
                        } else {
                            // 获取商品池渠道清单
                            List<UccRelChannelPoolPo> relChannelPoolPos =
                                    uccRelChannelPoolMapper.getRelListByChannelIds(Lists.newArrayList(channelDealPos.get(0).getChannelId()));
                            if (CollectionUtils.isEmpty(relChannelPoolPos)) {
                                // 渠道池管理没有配置该渠道，下一个循环
                                channelIds.remove(channelId);
                                channelNames.remove(channelDealPos.get(0).getChannelName());
                                continue;
                            } else {
                                // 商品当前的池是否包含渠道池中存在的ID
                                boolean contain = false;
                                for (UccRelChannelPoolPo relChannelPoolPo : relChannelPoolPos) {
                                    if (esDataBo.getSkuPoolIds().contains(relChannelPoolPo.getPoolId())) {
                                        contain = true;
                                        break;
                                    }
                                }
                                if (!contain) {
                                    // 下一个循环
                                    channelIds.remove(channelId);
                                    channelNames.remove(channelDealPos.get(0).getChannelName());
                                }
                            }
                        }
                    }
                } // 渠道处理完成

                // 获取商品池渠道
                if (!CollectionUtils.isEmpty(esDataBo.getSkuPoolIds())) {
                    // 获取商品下所有池渠道
                    List<UccRelChannelPoolPo> relChannelPoolPos = uccRelChannelPoolMapper.getRelListByPools(esDataBo.getSkuPoolIds());
                    if (!CollectionUtils.isEmpty(relChannelPoolPos)) {
                        List<Long> channelIdList = relChannelPoolPos.stream().map(UccRelChannelPoolPo::getChannelId).collect(Collectors.toList());
                        // When the same channel ID comes back twice for the document's pools,
                        // the first channel name is kept.
                        Map<Long, String> channelMap = relChannelPoolPos.stream()
                                        .collect(Collectors.toMap(UccRelChannelPoolPo::getChannelId, UccRelChannelPoolPo::getChannelName, (a, b) -> a));
                        for (Long channelId : channelIdList) {
                            // Checks against the original channel_id, not against channelIds. A
                            // channel that two of the document's pools map to is therefore added
                            // twice.
                            if (!esDataBo.getChannel_id().contains(channelId)) {
                                channelIds.add(channelId);
                                channelNames.add(channelMap.get(channelId));
                            }
                        }
                    }
                }
                // 赋值
                esDataBo.setChannel_id(channelIds);
                esDataBo.setChannel_Name(channelNames);
            }
        }
    }

    /**
     * @Description 处理标签
     */
    protected void assembleLabel(List<SeEsDataBo> esDataBos) {
        // Reads the pool IDs set by assembleSkuPool; documents with no pools keep their current
        // label fields.
        if (CollectionUtils.isEmpty(esDataBos)) {
            return;
        }
        // Pool IDs from every document are gathered, repeats included, for one relation query.
        List<Long> skuPools = new ArrayList<>();
        esDataBos.stream().filter(a -> !CollectionUtils.isEmpty(a.getSkuPoolIds())).forEach(item ->
                skuPools.addAll(item.getSkuPoolIds()));
        if (CollectionUtils.isEmpty(skuPools)) {
            return;
        }
        // 获取池子下所有标签
        List<UccRelCommodityLabelPoolPo> relLabelPoolPos = uccRelCommodityLabelPoolMapper.queryAllInfoByPoolList(skuPools);
        if (CollectionUtils.isEmpty(relLabelPoolPos)) {
            return;
        }
        // labelIdSet only feeds the error log when no label rows come back.
        Set<Long> labelIdSet = new HashSet<>();
        relLabelPoolPos.stream().forEach(item -> {
            labelIdSet.add(item.getLabelId());
        });
        // The second argument is the gathered pool ID list. Only labels returned here are counted,
        // so a relation to a label missing from the result is skipped below.
        List<UccCommodityLabelPo> labelPos = uccCommodityLabelMapper.selectLabel(null, new ArrayList<>(skuPools));
        if (CollectionUtils.isEmpty(labelPos)) {
            log.error("数据同步 ，标签不存在" + labelIdSet);
            return;
        }
        // 构建map
        Map<Long, UccCommodityLabelPo> labelMap = labelPos.stream().collect(Collectors.toMap(UccCommodityLabelPo::getLabelId, labelPo -> labelPo, (a, b) -> a));
        // Groups label relations by pool, so each pool is handled once in the loop below.
        Map<Long, List<UccRelCommodityLabelPoolPo>> groupByPoolLabelMap = relLabelPoolPos.stream().collect(Collectors.groupingBy(UccRelCommodityLabelPoolPo::getPoolId));
        // 将数据组装到每个商品
        Map<Long, SeSyncEsPoolsLabelDataBo> poolsLabelDetailMap = new HashMap<>();
        // 组装标签
        Iterator<Map.Entry<Long, List<UccRelCommodityLabelPoolPo>>> iterator = groupByPoolLabelMap.entrySet().iterator();
        // These four sets are reused for every pool and every document. It works only because each
        // result is copied into new ArrayLists before the next clear.
        Set<Long> labelIds = new HashSet<>();
        Set<Long> showLabelIds = new HashSet<>();
        Set<String> labelNames = new HashSet<>();
        Set<String> showLabelNames = new HashSet<>();
        while (iterator.hasNext()) {
            Map.Entry<Long, List<UccRelCommodityLabelPoolPo>> entry = iterator.next();
            labelIds.clear();
            labelNames.clear();
            showLabelIds.clear();
            showLabelNames.clear();

            SeSyncEsPoolsLabelDataBo poolsLabelDetail = new SeSyncEsPoolsLabelDataBo();
            poolsLabelDetail.setPoolId(entry.getKey());
            for (UccRelCommodityLabelPoolPo relLabelPoolPo : entry.getValue()) {
                // 存在才往下设置
                if (labelMap.containsKey(relLabelPoolPo.getLabelId())) {
                    // 标签ID
                    labelIds.add(relLabelPoolPo.getLabelId());
                    // 标签名称
                    labelNames.add(labelMap.get(relLabelPoolPo.getLabelId()).getLabelName());
                    // 前台是否展示 1：是
                    if (relLabelPoolPo.getIsShow() == 1) {
                        showLabelIds.add(relLabelPoolPo.getLabelId());
                        showLabelNames.add(labelMap.get(relLabelPoolPo.getLabelId()).getLabelName());
                    }
                }
            }
            poolsLabelDetail.setLabelIds(new ArrayList<>(labelIds));
            poolsLabelDetail.setLabelNames(new ArrayList<>(labelNames));
            poolsLabelDetail.setShowLabelIds(new ArrayList<>(showLabelIds));
            poolsLabelDetail.setShowLabelNames(new ArrayList<>(showLabelNames));
            poolsLabelDetailMap.put(entry.getKey(), poolsLabelDetail);
        } // 标签组装完成

        // Each document gets the union of its pools' labels with repeats removed, in HashSet
        // order. Example: pools [3, 4], where pool 3 has {A} and pool 4 has {A, B}, give labelIds
        // {A, B}.
        for (SeEsDataBo esDataBo : esDataBos) {
            if (CollectionUtils.isEmpty(esDataBo.getSkuPoolIds())) {
                continue;
            }
            labelIds.clear();
            labelNames.clear();
            showLabelIds.clear();
            showLabelNames.clear();
            for (Long pool : esDataBo.getSkuPoolIds()) {
                // 存在即可赋值
                if (poolsLabelDetailMap.containsKey(pool)) {
                    labelIds.addAll(poolsLabelDetailMap.get(pool).getLabelIds());
                    labelNames.addAll(poolsLabelDetailMap.get(pool).getLabelNames());
                    showLabelIds.addAll(poolsLabelDetailMap.get(pool).getShowLabelIds());
                    showLabelNames.addAll(poolsLabelDetailMap.get(pool).getShowLabelNames());
                } else {
                    // A pool with no label relation is logged and skipped, and the document still
                    // gets the labels of its other pools.
                    log.error("未匹配到商品池详情数据：" + pool);
                }
            }
            esDataBo.setLabelIds(new ArrayList<>(labelIds));
            esDataBo.setLabelNames(new ArrayList<>(labelNames));
            esDataBo.setShowLabelIds(new ArrayList<>(showLabelIds));
            esDataBo.setShowLabelNames(new ArrayList<>(showLabelNames));
        }
    }

    /**
     * @Description 单品审批状态
     */
    protected void assembleApproval(List<SeEsDataBo> esDataBos) {
        // Builds one lookup key per document from its SKU ID and supplier shop ID, then copies the
        // keys into the mapper's input type through JSON.
        List<SeSyncEsSkuSupplierDataBo> skuSupplierDatas = new ArrayList<>();
        esDataBos.forEach(esDataBo -> {
            SeSyncEsSkuSupplierDataBo skuState = new SeSyncEsSkuSupplierDataBo();
            skuState.setSkuId(esDataBo.getSku_id());
            skuState.setSupplierShopId(esDataBo.getSupplier_shop_id());
            skuSupplierDatas.add(skuState);
        });
        List<UccQrySkuStateInfoPo> qrySkuStatePos = JSON.parseArray(JSON.toJSONString(skuSupplierDatas),
                UccQrySkuStateInfoPo.class);
        List<UccSkuPo> skuPoList = uccSkuMapper.qerySkuStatusList(qrySkuStatePos);

        Map<Long,List<String>> operateIdMap = new HashMap<>(16);
        //对于状态为1的SKU，拼接该SKU所在商品所关联的审批人ID
        skuPoList.forEach(skuPo -> {
            // Runs one operator query for each SKU with status 1. A commodity with several such
            // SKUs is queried again each time, and the last non-empty result is kept.
            if (skuPo.getSkuStatus().equals(1)) {
                List<String> operateIds = uccCommodityMapper.qryUocOperIds(skuPo.getCommodityId());
                if (!CollectionUtils.isEmpty(operateIds)) {
                    operateIdMap.put(skuPo.getCommodityId(),operateIds);
                }
            }
        });

        // Operator IDs are keyed by commodity, so every document of that commodity gets them, even
        // one whose own SKU status is not 1.
        esDataBos.forEach(esDataBo -> {
            if (operateIdMap.containsKey(esDataBo.getCommodity_id())) {
                esDataBo.setOperIds(operateIdMap.get(esDataBo.getCommodity_id()));
            }
        });
    }

    /**
     * @Description 同步到Es
     */
    protected void syncToEs(List<SeEsDataBo> esDataBos, String indexName) {
        //根据es对象列表，构建es数据为Map<String, JSONObject>列表格式
        if (CollectionUtils.isEmpty(esDataBos)) {
            log.error("=====同步数据对象列表不能为空");
            return;
        }
        // Each document goes into its own single-entry map from document ID to JSON body, the
        // input format of addDocumentBatch.
        List<Map<String, JSONObject>> esDataSource = new ArrayList<>();
        for (SeEsDataBo esDataBo : esDataBos) {
            Map<String, JSONObject> sourceMap = new HashMap<>(16);
            // The body is the fastjson serialization of the whole document, so its property names
            // become the index field names.
            JSONObject esDataJson = JSON.parseObject(JSON.toJSONString(esDataBo));
            String skuId = String.valueOf(esDataBo.getSku_id());
            // The ID is the scene ID and SKU ID joined as strings, for example scene 2 and SKU 345
            // give "2345", or just "345" with no scene, so the same scene and SKU always give the
            // same ID.
            String documentId = (null == esDataBo.getScene_id() ? skuId : esDataBo.getScene_id() + skuId);
            sourceMap.put(documentId, esDataJson);
            esDataSource.add(sourceMap);
        }
        //es数据批量更新
        elasticsearchUtil.addDocumentBatch(indexName, esDataSource);
    }

    /**
     * @Description 同步属性到属性索引
     */
    protected void syncAttrToEs(List<Long> commodityIds) {
        // Does nothing for an empty or null commodity list, and also when no attribute rows come
        // back.
        if (CollectionUtils.isEmpty(commodityIds)) {
            return;
        }
        //查询属性列表
        List<EsStorageSpuAttrInfoPo> spuAttrPos = uccSpuSpecMapper.qryEsAttrList(commodityIds);
        if (CollectionUtils.isEmpty(spuAttrPos)) {
            return;
        }
        // Attribute rows are copied into data objects through JSON, the same way as elsewhere in
        // this class.
        List<SeSyncSkuAttrDataBo> skuAttrDataBos =
                JSON.parseArray(JSON.toJSONString(spuAttrPos), SeSyncSkuAttrDataBo.class);
        List<Map<String, JSONObject>> sourceList = new ArrayList<>();
        for (SeSyncSkuAttrDataBo skuAttrData : skuAttrDataBos) {
            Map<String, JSONObject> sourceMap = new HashMap<>(16);
            JSONObject source = JSON.parseObject(JSON.toJSONString(skuAttrData));
            // spec_id is taken out of the body and used as the document ID instead of being stored
            // as a field.
            Object specIdValue = source.remove("spec_id");
            String specId = null == specIdValue ? null : String.valueOf(specIdValue);
            // A missing or empty spec ID gets a random UUID, so such rows create a new document on
            // every run instead of replacing an earlier one.
            specId = StringUtils.isEmpty(specId) ? String.valueOf(UUID.randomUUID()) : specId;
            sourceMap.put(specId, source);
            sourceList.add(sourceMap);
        }
        //es数据批量更新
        elasticsearchUtil.addDocumentBatch(esConfig.getPropIndexName(), sourceList);
    }
}
