package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallBrandRelPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandId;

    private String brandName;

    private String mallBrandId;

    private String mallBrandName;
}
