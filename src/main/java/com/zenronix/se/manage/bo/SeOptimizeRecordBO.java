/*
 * Holds one optimization record for a search query: its id and creation time, the query text, the
 * recognition result, the suggested resolution, and the review outcome, time and status. Callers
 * fill it through the setters and read it back through the getters. Equals, hashCode and toString
 * all cover the same eight fields in declaration order, so two records compare equal only when
 * every field matches.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.Date;

public class SeOptimizeRecordBO implements Serializable {
    /**
     * A fixed stream version keeps serialized records readable after recompiling, as long as field
     * changes stay compatible with Java serialization; changing this value makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 记录ID
     */
    private Long optimizeId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 检索词
     */
    private String queryStr;

    /**
     * 识别结果
     */
    private String recognizeResult;

    /**
     * 优化建议
     */
    private String resolution;

    /**
     * 审核结果
     */
    private String reviewResult;

    /**
     * 审核时间
     */
    private Date reviewTime;

    /**
     * 审核状态
     */
    private Integer resStatus;

    public Long getOptimizeId() {
        return optimizeId;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it also changes this record,
     * including its hashCode.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public String getRecognizeResult() {
        return recognizeResult;
    }

    public String getResolution() {
        return resolution;
    }

    public String getReviewResult() {
        return reviewResult;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setOptimizeId(final Long optimizeId) {
        this.optimizeId = optimizeId;
    }

    /**
     * Stores the given Date reference as is; later changes to that Date show through this record.
     */
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setQueryStr(final String queryStr) {
        this.queryStr = queryStr;
    }

    public void setRecognizeResult(final String recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    public void setResolution(final String resolution) {
        this.resolution = resolution;
    }

    public void setReviewResult(final String reviewResult) {
        this.reviewResult = reviewResult;
    }

    public void setReviewTime(final Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setResStatus(final Integer resStatus) {
        this.resStatus = resStatus;
    }

    /**
     * Compares field by field and returns false at the first mismatch, with null matching only
     * null. Dates compare by their millisecond value and resStatus by Integer value, so two
     * separately boxed statuses of the same number are equal even where == would fail outside the
     * small Integer cache.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeOptimizeRecordBO)) return false;
        SeOptimizeRecordBO other = (SeOptimizeRecordBO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        Object this$optimizeId = getOptimizeId();
        Object other$optimizeId = other.getOptimizeId();
        if (this$optimizeId == null ? other$optimizeId != null : !this$optimizeId.equals(other$optimizeId))
            return false;
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        Object this$queryStr = getQueryStr();
        Object other$queryStr = other.getQueryStr();
        if (this$queryStr == null ? other$queryStr != null : !this$queryStr.equals(other$queryStr)) return false;
        Object this$recognizeResult = getRecognizeResult();
        Object other$recognizeResult = other.getRecognizeResult();
        if (this$recognizeResult == null ? other$recognizeResult != null : !this$recognizeResult.equals(other$recognizeResult))
            return false;
        Object this$resolution = getResolution();
        Object other$resolution = other.getResolution();
        if (this$resolution == null ? other$resolution != null : !this$resolution.equals(other$resolution))
            return false;
        Object this$reviewResult = getReviewResult();
        Object other$reviewResult = other.getReviewResult();
        if (this$reviewResult == null ? other$reviewResult != null : !this$reviewResult.equals(other$reviewResult))
            return false;
        Object this$reviewTime = getReviewTime();
        Object other$reviewTime = other.getReviewTime();
        if (this$reviewTime == null ? other$reviewTime != null : !this$reviewTime.equals(other$reviewTime))
            return false;
        Object this$resStatus = getResStatus();
        Object other$resStatus = other.getResStatus();
        if (this$resStatus == null ? other$resStatus != null : !this$resStatus.equals(other$resStatus)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeOptimizeRecordBO;
    }

    /**
     * Combines the eight field hashes in the same order as equals, with multiplier 59 and 43 for
     * null; the running int wraps silently on overflow, which is harmless for hashing. A record
     * used as a hash key must not have its fields or Date contents changed while it is stored,
     * because its hash would move.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $optimizeId = getOptimizeId();
        result = result * PRIME + ($optimizeId == null ? 43 : $optimizeId.hashCode());
        Object $createTime = getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $queryStr = getQueryStr();
        result = result * PRIME + ($queryStr == null ? 43 : $queryStr.hashCode());
        Object $recognizeResult = getRecognizeResult();
        result = result * PRIME + ($recognizeResult == null ? 43 : $recognizeResult.hashCode());
        Object $resolution = getResolution();
        result = result * PRIME + ($resolution == null ? 43 : $resolution.hashCode());
        Object $reviewResult = getReviewResult();
        result = result * PRIME + ($reviewResult == null ? 43 : $reviewResult.hashCode());
        Object $reviewTime = getReviewTime();
        result = result * PRIME + ($reviewTime == null ? 43 : $reviewTime.hashCode());
        Object $resStatus = getResStatus();
        result = result * PRIME + ($resStatus == null ? 43 : $resStatus.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so Date values print through Date.toString in the JVM
        // default time zone and unset fields print as null.
        return "SeOptimizeRecordBO(optimizeId=" + getOptimizeId() + ", createTime=" + getCreateTime() + ", queryStr=" + getQueryStr() + ", recognizeResult=" + getRecognizeResult() + ", resolution=" + getResolution() + ", reviewResult=" + getReviewResult() + ", reviewTime=" + getReviewTime() + ", resStatus=" + getResStatus() + ")";
    }
}
