/*
 * Serializable row linking one channel, by ID and name, to one pool ID; a channel with several
 * pools needs several instances.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 渠道与商品池关联（ucc_rel_channel_pool）
 */
@Data
public class UccRelChannelPoolPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long channelId;

    private String channelName;

    private Long poolId;
}
