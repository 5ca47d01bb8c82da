/*
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * one page of rows with its paging figures.
 */
package com.ohaotian.plugin.base.bo;

import java.util.List;

public class RspPage<T> extends RspBaseBO {

    private static final long serialVersionUID = 1L;

    private Integer pageNo;

    /** Number of pages. */
    private Integer total;

    /** Number of records. */
    private Integer recordsTotal;

    private List<T> rows;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(Integer recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
