/*
 * Serializable request naming the SKU ids to sync, with a sync type code and a channel; Lombok
 * supplies accessors.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SeAppSkuSyncReqBO implements Serializable {
    private static final long serialVersionUID = 1L;
    //要同步的商品id
    private List<Long> skuIds;
    //同步类型
    private Integer dealType;
    //渠道
    private Long seChannelType;
}
