/*
 * Serializable pairing of a commodity id with its properties, which are held as one JSON string.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommoditySpecForEsPo implements Serializable {

    private static final long serialVersionUID = -174261298458249366L;
    private Long commodityId;

    private String propJson;

}
