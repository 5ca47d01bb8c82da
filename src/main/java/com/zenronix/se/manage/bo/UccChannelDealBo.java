/*
 * Channel bean with id, code, name and order; since it is filled by property copy, renaming a
 * field silently leaves it empty.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccChannelDealBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 频道（SearchChannelServiceImpl 从 CommChannelInfoPo 按同名属性复制）
     */
    private Long channelId;

    private String channelCode;

    private String channelName;

    private Integer channelOrder;
}
