package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class RspSkuBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commodityCode;

    private Double marketPrice;

    private Double salePrice;

    private String skuId;
}
