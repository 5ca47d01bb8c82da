/*
 * Holds a mutable request for a data sync made of a supplier id list, a page number called sheet,
 * a page size and an index name, with no checks on any of them. equals, hashCode and toString
 * cover all four fields through the getters, using the same null-safe pattern as the other beans
 * here.
 */
package com.zenronix.se.es.comb.bo;

import java.io.Serializable;
import java.util.List;

public class SeDataSyncCombServiceReqBo implements Serializable {
    private List<Long> supplierIds;
    /**
     * sheet starts at 1, while pageSize has no initializer and reads 0 until it is set.
     */
    private int sheet= 1;
    private int pageSize;
    private String indexName;
    public List<Long> getSupplierIds() {
        return supplierIds;
    }
    public int getSheet() {
        return sheet;
    }
    public int getPageSize() { return pageSize; }
    public String getIndexName() {
        return indexName;
    }
    /**
     * The list is kept by reference, so later changes the caller makes to it also change this
     * object's equals and hashCode results.
     */
    public void setSupplierIds(List<Long> supplierIds) {
        this.supplierIds = supplierIds;
    }
    public void setSheet(int sheet) {
        this.sheet = sheet;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
    /**
     * supplierIds are compared with List.equals, so the same ids in another order, or with one
     * repeated, make the objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if(o ==this)
            return true;
        if(!(o instanceof SeDataSyncCombServiceReqBo)){

            return false;
        }
        SeDataSyncCombServiceReqBo other = (SeDataSyncCombServiceReqBo) o;
        if(!other.canEqual(this))
            return false;
        Object this$supplierIds = this.getSupplierIds();
        Object other$supplierIds = other.getSupplierIds();
        if(this$supplierIds == null ? other$supplierIds != null : !this$supplierIds.equals(other$supplierIds))
            return false;
        if(this.getSheet() != other.getSheet())
            return false;
        if(this.getPageSize() != other.getPageSize())
            return false;
        Object this$indexName = this.getIndexName();
        Object other$indexName = other.getIndexName();
        if(this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName))
            return false;
        return true;
    }
    protected boolean canEqual(Object other) {
        return other instanceof SeDataSyncCombServiceReqBo;
    }
    /**
     * Mixes the fields in the order supplierIds, sheet, pageSize, indexName, multiplying by 59 and
     * adding 43 for a null reference. A default instance adds 1 for sheet and 0 for pageSize.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $supplierIds = this.getSupplierIds();
        result = result * PRIME + ($supplierIds == null ? 43 : $supplierIds.hashCode());
        result = result * PRIME + this.getSheet();
        result = result * PRIME + this.getPageSize();
        Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        return result;
    }
    @Override
    public String toString() {
        return "SeDataSyncCombServiceReqBo(supplierIds=" + this.getSupplierIds() + ", " +
                "sheet=" + this.getSheet() + ", pageSize=" + this.getPageSize() + ", " +
                "indexName=" + this.getIndexName() + ")";
    }
}
