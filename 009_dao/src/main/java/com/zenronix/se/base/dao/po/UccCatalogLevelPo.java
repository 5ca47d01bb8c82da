package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccCatalogLevelPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long channelId;

    private List<String> channelName;

    private String l1CatalogName;

    private Long l1GuideCatalogId;

    private String l2CatalogName;

    private Long l2GuideCatalogId;

    private String l3CatalogName;

    private Long l3GuideCatalogId;
}
