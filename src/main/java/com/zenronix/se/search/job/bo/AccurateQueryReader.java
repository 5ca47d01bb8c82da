/*
 * Serializable holder of one string-to-string map, with accessors generated by Lombok.
 */
package com.zenronix.se.search.job.bo;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class AccurateQueryReader implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String,String> map;
}
