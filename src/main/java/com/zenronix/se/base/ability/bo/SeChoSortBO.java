/*
 * Serializable sort spec pairing one column name with a list of string values, accessors generated
 * by Lombok.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SeChoSortBO implements Serializable {
    private static final long serialVersionUID = -4184441822792088546L;

    private String orderByColumn;

    private List<String> values;
}
