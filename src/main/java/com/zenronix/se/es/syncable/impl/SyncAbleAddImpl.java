/*
 * Handles the add sync method. It checks the request, looks up the commodities it refers to, and
 * builds one ES document list from their ids. That list passes through the base-class assembly
 * steps, is written to the index named in the request, and then the commodities' attributes are
 * synced. The response starts as success and becomes code "1" with a message at the first failed
 * check. Exceptions from the base-class steps are not caught here.
 */
package com.zenronix.se.es.syncable.impl;

import com.zenronix.se.es.data.SeEsDataBo;
import com.zenronix.se.es.data.SeSyncEsCommodityDataBo;
import com.zenronix.se.es.enums.SeEsEnums;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;
import com.zenronix.se.es.util.SeEsRspUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 数据同步-新增文章
 */
@Service("syncAbleAddImpl")
public class SyncAbleAddImpl extends AbstractSyncAble{
    private static final Logger log = LoggerFactory.getLogger(SyncAbleAddImpl.class);

    /**
     * Returns the ADD sync method code that identifies this implementation.
     */
    @Override
    public Long getMethod(){
        return SeEsEnums.SyncMethod.ADD.getMethod();
    }

    /**
     * 处理同步动作,同步指定商品数据到ES
     */
    @Override
    public SyncAbleRspBo dealSync(SyncAbleReqBo reqBo){
        // Every early return below overwrites this success response with code "1" and a message.
        SyncAbleRspBo retBo = SeEsRspUtil.getSuccessRspBo(SyncAbleRspBo.class);
        // validateArgs returns null when the request is acceptable. StringUtils.isEmpty treats
        // null and "" alike, so either one means the check passed.
        String validateStr = validateArgs(reqBo);
        if (!StringUtils.isEmpty(validateStr)){
            log.error("入参校验失败：{}",validateStr);
            retBo.setCode("1");
            retBo.setMessage("入参校验失败："+validateStr);
            return retBo;
        }
        List<SeSyncEsCommodityDataBo> commodityDataBos = super.qryCommodityInfos(reqBo);
        // A null or empty result stops the sync before any ES write.
        if (CollectionUtils.isEmpty(commodityDataBos)){
            log.error("数据同步，新增文章失败：根据入参获取到的商品信息为空");
            retBo.setCode("1");
            retBo.setMessage("数据同步，新增文章失败：根据入参获取到的商品信息为空");
            return retBo;
        }
//        第2步，根据商品ID列表组装待同步的单品数据
        List<Long> commodityIds = commodityDataBos.stream().map(SeSyncEsCommodityDataBo::getCommodityId).collect(Collectors.toList());
        // Ids are taken in the same order as commodityDataBos, including any null ids the lookup
        // returned.
        List<SeEsDataBo> esDataBos = super.assembleEsSkuInfo(reqBo,commodityIds);
        // Steps 3 to 7 all receive this same esDataBos list and return nothing. Whatever they
        // contribute goes through the list, which is written to ES only at step 8.
        if (CollectionUtils.isEmpty(esDataBos)){
            log.error("数据同步，新增文章失败：根据商品ID列表获取单品信息失败");
            retBo.setCode("1");
            retBo.setMessage("数据同步，新增文章失败：根据商品ID列表获取单品信息失败");
            return retBo;
        }
//        第3步，调用基类公共方法组装商品及类目信息
        super.assembleCommodityAndCategory(reqBo,commodityIds,esDataBos,commodityDataBos);
//        第4步，调用基类公共方法商品池规则组装上述数据
        super.assembleSkuPool(reqBo,commodityIds,esDataBos);
//        第5步，调用基类公共方法 渠道规则组装上述数据
        super.assembleChannel(esDataBos);
//        第6步，调用基类公共方法 组装商品标签
        super.assembleLabel(esDataBos);
//        第7步，调用基类公共方法 组装商品审批状态
        super.assembleApproval(esDataBos);
//        第8步，调用基类公共方法，同步上述商品信息到ES
        super.syncToEs(esDataBos, reqBo.getIndexName());
//        第9步，调用基类公共方法，同步上述商品的属性信息
        super.syncAttrToEs(commodityIds);
        return retBo;
    }

    /**
     * 校验入参
     */
    private String validateArgs(SyncAbleReqBo reqBo){
        // Only the request object and syncType are checked here. Other fields, such as the index
        // name used at step 8, are passed on as given.
        if (null == reqBo){
            return "入参对象不能为空";
        }
        if (null == reqBo.getSyncType()){
            return "入参对象属性'syncType'不能为空";
        }
        return null;
    }
}
