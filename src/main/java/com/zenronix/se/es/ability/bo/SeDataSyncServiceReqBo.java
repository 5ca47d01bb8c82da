/*
 * Takes the supplier scope and batching for a full data sync. When unset, sheet defaults to 1 and
 * pageSize to 1000, so each supplier is synced as one slice read 1000 rows per page.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 全量数据同步入参
 */
@Data
public class SeDataSyncServiceReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 供应商ID列表，为空时同步全部供应商
     */
    private List<String> supplierId;

    /**
     * 每个供应商的数据分几片并行同步
     */
    private int sheet = 1;

    /**
     * 一页包含的数据数量
     */
    private int pageSize = 1000;
}
