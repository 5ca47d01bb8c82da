/*
 * Plain value object with Lombok-generated accessors, builder and constructors, holding an hsn, a
 * vendor id, two flags and region ids with names.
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

public class SeEsbVendorBo {

    private String hsn;

    private Long vendorId;

    /**
     * The builder leaves these flags false unless set; the all-args constructor takes them as
     * passed, even null.
     */
    @Builder.Default
    private Boolean getNewStockById = false; // 是否根据ID获取新库存

    @Builder.Default
    private Boolean checkAreaLimit = false; // 是否需要判断区域限制

    // 区域信息
    private Long province;

    private Long city;

    private Long county;

    private Long town;

    /**
     * Nothing here keeps these names in step with the ids above.
     */
    private String provinceName;

    private String cityName;

    private String countyName;

    private String townName;



}
