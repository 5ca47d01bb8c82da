/*
 * Serializable persistence row for a file record (category, name, URL, ID); the bo.qa.req class of
 * the same name extends it unchanged.
 */
package com.zenronix.se.base.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAnalysisFilesListPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String category;

    private String filename;

    private String fileurl;

    private Long id;
}
