/*
 * Serializable flattened catalog path: one instance holds the IDs and names of a level-three
 * catalog together with its level-two and level-one ancestors and its channel.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 三级导购类目及其上级类目、渠道（ucc_catalog_deal）
 */
@Data
public class UccCatalogLevelPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long l1GuideCatalogId;

    private String l1CatalogName;

    private Long l2GuideCatalogId;

    private String l2CatalogName;

    private Long l3GuideCatalogId;

    private String l3CatalogName;

    private Long channelId;

    private String channelName;
}
