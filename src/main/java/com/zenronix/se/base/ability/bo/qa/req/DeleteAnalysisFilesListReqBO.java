/*
 * Serializable request carrying a list of Long record IDs; the list may be null or empty.
 */
package com.zenronix.se.base.ability.bo.qa.req;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DeleteAnalysisFilesListReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> ids;
}
