/*
 * Serializable channel row with Long ID, name and an Integer relatedType code whose values are not
 * defined here.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccChannelDealPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long channelId;

    private String channelName;

    private Integer relatedType;
}
