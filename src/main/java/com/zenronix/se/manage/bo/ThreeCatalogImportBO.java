/*
 * One imported row with a code, name and description for each of three catalog levels, plus
 * failMsg; Lombok @Data generates accessors, equals and toString.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class ThreeCatalogImportBO
{
    private String oneLevelCode;

    private String oneLevelName;

    private String oneLevelDesc;

    private String twoLevelCode;

    private String twoLevelName;

    private String twoLevelDesc;

    private String threeLevelCode;

    private String threeLevelName;

    private String threeLevelDesc;

    private String failMsg;
}
