/*
 * Serializable brand record of id and name, with Lombok-generated accessors, equals and hashCode.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

/**
 * 品牌
 */
@Data
public class UccBrandBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 品牌ID
     */
    private Long brandId;

    /**
     * 品牌名称
     */
    private String brandName;
}
