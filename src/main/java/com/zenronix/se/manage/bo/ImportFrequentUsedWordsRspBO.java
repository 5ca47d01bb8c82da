/*
 * Holds the outcome counters, the failed SearchFrequentUsedWordsBO entries, TableHeadInfo headers
 * and two free-form strings for a response that extends RspBaseBO. Each field has a hand-written
 * getter and setter with no checks, so nothing is shared between members and they may be set in
 * any order.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;
import java.util.List;

public class ImportFrequentUsedWordsRspBO extends RspBaseBO  implements Serializable {
    /**
     * Fixed so serialized instances stay readable; changing it makes previously serialized forms
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1033660139674145340L;
    /**
     * Counters start at zero and are set independently; nothing checks that they add up or match
     * the size of failList.
     */
    private int          successNums;
    private int          insertNums;
    private int          failNums;
    private List<SearchFrequentUsedWordsBO> failList;
    private List<TableHeadInfo> titleList;
    private String jsonString;
    private String titleString;

    public int getSuccessNums() {
        return successNums;
    }

    public void setSuccessNums(int successNums) {
        this.successNums = successNums;
    }

    public int getInsertNums() {
        return insertNums;
    }

    public void setInsertNums(int insertNums) {
        this.insertNums = insertNums;
    }

    public int getFailNums() {
        return failNums;
    }

    public void setFailNums(int failNums) {
        this.failNums = failNums;
    }

    public List<SearchFrequentUsedWordsBO> getFailList() {
        return failList;
    }

    /**
     * Stores the list reference as passed, so later changes to the caller's list show through this
     * object.
     */
    public void setFailList(List<SearchFrequentUsedWordsBO> failList) {
        this.failList = failList;
    }

    public List<TableHeadInfo> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<TableHeadInfo> titleList) {
        this.titleList = titleList;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, null fields print as null, and the RspBaseBO text
        // follows the closing brace.
        return "ImportFrequentUsedWordsRspBO{" +
                "successNums=" + successNums +
                ", insertNums=" + insertNums +
                ", failNums=" + failNums +
                ", failList=" + failList +
                ", titleList=" + titleList +
                ", jsonString='" + jsonString + '\'' +
                ", titleString='" + titleString + '\'' +
                "} " + super.toString();
    }
}
