/*
 * Serializable holder of one nullable Integer value, with Lombok accessors.
 */
package com.zenronix.se.base.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class IndexTypeBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer value;
}
