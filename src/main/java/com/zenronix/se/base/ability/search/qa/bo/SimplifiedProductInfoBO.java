/*
 * Describes one product found for a search query: its name, the name's segmented terms, its
 * catalog tree and a similarity weight.
 */
package com.zenronix.se.base.ability.search.qa.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SimplifiedProductInfoBO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 查询到的商品名称
     */
    private String commodityName;
    /**
     * 查询到的商品名称的分词
     */
    private List<String> commodityNameParticiples;
    /**
     * 商品类目树
     */
    private String catalogAllName;
    /**
     * 根据搜索词分词结果查询到的商品的相似度
     */
    private Double weight;
}
