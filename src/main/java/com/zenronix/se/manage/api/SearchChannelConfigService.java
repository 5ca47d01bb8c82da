package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import com.zenronix.se.manage.bo.SearchChannelConfigReqBO;
import com.zenronix.se.manage.bo.SearchChannelConfigRspBO;

/**
 * @des 搜索频道配置维护
 */
public interface SearchChannelConfigService {

    /**
     * 频道分页查询
     */
    RspPage<SearchChannelConfigPO> querySearchChannelConfigList(SearchChannelConfigReqBO reqBO);

    /**
     * 频道详情
     */
    SearchChannelConfigPO querySearchChannelConfigById(SearchChannelConfigReqBO reqBO);

    /**
     * 频道添加：复制默认频道的配置、索引、模板、实体缓存和ES对象字段配置
     */
    SearchChannelConfigRspBO addSearchChannelConfig(SearchChannelConfigReqBO reqBO);

    /**
     * 频道修改
     */
    SearchChannelConfigRspBO updateSearchChannelConfig(SearchChannelConfigReqBO reqBO);

    /**
     * 频道删除
     */
    Boolean deleteSearchChannelConfigById(SearchChannelConfigReqBO reqBO);
}
