/*
 * Holds a customer number, vendor id, region ids and two request flags, with Lombok-made
 * accessors, constructors and a builder.
 */
package com.zenronix.se.base.ability.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SeEsbVendorBo{
    private String hsn; //客户号
    private Long vendorId;  //供应商id
    /**
     * Builder.Default makes objects built through the builder keep this false unless the flag is
     * set.
     */
    @Builder.Default
    private Boolean getNewStockById = false;   //是否实时获取库存 默认为false
    @Builder.Default
    private Boolean checkAreaLimit = false;     //是否校验商品配送限制 默认为false
    private Long province;
    private Long city;
    private Long county;
    private Long town;
}
