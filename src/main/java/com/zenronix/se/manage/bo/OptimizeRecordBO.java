/*
 * Holds the three values of one optimize record: its id and two result strings. Setters and
 * getters only move values. equals compares the three fields in order with null matching only
 * null, hashCode folds the same fields in the same order, and toString prints them. Because the
 * three methods agree, a record works as a hash key as long as it is not changed while stored.
 */
package com.zenronix.se.manage.bo;

public class OptimizeRecordBO {
    private static final long serialVersionUID = -2426612998113049577L;
    /**
     * 优化词组记录id
     */
    private Long optimizeId;
    /**
     * 审核结果
     */
    private String reviewResult;
    /**
     * 识别结果
     */
    private String recognizeResult;

    public Long getOptimizeId() {
        return this.optimizeId;
    }

    public String getReviewResult() {
        return this.reviewResult;
    }

    public String getRecognizeResult() {
        return this.recognizeResult;
    }

    public void setOptimizeId(final Long optimizeId) {
        this.optimizeId = optimizeId;
    }

    public void setReviewResult(final String reviewResult) {
        this.reviewResult = reviewResult;
    }

    public void setRecognizeResult(final String recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OptimizeRecordBO)) {
            return false;
        }
        final OptimizeRecordBO other = (OptimizeRecordBO) o;
        // The check runs from the other object's side, which keeps equals symmetric across
        // subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$optimizeId = this.getOptimizeId();
        final Object other$optimizeId = other.getOptimizeId();
        // The labeled block is left by break when the pair matches; otherwise the return false
        // after the if-chain ends the comparison.
        optimizeIdEqual:
        {
            if (this$optimizeId == null) {
                if (other$optimizeId == null) {
                    break optimizeIdEqual;
                }
            } else if (this$optimizeId.equals(other$optimizeId)) {
                break optimizeIdEqual;
            }
            return false;
        }
        final Object this$reviewResult = this.getReviewResult();
        final Object other$reviewResult = other.getReviewResult();
        reviewResultEqual:
        {
            if (this$reviewResult == null) {
                if (other$reviewResult == null) {
                    break reviewResultEqual;
                }
            } else if (this$reviewResult.equals(other$reviewResult)) {
                break reviewResultEqual;
            }
            return false;
        }
        final Object this$recognizeResult = this.getRecognizeResult();
        final Object other$recognizeResult = other.getRecognizeResult();
        // The last field's comparison decides the result directly.
        if (this$recognizeResult == null) {
            if (other$recognizeResult == null) {
                return true;
            }
        } else if (this$recognizeResult.equals(other$recognizeResult)) {
            return true;
        }
        return false;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to test for its own
     * type stops a parent instance from claiming equality with it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OptimizeRecordBO;
    }

    /**
     * With all three fields null the steps are 1*59+43 = 102, then 102*59+43 = 6061, then
     * 6061*59+43 = 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $optimizeId = this.getOptimizeId();
        result = result * 59 + (($optimizeId == null) ? 43 : $optimizeId.hashCode());
        final Object $reviewResult = this.getReviewResult();
        result = result * 59 + (($reviewResult == null) ? 43 : $reviewResult.hashCode());
        final Object $recognizeResult = this.getRecognizeResult();
        result = result * 59 + (($recognizeResult == null) ? 43 : $recognizeResult.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OptimizeRecordBO(optimizeId=" + this.getOptimizeId() + ", reviewResult=" + this.getReviewResult() + ", recognizeResult=" + this.getRecognizeResult() + ")";
    }
}
