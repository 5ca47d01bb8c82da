package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccSkuPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String agreementId;

    private Long commodityId;

    private Long commodityTypeId;

    private String skuId;

    private Integer skuStatus;

    private Long vendorId;
}
