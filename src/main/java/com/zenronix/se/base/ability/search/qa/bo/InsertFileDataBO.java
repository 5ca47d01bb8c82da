/*
 * Serializable file description with category, name, URL and Long ID, field for field the same as
 * the DAO QueryAnalysisFilesListPO.
 */
package com.zenronix.se.base.ability.search.qa.bo;

import java.io.Serializable;
import lombok.Data;

@Data
public class InsertFileDataBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String category;

    private String filename;

    private String fileurl;

    private Long id;
}
