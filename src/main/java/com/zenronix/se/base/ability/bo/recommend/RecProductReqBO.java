package com.zenronix.se.base.ability.bo.recommend;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 推荐商品请求参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RecProductReqBO {
    /**
     * 客户标签ID
     */
    private String rId;

    /**
     * 商品名称
     */
    private String pName;

    /**
     * 排序字段
     */
    private String sortField;

    /**
     * 排序方向
     */
    private Integer timeOrder;
}
