/*
 * Carries the parameters of a statistics report request: a required start and end time, two sets
 * of confValue and limitValue, a flag and a yearMonth string. The two @NotNull constraints take
 * effect only when a Bean Validation validator runs on the object, for example when a framework
 * validates an incoming request. The plain setters accept null freely. Equality, hash and text
 * form use all eight fields, whether validated or not.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class SeReportStatisticsBO implements Serializable {

    /**
     * Validation rejects only null; an empty or oddly formatted string passes, because the time is
     * kept as text and this class checks no format.
     */
    @NotNull(message = "开始时间不能为空")
    private String  startTime;

    /**
     * Follows the same rule as startTime, and nothing in this class compares endTime with
     * startTime.
     */
    @NotNull(message = "结束时间不能为空")
    private String  endTime;

    private String  confValue;

    /**
     * The limit is boxed, so an unset limit stays null rather than defaulting to 0, and callers
     * must handle null before unboxing it.
     */
    private Integer limitValue;

    private String flag;

    private String confValue1;

    /**
     * Boxed like limitValue, so it may be null as well.
     */
    private Integer limitValue1;

    private String yearMonth;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getConfValue() {
        return confValue;
    }

    public Integer getLimitValue() {
        return limitValue;
    }

    public String getFlag() {
        return flag;
    }

    public String getConfValue1() {
        return confValue1;
    }

    public Integer getLimitValue1() {
        return limitValue1;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setConfValue(final String confValue) {
        this.confValue = confValue;
    }

    public void setLimitValue(final Integer limitValue) {
        this.limitValue = limitValue;
    }

    public void setFlag(final String flag) {
        this.flag = flag;
    }

    public void setConfValue1(final String confValue1) {
        this.confValue1 = confValue1;
    }

    public void setLimitValue1(final Integer limitValue1) {
        this.limitValue1 = limitValue1;
    }

    public void setYearMonth(final String yearMonth) {
        this.yearMonth = yearMonth;
    }

    /**
     * Compares all eight fields in declaration order, with null matching only null, so two
     * requests with the same times but a different flag or yearMonth are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeReportStatisticsBO)) return false;
        SeReportStatisticsBO other = (SeReportStatisticsBO) o;
        // Checking canEqual on the other side keeps equality symmetric with subclasses that narrow
        // it.
        if (!other.canEqual(this)) return false;
        Object this$startTime = getStartTime();
        Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        Object this$endTime = getEndTime();
        Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        Object this$confValue = getConfValue();
        Object other$confValue = other.getConfValue();
        if (this$confValue == null ? other$confValue != null : !this$confValue.equals(other$confValue)) return false;
        Object this$limitValue = getLimitValue();
        Object other$limitValue = other.getLimitValue();
        if (this$limitValue == null ? other$limitValue != null : !this$limitValue.equals(other$limitValue))
            return false;
        Object this$flag = getFlag();
        Object other$flag = other.getFlag();
        if (this$flag == null ? other$flag != null : !this$flag.equals(other$flag)) return false;
        Object this$confValue1 = getConfValue1();
        Object other$confValue1 = other.getConfValue1();
        if (this$confValue1 == null ? other$confValue1 != null : !this$confValue1.equals(other$confValue1))
            return false;
        Object this$limitValue1 = getLimitValue1();
        Object other$limitValue1 = other.getLimitValue1();
        if (this$limitValue1 == null ? other$limitValue1 != null : !this$limitValue1.equals(other$limitValue1))
            return false;
        Object this$yearMonth = getYearMonth();
        Object other$yearMonth = other.getYearMonth();
        if (this$yearMonth == null ? other$yearMonth != null : !this$yearMonth.equals(other$yearMonth)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeReportStatisticsBO;
    }

    /**
     * Uses the same eight fields as equals, with multiplier 59 and 43 for null, so equal requests
     * always hash alike; with startTime "a" the first step gives 1*59+97 = 156, because
     * "a".hashCode() is 97.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $startTime = getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        Object $endTime = getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        Object $confValue = getConfValue();
        result = result * PRIME + ($confValue == null ? 43 : $confValue.hashCode());
        Object $limitValue = getLimitValue();
        result = result * PRIME + ($limitValue == null ? 43 : $limitValue.hashCode());
        Object $flag = getFlag();
        result = result * PRIME + ($flag == null ? 43 : $flag.hashCode());
        Object $confValue1 = getConfValue1();
        result = result * PRIME + ($confValue1 == null ? 43 : $confValue1.hashCode());
        Object $limitValue1 = getLimitValue1();
        result = result * PRIME + ($limitValue1 == null ? 43 : $limitValue1.hashCode());
        Object $yearMonth = getYearMonth();
        result = result * PRIME + ($yearMonth == null ? 43 : $yearMonth.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field, including those left unset, which print as null.
        return "SeReportStatisticsBO(startTime=" + getStartTime() + ", endTime=" + getEndTime() + ", confValue=" + getConfValue() + ", limitValue=" + getLimitValue() + ", flag=" + getFlag() + ", confValue1=" + getConfValue1() + ", limitValue1=" + getLimitValue1() + ", yearMonth=" + getYearMonth() + ")";
    }
}
