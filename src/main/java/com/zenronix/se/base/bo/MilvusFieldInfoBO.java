/*
 * Serializable field description: name, type as a string, Integer dimension and a Boolean
 * primary-key flag, each of which may be null.
 */
package com.zenronix.se.base.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class MilvusFieldInfoBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dimension;

    private String name;

    private Boolean primaryKey;

    private String type;
}
