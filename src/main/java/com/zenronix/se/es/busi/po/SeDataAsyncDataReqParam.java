/*
 * Holds a mutable, Serializable set of paging and filter values for one request, with plain
 * getters and setters and no checks on any value. equals, hashCode and toString all read the same
 * six fields through the getters, so two instances whose fields match compare equal, hash alike
 * and print alike. canEqual lets a subclass refuse equality with this class.
 */
package com.zenronix.se.es.busi.po;

import java.io.Serializable;

public class SeDataAsyncDataReqParam implements Serializable {


    private static final long serialVersionUID = -3077732790226686846L;


    private Long supplierId;

    private String indexName;

    /**
     * Page size starts at 1000 when no setter is called, and nothing stops a zero or negative
     * value from being stored.
     */
    private int size = 1000;

    /**
     * star and end both start at 0 and are stored as given, with no check of how one relates to
     * the other.
     */
    private int star=0;

    private int end = 0;

    /**
     * total has no initializer, so it reads 0 until it is set.
     */
    private int total;

    public Long getSupplierId() {
        return supplierId;
    }

    public String getIndexName() {
        return indexName;
    }

    public int getSize() {
        return size;
    }

    public int getStar() {
        return star;
    }

    public int getEnd() {
        return end;
    }

    public int getTotal() {
        return total;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null field equals only a null field; otherwise Long.equals and String.equals decide, and
     * the ints are compared with !=. Asking other.canEqual(this) after the instanceof check keeps
     * the result symmetric when a subclass overrides canEqual.
     */
    @Override
    public boolean equals(Object o) {

        if(o ==this)
            return true;
        if(!(o instanceof SeDataAsyncDataReqParam)){

            return false;
        }
        SeDataAsyncDataReqParam other = (SeDataAsyncDataReqParam) o;
        if(!other.canEqual(this))
            return false;
        Object this$supplierId = this.getSupplierId();
        Object other$supplierId = other.getSupplierId();
        if(this$supplierId == null ? other$supplierId != null : !this$supplierId.equals(other$supplierId))
            return false;
        Object this$indexName = this.getIndexName();
        Object other$indexName = other.getIndexName();
        if(this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName))
            return false;
        if(this.getSize() != other.getSize())
            return false;
        if(this.getStar() != other.getStar())
            return false;
        if(this.getEnd() != other.getEnd())
            return false;
        if(this.getTotal() != other.getTotal())
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SeDataAsyncDataReqParam;
    }

    /**
     * Folds the fields in declaration order with multiplier 59 and adds 43 for a null reference.
     * Two null references give 1*59+43 = 102, then 102*59+43 = 6061. Int overflow wraps silently,
     * which a hash tolerates.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $supplierId = this.getSupplierId();
        result = result * PRIME + ($supplierId == null ? 43 : $supplierId.hashCode());
        Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        result = result * PRIME + this.getSize();
        result = result * PRIME + this.getStar();
        result = result * PRIME + this.getEnd();
        result = result * PRIME + this.getTotal();
        return result;
    }

    @Override
    public String toString() {
        return "SeDataAsyncDataReqParam(supplierId=" + this.getSupplierId() + ", " +
                "indexName=" + this.getIndexName() + ", " +
                "size=" + this.getSize() + ", star=" + this.getStar() +
                ", end=" + this.getEnd() + ", total=" + this.getTotal() + ")";
    }

}
