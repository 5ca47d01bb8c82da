/*
 * SKU document from the index, extended with data added at result time: a properties map, a
 * recommendation label with its role and scene, same-SKU grouping, weights each paired with a text
 * description, and sort counters. Lombok's equals and hashCode here cover only these added fields,
 * not those of DycProEsIndexMappingSkuBO.
 */
package com.zenronix.se.base.ability.bo;

import com.zenronix.dyc.pro.base.bo.esmapping.DycProEsIndexMappingSkuBO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import lombok.Data;

@Data
public class SeQuerySkuBO extends DycProEsIndexMappingSkuBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> propertiesMap;

    private String recLabelName;

    private Long recRoleId;

    private Long recSceneId;

    private String recSceneName;

    /**
     * The list holds the parent type, so its entries carry none of the fields added in this class.
     */
    private List<DycProEsIndexMappingSkuBO> sameSku;

    private Integer sameSkuCount;

    private BigDecimal smartWeight;

    private Double smoothingWeight;

    private String smoothingWeightDesc;

    private Double synonymWeight;

    private String synonymWeightDesc;

    private Double weight;

    private String weightDesc;

    /**
     * 排序字段（SpecifySortMethodEnum 按名称反射读取）：电商销量
     */
    private Long ecommerceSale;

    /**
     * 评价数
     */
    private Long evaCount;

    /**
     * 评价数-bgy
     */
    private Long evaluate;

    /**
     * 项目数-bgy
     */
    private Long item;

    /**
     * 电商销量（展示顺序）
     */
    private Long viewOrder;
}
