/*
 * Flat export row holding a code, name and description for each of four nested catalog levels;
 * Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

@Data
public class FourCatalogExportBO {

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
}
