package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccSaleNumPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ecommerceSale;

    private Long saleId;

    private Long soldNumber;
}
