/*
 * Serializable link between a label ID and a pool ID, with an Integer isShow flag.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccRelCommodityLabelPoolPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer isShow;

    private Long labelId;

    private Long poolId;
}
