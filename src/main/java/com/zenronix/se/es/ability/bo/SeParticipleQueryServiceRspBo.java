/*
 * Holds one segmentation word as a row of the paged query result.
 */
package com.zenronix.se.es.ability.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeParticipleQueryServiceRspBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String participleWord;
}
