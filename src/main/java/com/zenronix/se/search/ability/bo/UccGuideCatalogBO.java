/*
 * Serializable guide catalog record of id, name and level, with Lombok-generated accessors, equals
 * and hashCode.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

/**
 * 引导目录
 */
@Data
public class UccGuideCatalogBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 目录ID
     */
    private Long guideCatalogId;

    /**
     * 目录名称
     */
    private String catalogName;

    /**
     * 目录层级
     */
    private Integer catalogLevel;
}
