/*
 * Declares two parameterless queries, each returning a list of DwdSkuChannel records.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.DwdSkuChannel;

import java.util.List;

public interface DwdSkuChannelMapper {
    List<DwdSkuChannel> queryAllChannel();

    List<DwdSkuChannel> queryAllChannels();
}
