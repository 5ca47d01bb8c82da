/*
 * Pairs a frequency count with a hit rate; both are wrappers, so both start as null.
 */
package com.zenronix.se.search.normalized.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class FrequencyHitBo implements Serializable {

    private static final long serialVersionUID = -7623839298411129543L;

    private Long frequency;
    private Double hitRate;
}
