/*
 * Serializable Lombok @Data bean holding one app product search result: SKU, facet filter and
 * property lists plus three int counters, with accessors, equals, hashCode and toString generated.
 */
package com.zenronix.se.app.ability.bo;

import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * APP商品搜索
 */
@Data
public class SeAppSearchBO implements Serializable {

    /**
     * Set explicitly so Java serialization does not derive a version id from the class shape.
     */
    private static final long serialVersionUID = 1L;


    private int recordsTotal;


    private int total ;


    private int pageNo;

    /**
     * 商品集合
     */
    private List<SeQuerySkuBO> skuList;

    /**
     * 分面集合
     */
    private List<SeQueryFilterBO> queryFilterList;

    /**
     * 属性集合
     */
    private List<SeQueryPropertyBO> queryPropertyList;



}
