/*
 * Exposes one parameterless lookup that returns the search channels as UccChannelListRspBO.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.UccChannelListRspBO;

public interface SearchChannelService {
    /**
     * 搜索渠道查询
     *
     * @return UccChannelListRspBO
     */
    UccChannelListRspBO getChannels();

}
