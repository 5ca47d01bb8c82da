/*
 * Serializable carrier of two strings and a boxed, so nullable, Integer size.
 */
package com.zenronix.se.search.job.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class AssociationalReader implements Serializable {

    private static final long serialVersionUID = 1L;

    private String field;

    private String prefix;

    private Integer size;
}
