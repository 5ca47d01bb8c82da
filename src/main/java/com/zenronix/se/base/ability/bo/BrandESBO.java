/*
 * Serializable Lombok bean that pairs a list of brand ids of any object type with the brandMap
 * text.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class BrandESBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Object> brandIdList;

    private String brandMap;
}
