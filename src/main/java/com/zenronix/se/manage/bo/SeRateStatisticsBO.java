/*
 * Holds two Long totals and a rate string as a serializable value; equals, hashCode and toString
 * all use these three fields in the order total1, total2, rate.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;

public class SeRateStatisticsBO implements Serializable {
    private Long total1;
    private Long total2;
    /**
     * The rate is kept as text, so equality goes by exact characters: 0.5 and 0.50 count as
     * different values.
     */
    private String rate;

    public Long getTotal1() {
        return total1;
    }

    public Long getTotal2() {
        return total2;
    }

    public String getRate() {
        return rate;
    }

    public void setTotal1(final Long total1) {
        this.total1 = total1;
    }

    public void setTotal2(final Long total2) {
        this.total2 = total2;
    }

    public void setRate(final String rate) {
        this.rate = rate;
    }

    /**
     * Totals compare by Long value rather than by reference, null matches only null, and the first
     * differing field ends the check.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeRateStatisticsBO)) return false;
        SeRateStatisticsBO other = (SeRateStatisticsBO) o;
        if (!other.canEqual(this)) return false;
        Object this$total1 = getTotal1();
        Object other$total1 = other.getTotal1();
        if (this$total1 == null ? other$total1 != null : !this$total1.equals(other$total1)) return false;
        Object this$total2 = getTotal2();
        Object other$total2 = other.getTotal2();
        if (this$total2 == null ? other$total2 != null : !this$total2.equals(other$total2)) return false;
        Object this$rate = getRate();
        Object other$rate = other.getRate();
        if (this$rate == null ? other$rate != null : !this$rate.equals(other$rate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeRateStatisticsBO;
    }

    /**
     * Example: total1 = 1, total2 = 2 and rate null give 1*59+1 = 60, then 60*59+2 = 3542, then
     * 3542*59+43 = 209021, because Long.hashCode of a small non-negative value is the value
     * itself.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $total1 = getTotal1();
        result = result * PRIME + ($total1 == null ? 43 : $total1.hashCode());
        Object $total2 = getTotal2();
        result = result * PRIME + ($total2 == null ? 43 : $total2.hashCode());
        Object $rate = getRate();
        result = result * PRIME + ($rate == null ? 43 : $rate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SeRateStatisticsBO(total1=" + getTotal1() + ", total2=" + getTotal2() + ", rate=" + getRate() + ")";
    }
}
