/*
 * Lists channels by reading them through CommChannelMapper.selectChannels and mapping each row to
 * a UccChannelDealBo in the response.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.common.util.BeanMapper;
import com.zenronix.se.base.dao.CommChannelMapper;
import com.zenronix.se.base.dao.po.CommChannelInfoPo;
import com.zenronix.se.manage.api.SearchChannelService;
import com.zenronix.se.manage.bo.UccChannelDealBo;
import com.zenronix.se.manage.bo.UccChannelListRspBO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 查询频道
 */
@Service
public class SearchChannelServiceImpl implements SearchChannelService {

    @Autowired
    private CommChannelMapper commChannelMapper;


    @Override
    public UccChannelListRspBO getChannels() {
        UccChannelListRspBO uccListRspBO = new UccChannelListRspBO();
        List<CommChannelInfoPo> results = commChannelMapper.selectChannels();
        // With a null or empty result, the response is returned without its data list being set.
        if (results == null || results.isEmpty()) {
            return uccListRspBO;
        }

        // BeanMapper copies each row's matching fields into a new UccChannelDealBo.
        List<UccChannelDealBo> uccChannelDealBos = BeanMapper.mapList(results, UccChannelDealBo.class);
        uccListRspBO.setData(uccChannelDealBos);
        return uccListRspBO;
    }
}
