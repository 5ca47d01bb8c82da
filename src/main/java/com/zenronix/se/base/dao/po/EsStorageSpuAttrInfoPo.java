/*
 * Serializable specification attribute row: spec, commodity and SKU IDs with one property name and
 * value pair.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;

import lombok.Data;

/**
 * 推送到属性索引的商品规格属性（ucc_spu_spec）
 */
@Data
public class EsStorageSpuAttrInfoPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long specId;

    private Long commodityId;

    private Long skuId;

    private String propName;

    private String propValue;
}
