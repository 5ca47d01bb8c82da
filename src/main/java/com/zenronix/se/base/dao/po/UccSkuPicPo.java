/*
 * Serializable pair of a SKU ID and one picture URL.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class UccSkuPicPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;

    private String skuPicUrl;
}
