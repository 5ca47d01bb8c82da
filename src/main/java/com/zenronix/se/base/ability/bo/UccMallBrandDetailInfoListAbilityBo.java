/*
 * Serializable row that links a mall brand to a commodity brand, giving each side as a Long id and
 * a name.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccMallBrandDetailInfoListAbilityBo implements Serializable {

    private static final long serialVersionUID = 1L;

    //商城品牌ID
    private Long mallBrandId;

    //商城品牌名称
    private String mallBrandName;

    //商品品牌ID
    private Long brandId;

    //商品品牌名称
    private String brandName;
}
