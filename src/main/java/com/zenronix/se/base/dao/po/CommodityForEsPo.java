/*
 * Serializable flat record of a commodity's name, display order, picture, vendor, type, catalogue,
 * tax, status and approval fields, plus an external source identity; Lombok's @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class CommodityForEsPo implements Serializable {
    private static final long serialVersionUID = -174261298458249366L;
    private Long commodityId;
    private String commodityName;
    private Integer viewOrder;
    private String commodityPicUrl;
    private Long guideCataLogId;
    private Long commodityTypeId;
    private Long vendorId;
    private String vendorName;
    private String commodityTypeName;
    /**
     * Holds a list of catalogue ids next to the single guideCataLogId above; nothing in this class
     * ties the two together.
     */
    private List<Long> guideCataLogIds;
    private Date createTime;
    private String commodityCode;
    private BigDecimal taxRate;
    private String taxCatCode;
    private Integer commodityStatus;
    private Long otherSourceId;
    private String otherSourceCode;
    private String otherSourceName;
    private Integer approvalStatus;
}
