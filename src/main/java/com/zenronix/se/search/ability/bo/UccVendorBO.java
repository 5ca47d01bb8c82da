/*
 * Serializable vendor record of id, code and name, with Lombok-generated accessors, equals,
 * hashCode and toString.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

/**
 * 厂商
 */
@Data
public class UccVendorBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 厂商ID
     */
    private Long vendorId;

    /**
     * 厂商编码
     */
    private String vendorCode;

    /**
     * 厂商名称
     */
    private String vendorName;
}
