package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UccMallBrandUpdateCheckBusiRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandInfo;

    private List<Object> mallBrandIdList;

    private String respCode;

    private String respDesc;
}
