/*
 * Response wrapper pairing a status code with one RecommendProductRspBO payload; code is a String,
 * so success checks compare text, e.g. "0".equals(code).
 */
package com.zenronix.se.base.ability.bo.recommend;

import java.io.Serializable;
import lombok.Data;

/**
 * 智能推荐服务返回
 */
@Data
public class SearchRecommendRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回码，"0" 为成功
     */
    private String code;

    /**
     * 推荐商品
     */
    private RecommendProductRspBO data;
}
