/*
 * Carries a recommendation response holding a list of product results, with Lombok-generated
 * accessors, a builder and both constructors.
 */
package com.zenronix.se.base.ability.bo.recommend;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RecommendProductRspBO implements Serializable {
    /**
     * Fixed serialization version, kept across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 商品列表信息
     */
    private List<ProductRspBO> productBOList;
}
