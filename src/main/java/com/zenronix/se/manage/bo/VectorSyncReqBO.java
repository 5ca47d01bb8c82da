/*
 * Serializable request bean carrying a list of SKU ids, with accessors generated by Lombok @Data.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class VectorSyncReqBO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * skuId列表
     */
    private List<Long> skuIds;
}
