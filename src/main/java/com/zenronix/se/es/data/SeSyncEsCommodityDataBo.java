/*
 * Carries commodity-level data for syncing into Elasticsearch: id and code, name and picture,
 * guide catalog, source system, tax, vendor and display order.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

@Data
public class SeSyncEsCommodityDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer approvalStatus;

    private String commodityCode;

    private Long commodityId;

    private String commodityName;

    private String commodityPicUrl;

    private Long guideCataLogId;

    private List<Long> guideCataLogIds;

    private String otherSourceCode;

    private Long otherSourceId;

    private String otherSourceName;

    private String taxCatCode;

    /**
     * BigDecimal keeps the tax rate exact instead of rounding it as a double would.
     */
    private BigDecimal taxRate;

    private Long vendorId;

    private String vendorName;

    private Integer viewOrder;
}
