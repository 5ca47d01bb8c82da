/*
 * Groups the results of a statistics report into seven nested objects. Pv, uv and perCapitaPV are
 * SePVStatisticsBO values, while pagePV, noResult, pvCTR and searchAgain are SeRateStatisticsBO
 * values that each hold two totals and a rate. The class only stores references and computes
 * nothing itself, so every figure comes from whoever sets the nested objects. Equality and hashing
 * recurse into the nested objects, so their own equals and hashCode decide the outcome.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;

public class SeReportStatisticsRspBO implements Serializable {
    private SePVStatisticsBO pv;
    private SePVStatisticsBO uv;
    private SePVStatisticsBO perCapitaPV;
    /**
     * Each rate field holds its own reference; if one SeRateStatisticsBO instance is set into two
     * fields, changing it changes both.
     */
    private SeRateStatisticsBO pagePV;
    private SeRateStatisticsBO noResult;
    private SeRateStatisticsBO pvCTR;
    private SeRateStatisticsBO searchAgain;

    /**
     * Returns the stored object, not a copy, so changes made through it show up in this response.
     */
    public SePVStatisticsBO getPv() {
        return pv;
    }

    public SePVStatisticsBO getUv() {
        return uv;
    }

    public SePVStatisticsBO getPerCapitaPV() {
        return perCapitaPV;
    }

    public SeRateStatisticsBO getPagePV() {
        return pagePV;
    }

    public SeRateStatisticsBO getNoResult() {
        return noResult;
    }

    public SeRateStatisticsBO getPvCTR() {
        return pvCTR;
    }

    public SeRateStatisticsBO getSearchAgain() {
        return searchAgain;
    }

    public void setPv(final SePVStatisticsBO pv) {
        this.pv = pv;
    }

    public void setUv(final SePVStatisticsBO uv) {
        this.uv = uv;
    }

    public void setPerCapitaPV(final SePVStatisticsBO perCapitaPV) {
        this.perCapitaPV = perCapitaPV;
    }

    public void setPagePV(final SeRateStatisticsBO pagePV) {
        this.pagePV = pagePV;
    }

    public void setNoResult(final SeRateStatisticsBO noResult) {
        this.noResult = noResult;
    }

    public void setPvCTR(final SeRateStatisticsBO pvCTR) {
        this.pvCTR = pvCTR;
    }

    public void setSearchAgain(final SeRateStatisticsBO searchAgain) {
        this.searchAgain = searchAgain;
    }

    /**
     * Delegates to each nested object's equals in field order; for the four rate fields that means
     * comparing total1, total2 and rate one by one, and a null field equals only null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeReportStatisticsRspBO)) return false;
        SeReportStatisticsRspBO other = (SeReportStatisticsRspBO) o;
        if (!other.canEqual(this)) return false;
        Object this$pv = getPv();
        Object other$pv = other.getPv();
        if (this$pv == null ? other$pv != null : !this$pv.equals(other$pv)) return false;
        Object this$uv = getUv();
        Object other$uv = other.getUv();
        if (this$uv == null ? other$uv != null : !this$uv.equals(other$uv)) return false;
        Object this$perCapitaPV = getPerCapitaPV();
        Object other$perCapitaPV = other.getPerCapitaPV();
        if (this$perCapitaPV == null ? other$perCapitaPV != null : !this$perCapitaPV.equals(other$perCapitaPV))
            return false;
        Object this$pagePV = getPagePV();
        Object other$pagePV = other.getPagePV();
        if (this$pagePV == null ? other$pagePV != null : !this$pagePV.equals(other$pagePV)) return false;
        Object this$noResult = getNoResult();
        Object other$noResult = other.getNoResult();
        if (this$noResult == null ? other$noResult != null : !this$noResult.equals(other$noResult)) return false;
        Object this$pvCTR = getPvCTR();
        Object other$pvCTR = other.getPvCTR();
        if (this$pvCTR == null ? other$pvCTR != null : !this$pvCTR.equals(other$pvCTR)) return false;
        Object this$searchAgain = getSearchAgain();
        Object other$searchAgain = other.getSearchAgain();
        if (this$searchAgain == null ? other$searchAgain != null : !this$searchAgain.equals(other$searchAgain))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeReportStatisticsRspBO;
    }

    /**
     * Feeds each nested hashCode into the running value with multiplier 59 and 43 for null; a
     * SeRateStatisticsBO with all fields null contributes ((1*59+43)*59+43)*59+43 = 357642. Across
     * seven fields the int product can overflow and wrap, which hashing tolerates. Changing a
     * nested object after this response is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $pv = getPv();
        result = result * PRIME + ($pv == null ? 43 : $pv.hashCode());
        Object $uv = getUv();
        result = result * PRIME + ($uv == null ? 43 : $uv.hashCode());
        Object $perCapitaPV = getPerCapitaPV();
        result = result * PRIME + ($perCapitaPV == null ? 43 : $perCapitaPV.hashCode());
        Object $pagePV = getPagePV();
        result = result * PRIME + ($pagePV == null ? 43 : $pagePV.hashCode());
        Object $noResult = getNoResult();
        result = result * PRIME + ($noResult == null ? 43 : $noResult.hashCode());
        Object $pvCTR = getPvCTR();
        result = result * PRIME + ($pvCTR == null ? 43 : $pvCTR.hashCode());
        Object $searchAgain = getSearchAgain();
        result = result * PRIME + ($searchAgain == null ? 43 : $searchAgain.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Embeds each nested object's toString, so each rate field reads as
        // SeRateStatisticsBO(total1=..., total2=..., rate=...).
        return "SeReportStatisticsRspBO(pv=" + getPv() + ", uv=" + getUv() + ", perCapitaPV=" + getPerCapitaPV() + ", pagePV=" + getPagePV() + ", noResult=" + getNoResult() + ", pvCTR=" + getPvCTR() + ", searchAgain=" + getSearchAgain() + ")";
    }
}
