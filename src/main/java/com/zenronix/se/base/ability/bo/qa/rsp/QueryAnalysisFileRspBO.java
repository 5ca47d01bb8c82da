/*
 * Serializable response with no fields; @Data makes any two instances compare equal.
 */
package com.zenronix.se.base.ability.bo.qa.rsp;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisFileRspBO implements Serializable {

    private static final long serialVersionUID = 1L;
}
