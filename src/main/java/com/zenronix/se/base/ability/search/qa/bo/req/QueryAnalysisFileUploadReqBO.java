/*
 * Serializable upload request pairing raw file bytes with a file name; @Data's equality compares
 * array contents.
 */
package com.zenronix.se.base.ability.search.qa.bo.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisFileUploadReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] file;

    private String fileName;
}
