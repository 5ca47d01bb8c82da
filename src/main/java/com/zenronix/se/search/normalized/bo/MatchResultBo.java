/*
 * Holds one matched tag name; normalization gathers these into a set, dropping duplicates.
 */
package com.zenronix.se.search.normalized.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class MatchResultBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tagName;
}
