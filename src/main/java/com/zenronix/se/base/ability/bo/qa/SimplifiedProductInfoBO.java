/*
 * Serializable product summary: full catalog name, commodity name, that name split into a list of
 * strings, and a nullable Double weight.
 */
package com.zenronix.se.base.ability.bo.qa;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class SimplifiedProductInfoBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catalogAllName;

    private String commodityName;

    private List<String> commodityNameParticiples;

    private Double weight;
}
