/*
 * Bean reporting batch progress through batchCompleteTotal, batchWTotal and a progress string.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class MaterialBatchSearchRecordBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer batchCompleteTotal;

    private Integer batchWTotal;

    private String progress;
}
