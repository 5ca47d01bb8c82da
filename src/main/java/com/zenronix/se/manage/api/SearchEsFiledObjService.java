package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.manage.bo.EsFiledObjConfigDelReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigReqBO;
import com.zenronix.se.manage.bo.EsFiledObjConfigRspBO;

/**
 * @des ES对象字段配置维护
 */
public interface SearchEsFiledObjService {

    /**
     * ES对象字段配置分页查询
     */
    RspPage<EsFiledObjConfigPo> queryEsFiledObjConfigList(EsFiledObjConfigReqBO reqBO);

    /**
     * ES对象字段配置详情
     */
    EsFiledObjConfigPo queryEsFiledObjConfigById(EsFiledObjConfigReqBO reqBO);

    /**
     * ES对象字段配置添加
     */
    EsFiledObjConfigRspBO addEsFiledObjConfig(EsFiledObjConfigReqBO reqBO);

    /**
     * ES对象字段配置修改
     */
    EsFiledObjConfigRspBO updateEsFiledObjConfig(EsFiledObjConfigReqBO reqBO);

    /**
     * ES对象字段配置删除
     */
    Boolean deleteEsFiledObjConfigById(EsFiledObjConfigReqBO reqBO);

    /**
     * ES对象字段配置批量删除
     */
    Boolean deleteEsFiledObjConfigByIds(EsFiledObjConfigDelReqBO reqBO);

    /**
     * 查询处理方法的枚举
     */
    QueryCacheEnumRspBO queryEnum();
}
