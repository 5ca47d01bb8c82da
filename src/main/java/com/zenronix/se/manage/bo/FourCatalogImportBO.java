/*
 * Import counterpart of the export row, with the same twelve level fields plus a failure reason,
 * so a rejected row can be reported with its original values.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class FourCatalogImportBO {

    /**
     * Fields come in code, name and description triples, level one through level four.
     */
    private String oneLevelCode;

    private String oneLevelName;

    private String oneLevelDesc;

    private String twoLevelCode;

    private String twoLevelName;

    private String twoLevelDesc;

    private String threeLevelCode;

    private String threeLevelName;

    private String threeLevelDesc;

    private String fourLevelCode;

    private String fourLevelName;

    private String fourLevelDesc;

    /**
     * 失败原因
     */
    private String failMsg;

}
