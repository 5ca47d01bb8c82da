/*
 * Serializable value holder for one evaluated word: the word and evalId, a status, searchTotal and
 * searchTakeUpTime, the re and analyer words, catelog, brand, response text and two timestamps.
 * Its getters and setters store and return field references directly, with no checks or copies.
 * toString renders every field in declaration order. The class overrides neither equals nor
 * hashCode, so two instances compare by identity even when all fields match.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

public class SearchEvaluationWordRecord implements Serializable {

    /**
     * Every field uses a wrapper type, so any of them can be null when its setter was never
     * called; toString then prints the text null.
     */
    private Long evalWId;
    private String evalWord;
    private Long evalId;
    private Integer evalWStatus;
    private Integer searchTotal;
    /**
     * searchTakeUpTime is a Long, so unlike searchTotal it can hold values beyond the int range.
     */
    private Long searchTakeUpTime;
    private String evalReWord;
    private String evalAnalyerWord;
    private String evalCatelog;
    private String evalBrand;
    /**
     * Both Date fields are mutable and shared by reference, so changing a returned Date changes
     * this record too.
     */
    private Date createTime;
    private Date updateTime;
    private String evalWResponse;

    /**
     * Keeping this at 1L lets serialized instances deserialize after compatible field changes;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public Long getEvalWId() {
        return evalWId;
    }

    public void setEvalWId(Long evalWId) {
        this.evalWId = evalWId;
    }

    public String getEvalWord() {
        return evalWord;
    }

    public void setEvalWord(String evalWord) {
        this.evalWord = evalWord;
    }

    public Long getEvalId() {
        return evalId;
    }

    public void setEvalId(Long evalId) {
        this.evalId = evalId;
    }

    public Integer getEvalWStatus() {
        return evalWStatus;
    }

    public void setEvalWStatus(Integer evalWStatus) {
        this.evalWStatus = evalWStatus;
    }

    public Integer getSearchTotal() {
        return searchTotal;
    }

    public void setSearchTotal(Integer searchTotal) {
        this.searchTotal = searchTotal;
    }

    public Long getSearchTakeUpTime() {
        return searchTakeUpTime;
    }

    public void setSearchTakeUpTime(Long searchTakeUpTime) {
        this.searchTakeUpTime = searchTakeUpTime;
    }

    public String getEvalReWord() {
        return evalReWord;
    }

    public void setEvalReWord(String evalReWord) {
        this.evalReWord = evalReWord;
    }

    public String getEvalAnalyerWord() {
        return evalAnalyerWord;
    }

    public void setEvalAnalyerWord(String evalAnalyerWord) {
        this.evalAnalyerWord = evalAnalyerWord;
    }

    public String getEvalCatelog() {
        return evalCatelog;
    }

    public void setEvalCatelog(String evalCatelog) {
        this.evalCatelog = evalCatelog;
    }

    public String getEvalBrand() {
        return evalBrand;
    }

    public void setEvalBrand(String evalBrand) {
        this.evalBrand = evalBrand;
    }

    /**
     * Returns the stored Date itself, not a copy, so calling setTime on the result alters this
     * record's createTime.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getEvalWResponse() {
        return evalWResponse;
    }

    public void setEvalWResponse(String evalWResponse) {
        this.evalWResponse = evalWResponse;
    }

    /**
     * Builds a one-line dump such as SearchEvaluationWordRecord [Hash = <identity hash>,
     * evalWId=7, evalWord=null, ...]; with hashCode not overridden, equal-valued records still
     * print different Hash values.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // getSimpleName uses the runtime class, so a subclass prints its own name here.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", evalWId=").append(evalWId);
        sb.append(", evalWord=").append(evalWord);
        sb.append(", evalId=").append(evalId);
        sb.append(", evalWStatus=").append(evalWStatus);
        sb.append(", searchTotal=").append(searchTotal);
        sb.append(", searchTakeUpTime=").append(searchTakeUpTime);
        sb.append(", evalReWord=").append(evalReWord);
        sb.append(", evalAnalyerWord=").append(evalAnalyerWord);
        sb.append(", evalCatelog=").append(evalCatelog);
        sb.append(", evalBrand=").append(evalBrand);
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", evalWResponse=").append(evalWResponse);
        // serialVersionUID is static and constant, so this part prints 1 for every instance.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
