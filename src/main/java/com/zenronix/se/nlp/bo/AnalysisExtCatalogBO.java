/*
 * Serializable holder that pairs an extension catalog id with its name, both strings;
 * AnalysisFourLevelCatalogBO keeps a list of these in its extList.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;

public class AnalysisExtCatalogBO implements Serializable {
    private static final long serialVersionUID = 2820902240299481817L;
    //id
    private String extCId;
    //name
    private String extCName;

    public String getExtCId() {
        return extCId;
    }

    public void setExtCId(String extCId) {
        this.extCId = extCId;
    }

    public String getExtCName() {
        return extCName;
    }

    public void setExtCName(String extCName) {
        this.extCName = extCName;
    }

    @Override
    public String toString() {
        // The output is labelled ExtCalalogBO, not with the class name; both values are
        // single-quoted, and a null field prints as null.
        return "ExtCalalogBO{" +
                "extCId='" + extCId + '\'' +
                ", extCName='" + extCName + '\'' +
                '}';
    }
}
