/*
 * Pairs a commodity id with its properties serialized into one JSON string.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeSyncEsCommodityPropDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long commodityId;

    private String propJson;
}
