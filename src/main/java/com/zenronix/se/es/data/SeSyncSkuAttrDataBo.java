/*
 * Holds one SKU attribute name and value with its commodity and SKU ids. Lombok derives accessors
 * such as getSpec_id directly from the snake_case names.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeSyncSkuAttrDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 属性索引中的字段名（文档ID取自 spec_id）
     */
    private Long spec_id;

    private Long commodity_id;

    private Long sku_id;

    private String prop_name;

    private String prop_value;
}
