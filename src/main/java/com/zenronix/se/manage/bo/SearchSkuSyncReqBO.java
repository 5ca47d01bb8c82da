/*
 * Request data for product sync: the SKU ids plus an operation type, with accessors generated by
 * Lombok.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Description：商品同步入参BO
 */
@Data
public class SearchSkuSyncReqBO extends ReqInfo implements Serializable {

    private List<Long> skuIds;

    private Integer operationType;

}
