/*
 * Extends a match result with vendor id, code and type plus shop id and name; Lombok @Data adds
 * accessors, and by default its equals and hashCode ignore inherited fields.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class VendorMatchResultBo extends MatchResultBo implements Serializable {

    private static final long serialVersionUID = -2623007075781258542L;

    /**
    * 供应商ID
    */
    private Long vendorId;

    /**
    * 供应商CODE
    */
    private String vendorCode;

    /**
    * 供应商类型
    */
    private Integer vendorType;

    /**
    * 店铺
    */
    private Long shopId;

    /**
    * 店铺名称
    */
    private String shopName;

}
