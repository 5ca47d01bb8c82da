/*
 * Holds one row of a material search. It pairs batch-side values (batch ids, the batch number, and
 * the barch-prefixed material code, name, unit and status) with the matched material's id, name,
 * long description and unit. It also carries an existence flag, a search time value and a raw
 * search response string. It is a plain mutable holder filled through setters; with no equals or
 * hashCode, two instances are equal only when they are the same object, and toString is the only
 * derived output.
 */
package com.zenronix.se.manage.bo;

public class MaterialSearchInfoBO {
    private Long batchWId;
    private Long batchId;
    private String batchNo;
    private String barchMaterialCode;
    private String barchMaterialName;
    private String barchMaterialUnit;
    private Integer barchWStatus;
    /**
     * barchWStatus and materialExists are boxed Integers, so they can be null; unboxing either
     * into an int throws NullPointerException when it is unset.
     */
    private Integer materialExists;
    /**
     * searchTakeUpTime is a bare Long, and nothing here fixes its unit.
     */
    private Long searchTakeUpTime;
    private String materilaId;
    private String materialName;
    private String materialDescLong;
    private String materialUnit;
    /**
     * The response is kept as one unparsed string.
     */
    private String uccautSearchResponse;

    /**
     * This is the only constructor, so every instance starts with all fields null and is filled
     * through the setters.
     */
    public MaterialSearchInfoBO() {
    }

    public Long getBatchWId() {
        return this.batchWId;
    }

    public void setBatchWId(Long batchWId) {
        this.batchWId = batchWId;
    }

    public Long getBatchId() {
        return this.batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBarchMaterialCode() {
        return this.barchMaterialCode;
    }

    public void setBarchMaterialCode(String barchMaterialCode) {
        this.barchMaterialCode = barchMaterialCode;
    }

    public String getBarchMaterialName() {
        return this.barchMaterialName;
    }

    public void setBarchMaterialName(String barchMaterialName) {
        this.barchMaterialName = barchMaterialName;
    }

    public String getBarchMaterialUnit() {
        return this.barchMaterialUnit;
    }

    public void setBarchMaterialUnit(String barchMaterialUnit) {
        this.barchMaterialUnit = barchMaterialUnit;
    }

    public Integer getBarchWStatus() {
        return this.barchWStatus;
    }

    public void setBarchWStatus(Integer barchWStatus) {
        this.barchWStatus = barchWStatus;
    }

    public Integer getMaterialExists() {
        return this.materialExists;
    }

    public void setMaterialExists(Integer materialExists) {
        this.materialExists = materialExists;
    }

    public Long getSearchTakeUpTime() {
        return this.searchTakeUpTime;
    }

    public void setSearchTakeUpTime(Long searchTakeUpTime) {
        this.searchTakeUpTime = searchTakeUpTime;
    }

    public String getMaterilaId() {
        return this.materilaId;
    }

    public void setMaterilaId(String materilaId) {
        this.materilaId = materilaId;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialDescLong() {
        return this.materialDescLong;
    }

    public void setMaterialDescLong(String materialDescLong) {
        this.materialDescLong = materialDescLong;
    }

    public String getMaterialUnit() {
        return this.materialUnit;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public String getUccautSearchResponse() {
        return this.uccautSearchResponse;
    }

    public void setUccautSearchResponse(String uccautSearchResponse) {
        this.uccautSearchResponse = uccautSearchResponse;
    }

    @Override
    public String toString() {
        // The printed prefix is MatchSearchInfoBO rather than the class name, so log searches must
        // use that text; String fields are wrapped in single quotes, and a null one prints as
        // 'null'.
        return "MatchSearchInfoBO{batchWId=" + this.batchWId + ", batchId=" + this.batchId + ", batchNo='" + this.batchNo + '\'' + ", barchMaterialCode='" + this.barchMaterialCode + '\'' + ", barchMaterialName='" + this.barchMaterialName + '\'' + ", barchMaterialUnit='" + this.barchMaterialUnit + '\'' + ", barchWStatus=" + this.barchWStatus + ", materialExists=" + this.materialExists + ", searchTakeUpTime=" + this.searchTakeUpTime + ", materilaId='" + this.materilaId + '\'' + ", materialName='" + this.materialName + '\'' + ", materialDescLong='" + this.materialDescLong + '\'' + ", materialUnit='" + this.materialUnit + '\'' + ", uccautSearchResponse='" + this.uccautSearchResponse + '\'' + '}';
    }
}
