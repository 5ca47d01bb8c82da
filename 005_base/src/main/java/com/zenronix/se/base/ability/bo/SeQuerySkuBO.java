package com.zenronix.se.base.ability.bo;

import com.zenronix.dyc.pro.base.bo.esmapping.DycProEsIndexMappingSkuBO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

@Data
public class SeQuerySkuBO extends DycProEsIndexMappingSkuBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String propertiesMap;

    private String recLabelName;

    private Long recRoleId;

    private Long recSceneId;

    private String recSceneName;

    private List<DycProEsIndexMappingSkuBO> sameSku;

    private Integer sameSkuCount;

    private BigDecimal smartWeight;

    private Double smoothingWeight;

    private String smoothingWeightDesc;

    private Double synonymWeight;

    private String synonymWeightDesc;

    private Double weight;

    private String weightDesc;
}
