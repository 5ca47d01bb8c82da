/*
 * Request carrying the product-name text used for core-word extraction. Its explicit getpName and
 * setpName accessors sit alongside the ones Lombok generates.
 */
package com.zenronix.se.search.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class ProductRecReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商品名称（提取核心词的文本）
     */
    private String pName;

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
